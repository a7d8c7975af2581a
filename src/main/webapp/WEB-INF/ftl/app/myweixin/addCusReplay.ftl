<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>添加关键词回复</title></head>
<body>
<h3>添加关键词回复</h3>
<form action="${rc.contextPath}/addCustomReplay.kq" method="post">
	<input type="hidden" name="type" value="${type!}">
	<p>关键词 <input name="Keywords"></p>
	<p>匹配 <label><input type="radio" name="PatternMethod" value="1" checked>精确</label>
		<label><input type="radio" name="PatternMethod" value="0">模糊</label></p>
	<p>回复 <label><input type="radio" name="ReplyMsgType" value="1" checked>文本</label>
		<label><input type="radio" name="ReplyMsgType" value="2">图文</label></p>
	<p>文本内容<br><textarea name="TextContents" rows="4" cols="50"></textarea></p>
	<p>图文消息 <select name="msgId"><option value="">-</option>
		<#list ptList as m><option value="${m.id}">${(m.items[0].title)!m.id}</option></#list>
	</select></p>
	<p><input type="submit" value="添加"> <a href="${rc.contextPath}/queryCustomReplay.kq?type=${type!}">返回列表</a></p>
</form>
</body></html>
