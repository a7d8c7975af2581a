<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>分配资源</title>
<script src="${rc.contextPath}/js/tree.js"></script></head>
<body>
<h3>分配资源</h3>
<div id="res"></div>
<form action="u_allotRoleResource.kq" method="post" onsubmit="this.elements.allCheckResources.value=tree.checkedIds('res')">
	<input type="hidden" name="parentSourcePage" value="queryRoleList.kq">
	<input type="hidden" name="id" value="${id}">
	<input type="hidden" name="allCheckResources">
	<p><input type="submit" value="保存"> <a href="queryRoleList.kq">返回</a></p>
</form>
<script>tree.load('loadResourceDate.kq?id=${id}', 'res', {checkbox: true});</script>
</body></html>
