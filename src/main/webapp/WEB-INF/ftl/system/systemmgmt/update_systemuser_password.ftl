<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>修改密码</title></head>
<body>
<h3>修改密码</h3>
<form action="u_updateSystemUserPassword.kq" method="post">
	<input type="hidden" name="parentSourcePage" value="querySystemUserList.kq">
	<input type="hidden" name="id" value="${id}">
	<p>原密码 <input type="password" name="oldPassrod"></p>
	<p>新密码 <input type="password" name="newPassword"></p>
	<p><input type="submit" value="保存"> <a href="querySystemUserList.kq">返回</a></p>
</form>
</body></html>
