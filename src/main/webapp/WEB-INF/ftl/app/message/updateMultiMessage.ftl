<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>修改多图文</title></head>
<body>
<h3>修改多图文</h3>
<#include "imgupload.ftl">
<form action="${rc.contextPath}/updateMultiPTMessage.kq" method="post">
	<input type="hidden" name="type" value="${type!}">
	<input type="hidden" name="id" value="${wxmsg.id}">
	<table border="1">
		<thead><tr><th>标题</th><th>图片</th><th>链接URL</th><th></th></tr></thead>
		<tbody id="rows"><#list wxmsg.items as i>
		<tr><td><input name="Title[]" value="${i.title!}"></td>
			<td><input name="ImgPath[]" size="40" value="${i.picUrl!}"> <input type="file" accept="image/*" onchange="upload(this)"></td>
			<td><input name="Url[]" size="40" list="links" value="${i.url!}"></td>
			<td><button type="button" onclick="delRow(this)">删除</button></td></tr>
		</#list></tbody>
	</table>
	<p><button type="button" onclick="addRow()">再加一条</button></p>
	<p><input type="submit" value="保存"> <a href="${rc.contextPath}/ptMessage.kq">返回列表</a></p>
</form>
</body></html>
