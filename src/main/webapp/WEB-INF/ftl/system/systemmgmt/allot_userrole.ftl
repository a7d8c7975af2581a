<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>分配角色</title></head>
<body>
<h3>分配角色</h3>
<form action="u_allotUserRole.kq" method="post" onsubmit="document.getElementById('noRole').disabled=!!this.querySelector(':checked')">
	<input type="hidden" name="parentSourcePage" value="querySystemUserList.kq">
	<input type="hidden" name="id" value="${id}">
	<input type="hidden" name="allowRoleValues" value="null-role" id="noRole" disabled>
	<#list myRoleList as r><p><label><input type="checkbox" name="allowRoleValues" value="${r.id}" checked> ${r.roleName}</label></p></#list>
	<#list notAllotList as r><p><label><input type="checkbox" name="allowRoleValues" value="${r.id}"> ${r.roleName}</label></p></#list>
	<p><input type="submit" value="保存"> <a href="querySystemUserList.kq">返回</a></p>
</form>
</body></html>
