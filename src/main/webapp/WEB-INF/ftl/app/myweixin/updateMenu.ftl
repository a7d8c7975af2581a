<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>修改菜单</title></head>
<body>
<h3>修改菜单</h3>
<form action="${rc.contextPath}/updateMenu.kq" method="post">
	<input type="hidden" name="id" value="${cmenu.id}">
	<p>上级菜单：${(cmenu.pmenu.menuname)!"（一级菜单）"}</p>
	<p>菜单名称 <input name="menuname" value="${cmenu.menuname!}"></p>
	<p>回复 <label><input type="radio" name="replayType" value="1"<#if cmenu.replyType! == "1"> checked</#if>>文本</label>
		<label><input type="radio" name="replayType" value="2"<#if cmenu.replyType! == "2"> checked</#if>>图文</label>
		<label><input type="radio" name="replayType" value="3"<#if cmenu.replyType! == "3"> checked</#if>>链接</label></p>
	<p>文本内容<br><textarea name="TextContents" rows="3" cols="50">${cmenu.content!}</textarea></p>
	<p>图文消息 <select name="msgId"><option value="">-</option>
		<#list ptList as p><option value="${p.id}"<#if cmenu.msgid! == p.id> selected</#if>>${(p.items[0].title)!p.id}</option></#list>
	</select></p>
	<p>链接URL <input name="Url" size="60" value="${cmenu.url!}"></p>
	<p><input type="submit" value="保存"> <a href="${rc.contextPath}/queryMenu.kq">返回菜单</a></p>
</form>
</body></html>
