<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>机构管理</title>
<script src="${rc.contextPath}/js/tree.js"></script></head>
<body>
<h3>机构管理</h3>
<div id="tree"></div>
<form id="f" onsubmit="return false">
	<p>选中节点：<span id="cur">请在树中点选</span></p>
	<p>机构名称 <input name="orgName"> 说明 <input name="remark"> ecInd <input name="ecInd" size="4"></p>
	<p><button onclick="send('c_addOrganizStructNode.kq', {parentid: sel})">添加为下级</button>
		<button onclick="send('u_updateOrganizStructNode.kq', {id: sel})">修改</button>
		<button onclick="confirm('删除该节点及其下级？') && send('d_removeOrganizStructNode.kq', {organizStructid: sel}, true)">删除</button></p>
</form>
<script>
var sel, f = document.getElementById('f').elements, fields = ['orgName', 'remark', 'ecInd'];
function load() {
	tree.load('loadOrganizStructDate.kq', 'tree', {onSelect: function (n) {
		sel = n.id;
		fetch('queryOrganizStructById.kq?id=' + sel).then(function (r) { return r.json(); }).then(function (v) {
			document.getElementById('cur').textContent = v.nodeName + '（' + v.nodeStruc + '）';
			f.orgName.value = v.nodeName; f.remark.value = v.attributes.remark; f.ecInd.value = v.attributes.ecInd;
		});
	}});
}
function send(url, p, noFields) {
	if (!sel) return alert('请先选择节点');
	var body = new URLSearchParams(p);
	if (!noFields) fields.forEach(function (k) { body.append(k, f[k].value); });
	fetch(url, {method: 'POST', body: body}).then(function (r) { return r.text(); }).then(function (t) { alert(t); load(); });
}
load();
</script>
</body></html>
