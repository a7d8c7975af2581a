<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统管理登录</title></head>
<body>
<h3>系统管理登录</h3>
<#if warnMessagekey??><p style="color:red">${rc.getMessage(warnMessagekey)}</p></#if>
<form action="${rc.contextPath}/system/systemmgmt/mainmanage/login.kq" method="post">
	<p>登录名称 <input name="loginName"></p>
	<p>密码 <input type="password" name="loginPassword"></p>
	<p>验证码 <input name="validateCode" size="6">
		<img src="${rc.contextPath}/system/systemmgmt/mainmanage/validateImage.kq" alt="验证码" title="看不清，换一张"
			onclick="this.src=this.src.split('?')[0]+'?'+new Date().getTime()"></p>
	<p><label><input type="checkbox" name="cookieTime"> 一周内记住我</label></p>
	<p><input type="submit" value="登录"></p>
</form>
</body></html>
