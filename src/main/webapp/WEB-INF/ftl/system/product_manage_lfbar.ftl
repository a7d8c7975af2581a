<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>菜单</title>
<script src="${rc.contextPath}/js/tree.js"></script></head>
<body>
<div id="menu"></div>
<script>
tree.load('${rc.contextPath}/system/systemmgmt/mainmanage/loadResourceDate.kq?root_struc=${root_struc!}', 'menu',
	{base: '${rc.contextPath}', target: 'main'});
</script>
</body></html>
