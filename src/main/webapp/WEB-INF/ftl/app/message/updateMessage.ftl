<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>修改单图文</title></head>
<body>
<h3>修改单图文</h3>
<#include "imgupload.ftl">
<#assign i = (wxmsg.items[0])!{}>
<form action="${rc.contextPath}/updatePTMessage.kq" method="post">
	<input type="hidden" name="type" value="${type!}">
	<input type="hidden" name="id" value="${wxmsg.id}">
	<p>标题 <input name="Title" size="50" value="${i.title!}"></p>
	<p>图片 <input name="ImgPath" size="50" value="${i.picUrl!}"> <input type="file" accept="image/*" onchange="upload(this)"></p>
	<p>摘要<br><textarea name="BriefDescription" rows="3" cols="50">${i.description!}</textarea></p>
	<p>链接URL <input name="Url" size="60" list="links" value="${i.url!}"></p>
	<p><input type="submit" value="保存"> <a href="${rc.contextPath}/ptMessage.kq">返回列表</a></p>
</form>
</body></html>
