<#-- 图文表单共用：URL可选的链接，图片上传（返回的路径填入同一格的ImgPath），多图文的增删行 -->
<datalist id="links">
	<#list clinks as l><option value="${l.url!}">${l.linkname!}</option></#list>
	<#list slinks as l><option value="${l.url!}">${l.linkname!}</option></#list>
</datalist>
<script>
function upload(f) {
	var d = new FormData();
	d.append('imgFile', f.files[0]);
	var x = new XMLHttpRequest();
	x.open('POST', '${rc.contextPath}/uploadImageFile.kq?do_action=msgFileUpload&bid=${bid}');
	x.onload = function() {
		var r = JSON.parse(x.responseText);
		if (r.status == '1') f.parentNode.querySelector('[name^=ImgPath]').value = r.imgpath; else alert('上传失败');
	};
	x.send(d);
}
function addRow() {
	var b = document.getElementById('rows'), r = b.rows[b.rows.length - 1].cloneNode(true);
	r.querySelectorAll('input').forEach(function(i) { i.value = ''; });
	b.appendChild(r);
}
function delRow(e) {
	var b = document.getElementById('rows');
	if (b.rows.length > 1) b.removeChild(e.closest('tr'));
}
</script>
