<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>修改关键词回复</title></head>
<body>
<h3>修改关键词回复</h3>
<form action="${rc.contextPath}/updateCustomReplay.kq" method="post">
	<input type="hidden" name="type" value="${type!}">
	<input type="hidden" name="id" value="${cr.id}">
	<p>关键词 <input name="Keywords" value="${cr.keyword!}"></p>
	<p>匹配 <label><input type="radio" name="PatternMethod" value="1"<#if cr.patten! != "0"> checked</#if>>精确</label>
		<label><input type="radio" name="PatternMethod" value="0"<#if cr.patten! == "0"> checked</#if>>模糊</label></p>
	<p>回复 <label><input type="radio" name="ReplyMsgType" value="1"<#if cr.type! != "2"> checked</#if>>文本</label>
		<label><input type="radio" name="ReplyMsgType" value="2"<#if cr.type! == "2"> checked</#if>>图文</label></p>
	<p>文本内容<br><textarea name="TextContents" rows="4" cols="50">${cr.replay!}</textarea></p>
	<p>图文消息 <select name="msgId"><option value="">-</option>
		<#list ptList as m><option value="${m.id}"<#if cr.msgid! == m.id> selected</#if>>${(m.items[0].title)!m.id}</option></#list>
	</select></p>
	<p><input type="submit" value="保存"> <a href="${rc.contextPath}/queryCustomReplay.kq?type=${type!}">返回列表</a></p>
</form>
</body></html>
