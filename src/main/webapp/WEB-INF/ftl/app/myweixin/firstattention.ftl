<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>微信设置</title></head>
<body>
<#if secret??>
<h3>接口设置</h3>
<#if oklab??><p>已保存。</p></#if>
<form action="${rc.contextPath}/addSecret.kq" method="post">
	<p>AppID <input name="appID" value="${secret.appID!}"></p>
	<p>AppSecret <input name="appsecret" value="${secret.appsecret!}"></p>
	<p><input type="submit" value="保存"></p>
</form>
<#elseif apiurl??>
<h3>绑定微信</h3>
<p>接口URL：${apiurl}</p>
<p>Token：${apitoken}</p>
<#elseif pageFinder??>
<h3>关键词回复</h3>
<p><a href="${rc.contextPath}/toAddCustomReplay.kq?type=${type!}">添加关键词回复</a></p>
<table border="1">
	<tr><th>关键词</th><th>匹配</th><th>回复</th><th>操作</th></tr>
	<#list pageFinder.data as cr>
	<tr><td>${cr.keyword!}</td><td><#if cr.patten! == "0">模糊<#else>精确</#if></td>
		<td><#if cr.type! == "2">图文：${(cr.wxmsg.items[0].title)!}<#else>${cr.replay!}</#if></td>
		<td><a href="${rc.contextPath}/toUpdateCustomReplay.kq?type=${type!}&id=${cr.id}">修改</a>
			<a href="${rc.contextPath}/removeCustomReplay.kq?type=${type!}&id=${cr.id}">删除</a></td></tr>
	</#list>
</table>
<#if pageFinder.pageCount gt 1><p>第${pageFinder.pageNo}/${pageFinder.pageCount}页
	<#if pageFinder.pageNo gt 1><a href="${rc.contextPath}/queryCustomReplay.kq?type=${type!}&page=${pageFinder.pageNo - 1}">上一页</a></#if>
	<#if pageFinder.pageNo lt pageFinder.pageCount><a href="${rc.contextPath}/queryCustomReplay.kq?type=${type!}&page=${pageFinder.pageNo + 1}">下一页</a></#if></p></#if>
<#else>
<h3>关注时回复</h3>
<form action="${rc.contextPath}/updateAttentionMsg.kq" method="post">
	<input type="hidden" name="type" value="${type!}">
	<p><label><input type="radio" name="ReplyMsgType" value="1"<#if (msg.type)! != "2"> checked</#if>>文本</label>
		<label><input type="radio" name="ReplyMsgType" value="2"<#if (msg.type)! == "2"> checked</#if>>图文</label></p>
	<p>文本内容<br><textarea name="TextContents" rows="4" cols="50">${(msg.replay)!}</textarea></p>
	<p>图文消息 <select name="msgId"><option value="">-</option>
		<#list ptList as m><option value="${m.id}"<#if (msg.msgid)! == m.id> selected</#if>>${(m.items[0].title)!m.id}</option></#list>
	</select> <a href="${rc.contextPath}/ptMessage.kq">管理图文消息</a></p>
	<p><input type="submit" value="保存"></p>
</form>
</#if>
</body></html>
