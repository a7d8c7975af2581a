<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>图文消息与链接</title></head>
<body>
<#if type! == "customUrl" || type! == "systemUrl">
<#assign sys = type == "systemUrl">
<h3><#if sys>系统链接<#else>自定义链接</#if></h3>
<table border="1">
	<tr><th>名称</th><th>URL</th><th>操作</th></tr>
	<#list links as l>
	<tr><td>${l.linkname!}</td><td>${l.url!}</td>
		<td><a href="${rc.contextPath}/<#if sys>removesysLink<#else>removeLink</#if>.kq?id=${l.id}">删除</a></td></tr>
	</#list>
</table>
<form action="${rc.contextPath}/<#if sys>addsysLink<#else>addLink</#if>.kq" method="post">
	<p>名称 <input name="linkname"> URL <input name="url" size="60"> <input type="submit" value="添加"></p>
</form>
<#else>
<h3>图文消息</h3>
<p><a href="${rc.contextPath}/toAddPTMessage.kq">添加单图文</a> <a href="${rc.contextPath}/toAddMultiPTMessage.kq">添加多图文</a></p>
<table border="1">
	<tr><th>图文</th><th>时间</th><th>操作</th></tr>
	<#list pageFinder.data as m>
	<tr><td><#list m.items as i><#if i.picUrl?has_content><img src="${rc.contextPath}${i.picUrl}" height="40"></#if> ${i.title!}<br></#list></td>
		<td>${m.addtime!}</td>
		<td><a href="${rc.contextPath}/<#if m.items?size gt 1>toUpdateMultiPTMessage<#else>toUpdatePTMessage</#if>.kq?id=${m.id}">修改</a>
			<a href="${rc.contextPath}/deletePTMessage.kq?id=${m.id}">删除</a></td></tr>
	</#list>
</table>
<#if pageFinder.pageCount gt 1><p>第${pageFinder.pageNo}/${pageFinder.pageCount}页
	<#if pageFinder.pageNo gt 1><a href="${rc.contextPath}/ptMessage.kq?page=${pageFinder.pageNo - 1}">上一页</a></#if>
	<#if pageFinder.pageNo lt pageFinder.pageCount><a href="${rc.contextPath}/ptMessage.kq?page=${pageFinder.pageNo + 1}">下一页</a></#if></p></#if>
</#if>
</body></html>
