<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>修改角色</title></head>
<body>
<h3>修改角色</h3>
<form action="u_updateRole.kq" method="post">
	<input type="hidden" name="parentSourcePage" value="queryRoleList.kq">
	<input type="hidden" name="id" value="${role.id}">
	<p>角色名称 <input name="roleName" value="${role.roleName}"></p>
	<p>说明 <input name="remark" value="${role.remark!}"></p>
	<p><input type="submit" value="保存"> <a href="queryRoleList.kq">返回</a></p>
</form>
</body></html>
