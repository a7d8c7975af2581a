<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>运营者登录</title></head>
<body>
<h3>微信公众号管理平台 - 运营者登录</h3>
<form action="${rc.contextPath}/login.kq" method="post">
	<p>用户名 <input name="username"></p>
	<p>密码 <input type="password" name="password"></p>
	<p><input type="submit" value="登录"></p>
</form>
</body></html>
