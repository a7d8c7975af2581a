<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>添加多图文</title></head>
<body>
<h3>添加多图文</h3>
<#include "imgupload.ftl">
<form action="${rc.contextPath}/addMultiPTMessage.kq" method="post">
	<input type="hidden" name="type" value="${type!}">
	<table border="1">
		<thead><tr><th>标题</th><th>图片</th><th>链接URL</th><th></th></tr></thead>
		<tbody id="rows"><#list 1..2 as n>
		<tr><td><input name="Title[]"></td>
			<td><input name="ImgPath[]" size="40"> <input type="file" accept="image/*" onchange="upload(this)"></td>
			<td><input name="Url[]" size="40" list="links"></td>
			<td><button type="button" onclick="delRow(this)">删除</button></td></tr>
		</#list></tbody>
	</table>
	<p><button type="button" onclick="addRow()">再加一条</button></p>
	<p><input type="submit" value="添加"> <a href="${rc.contextPath}/ptMessage.kq">返回列表</a></p>
</form>
</body></html>
