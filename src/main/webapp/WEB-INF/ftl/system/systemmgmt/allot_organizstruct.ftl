<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>选择机构</title>
<script src="${rc.contextPath}/js/tree.js"></script></head>
<body>
<p>点选用户所属的机构：</p>
<div id="tree"></div>
<script>
tree.load('loadOrganizStructDate.kq', 'tree', {onSelect: function (n) {
	var d = window.opener.document;
	d.getElementById('organizNo').value = n.attributes.no;
	d.getElementById('organizName').value = n.text;
	window.close();
}});
</script>
</body></html>
