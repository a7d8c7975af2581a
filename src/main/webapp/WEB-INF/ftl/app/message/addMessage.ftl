<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>添加单图文</title></head>
<body>
<h3>添加单图文</h3>
<#include "imgupload.ftl">
<form action="${rc.contextPath}/addPTMessage.kq" method="post">
	<input type="hidden" name="type" value="${type!}">
	<p>标题 <input name="Title" size="50"></p>
	<p>图片 <input name="ImgPath" size="50"> <input type="file" accept="image/*" onchange="upload(this)"></p>
	<p>摘要<br><textarea name="BriefDescription" rows="3" cols="50"></textarea></p>
	<p>链接URL <input name="Url" size="60" list="links"></p>
	<p><input type="submit" value="添加"> <a href="${rc.contextPath}/ptMessage.kq">返回列表</a></p>
</form>
</body></html>
