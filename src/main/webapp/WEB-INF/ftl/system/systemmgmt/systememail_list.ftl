<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统邮件</title>
<script>function act(u){fetch(u).then(function(r){return r.text()}).then(function(t){alert(t);location.reload()})}</script></head>
<body>
<h3>系统邮件</h3>
<form action="querySystemEmailList.kq">
	收件人 <input name="receive_email" value="${systemEmail.receive_email!}"> <input type="submit" value="查询">
	<a href="sendMailTest.kq">发送测试邮件</a>
</form>
<table border="1">
<tr><th>收件人</th><th>主题</th><th>时间</th><th>状态</th><th>操作</th></tr>
<#list pageFinder.data as e>
<tr><td>${e.receive_email!}</td><td>${e.subject!}</td><td>${e.sendTime!}</td>
<td><#if e.state! == "1">已发送<#elseif e.state! == "2">待发送<#else>发送失败</#if></td>
<td><a href="querySystemEmailById.kq?id=${e.id}">详情</a> <a href="javascript:if(confirm('删除？'))act('d_remove.kq?id=${e.id}')">删除</a></td></tr>
</#list>
</table>
<#assign q = "&receive_email=" + (systemEmail.receive_email!)?url('UTF-8')>
<p>共${pageFinder.rowCount}条，第${pageFinder.pageNo}/${pageFinder.pageCount}页
<#if pageFinder.pageNo gt 1><a href="querySystemEmailList.kq?page=${pageFinder.pageNo - 1}${q}">上一页</a></#if>
<#if pageFinder.pageNo lt pageFinder.pageCount><a href="querySystemEmailList.kq?page=${pageFinder.pageNo + 1}${q}">下一页</a></#if></p>
</body></html>
