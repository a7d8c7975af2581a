<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>自定义菜单</title></head>
<body>
<h3>自定义菜单</h3>
<table border="1">
	<tr><th>菜单</th><th>上级菜单</th><th>回复</th><th>操作</th></tr>
	<#list amenus as m>
	<tr><td>${m.menuname!}</td><td>${(m.pmenu.menuname)!"（一级菜单）"}</td>
		<td><#if m.replyType! == "3">链接：${m.url!}<#elseif m.replyType! == "2">图文：${(m.wxmsg.items[0].title)!}<#else>文本：${m.content!}</#if></td>
		<td><a href="${rc.contextPath}/toUpdateMenu.kq?id=${m.id}">修改</a>
			<a href="${rc.contextPath}/removeMenu.kq?id=${m.id}">删除</a></td></tr>
	</#list>
</table>
<form action="${rc.contextPath}/publishMenu.kq" method="post"><p><input type="submit" value="发布菜单到微信"></p></form>
<h4>添加菜单</h4>
<form action="${rc.contextPath}/addMenu.kq" method="post">
	<p>上级菜单 <select name="pmenu"><option value="">（一级菜单）</option>
		<#list fmenus as f><option value="${f.id}">${f.menuname!}</option></#list>
	</select></p>
	<p>菜单名称 <input name="menuname"></p>
	<p>回复 <label><input type="radio" name="replayType" value="1" checked>文本</label>
		<label><input type="radio" name="replayType" value="2">图文</label>
		<label><input type="radio" name="replayType" value="3">链接</label></p>
	<p>文本内容<br><textarea name="TextContents" rows="3" cols="50"></textarea></p>
	<p>图文消息 <select name="msgId"><option value="">-</option>
		<#list ptList as p><option value="${p.id}">${(p.items[0].title)!p.id}</option></#list>
	</select></p>
	<p>链接URL <input name="Url" size="60"></p>
	<p><input type="submit" value="添加"></p>
</form>
</body></html>
