<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>微信公众号管理平台</title></head>
<body>
<h3>欢迎，${(Session.login_system_user.loginName)!}</h3>
<ul>
	<li><a href="${rc.contextPath}/myweixin.kq">接口设置（AppID/AppSecret）</a></li>
	<li><a href="${rc.contextPath}/wxbinding.kq">绑定微信（接口URL与Token）</a></li>
	<li><a href="${rc.contextPath}/queryAttentionMsg.kq?type=attention">关注时回复</a></li>
	<li><a href="${rc.contextPath}/queryCustomReplay.kq?type=replay">关键词回复</a></li>
	<li><a href="${rc.contextPath}/ptMessage.kq">图文消息</a></li>
	<li><a href="${rc.contextPath}/queryLink.kq">自定义链接</a></li>
	<li><a href="${rc.contextPath}/querysysLink.kq">系统链接</a></li>
	<li><a href="${rc.contextPath}/queryMenu.kq">自定义菜单</a></li>
	<li><a href="${rc.contextPath}/logout.kq">退出</a></li>
</ul>
</body></html>
