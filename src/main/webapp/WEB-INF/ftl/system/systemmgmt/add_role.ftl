<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>新增角色</title></head>
<body>
<h3>新增角色</h3>
<form action="c_addRole.kq" method="post">
	<input type="hidden" name="parentSourcePage" value="queryRoleList.kq">
	<p>角色名称 <input name="roleName"></p>
	<p>说明 <input name="remark"></p>
	<p><input type="submit" value="保存"> <a href="queryRoleList.kq">返回</a></p>
</form>
</body></html>
