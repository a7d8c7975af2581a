/*
 * 把树形json（id、text、url、checked、children）画成嵌套列表。
 * opts.base + url 为节点链接，opts.target 为链接打开的窗口；
 * 没有 target 时点击节点调用 opts.onSelect(node)；opts.checkbox 为每个节点加复选框。
 */
var tree = {
	load: function (url, elementId, opts) {
		var xhr = new XMLHttpRequest();
		xhr.open('GET', url);
		xhr.onload = function () {
			var box = document.getElementById(elementId);
			box.innerHTML = '';
			box.appendChild(tree.list(JSON.parse(xhr.responseText), opts || {}));
		};
		xhr.send();
	},
	list: function (nodes, opts) {
		var ul = document.createElement('ul');
		nodes.forEach(function (node) {
			var li = document.createElement('li');
			if (opts.checkbox) {
				var box = document.createElement('input');
				box.type = 'checkbox';
				box.value = node.id;
				box.checked = node.checked === true;
				li.appendChild(box);
			}
			var a = document.createElement('a');
			a.textContent = node.text || '（未命名）';
			if (opts.target && node.url) {
				a.href = opts.base + node.url;
				a.target = opts.target;
			} else {
				a.href = 'javascript:void(0)';
				a.onclick = function () { if (opts.onSelect) opts.onSelect(node); };
			}
			li.appendChild(a);
			if (node.children) li.appendChild(tree.list(node.children, opts));
			ul.appendChild(li);
		});
		return ul;
	},
	// 勾选的节点连同其各级上级节点（级联复选树）
	checkedIds: function (elementId) {
		var box = document.getElementById(elementId), ids = {};
		Array.prototype.forEach.call(box.querySelectorAll('input[type=checkbox]:checked'), function (b) {
			for (var li = b.parentNode; li !== box; li = li.parentNode) {
				if (li.tagName === 'LI') ids[li.firstChild.value] = true;
			}
		});
		return Object.keys(ids).join(',');
	}
};
