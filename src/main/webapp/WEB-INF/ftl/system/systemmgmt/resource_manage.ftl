<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>资源管理</title>
<script src="${rc.contextPath}/js/tree.js"></script></head>
<body>
<h3>资源管理</h3>
<div id="tree"></div>
<form id="f" onsubmit="return false">
	<p>选中节点：<span id="cur">请在树中点选</span></p>
	<p>名称 <input name="menuName"> 链接 <input name="memuUrl" size="60"></p>
	<p>排序 <input name="sort" size="4"> 类型 <select name="type"><option value="0">菜单</option><option value="1">功能</option></select>
		说明 <input name="remark"></p>
	<p><button onclick="send('c_addResourcesNode.kq', {parentid: sel})">添加为下级</button>
		<button onclick="send('u_updateResourcesNode.kq', {id: sel})">修改</button>
		<button onclick="confirm('删除该节点及其下级？') && send('d_removeResourcesNode.kq', {resourceid: sel}, true)">删除</button></p>
</form>
<script>
var sel, f = document.getElementById('f').elements, fields = ['menuName', 'memuUrl', 'sort', 'type', 'remark'];
function load() {
	tree.load('loadResourceDate.kq', 'tree', {onSelect: function (n) {
		sel = n.id;
		fetch('queryResourceById.kq?id=' + sel).then(function (r) { return r.json(); }).then(function (v) {
			document.getElementById('cur').textContent = v.nodeName + '（' + v.nodeStruc + '）';
			f.menuName.value = v.nodeName; f.memuUrl.value = v.nodeUrl; f.sort.value = v.nodeOrder;
			f.type.value = v.type; f.remark.value = v.nodeInfo;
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
