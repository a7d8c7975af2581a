<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>区域管理</title>
<script src="${rc.contextPath}/js/tree.js"></script></head>
<body>
<h3>区域管理</h3>
<div id="tree"></div>
<form id="f" onsubmit="return false">
	<p>选中节点：<span id="cur">请在树中点选</span></p>
	<p>名称 <input name="name"> 排序 <input name="sort" size="4"></p>
	<p><button onclick="send('c_addAreaNode.kq', {parentid: sel})">添加为下级</button>
		<button onclick="send('u_updateAreaNode.kq', {id: sel})">修改</button>
		<button onclick="confirm('删除该节点及其下级？') && send('d_removeAreaNode.kq', {areaid: sel}, true)">删除</button></p>
</form>
<script>
var sel, f = document.getElementById('f').elements;
function load() {
	tree.load('loadAreaDate.kq', 'tree', {onSelect: function (n) {
		sel = n.id;
		fetch('queryAreaById.kq?id=' + sel).then(function (r) { return r.json(); }).then(function (v) {
			document.getElementById('cur').textContent = v.nodeName + '（' + v.nodeStruc + '）';
			f['name'].value = v.nodeName; f.sort.value = v.nodeOrder;
		});
	}});
}
function send(url, p, noFields) {
	if (!sel) return alert('请先选择节点');
	var body = new URLSearchParams(p);
	if (!noFields) { body.append('name', f['name'].value); body.append('sort', f.sort.value); }
	fetch(url, {method: 'POST', body: body}).then(function (r) { return r.text(); }).then(function (t) { alert(t); load(); });
}
load();
</script>
</body></html>
