<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>邮件详情</title></head>
<body>
<#if (systemEmail.id)??>
<h3>邮件详情</h3>
<p>收件人：${systemEmail.receive_email!}</p>
<p>主题：${systemEmail.subject!}</p>
<p>时间：${systemEmail.sendTime!}</p>
<p>状态：<#if systemEmail.state! == "1">已发送<#elseif systemEmail.state! == "2">待发送<#else>发送失败</#if></p>
<div>${(systemEmail.content!)?no_esc}</div>
<#else>
<p>测试邮件已加入待发送队列，稍后发送。</p>
</#if>
<p><a href="querySystemEmailList.kq">返回列表</a></p>
</body></html>
