<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>修改用户</title></head>
<body>
<h3>修改用户</h3>
<form action="u_updateSystemUser.kq" method="post">
	<input type="hidden" name="parentSourcePage" value="querySystemUserList.kq">
	<input type="hidden" name="id" value="${user.id}">
	<p>登录名称 <input name="loginName" value="${user.loginName}" readonly></p>
	<p>用户名 <input name="username" value="${user.username!}"></p>
	<p>供应商 <select name="isSupplier"><option value="0">否</option><option value="1"<#if user.isSupplier! == "1"> selected</#if>>是</option></select>
		供应商编号 <input name="supplierCode" value="${user.supplierCode!}"></p>
	<p>机构 <input type="hidden" name="organizNo" id="organizNo" value="${user.organizNo!}"><input name="organizName" id="organizName" value="${user.organizName!}" readonly>
		<a href="javascript:window.open('../organiz/toSelectUserOrganiz.kq')">选择</a></p>
	<p><input type="submit" value="保存"> <a href="querySystemUserList.kq">返回</a></p>
</form>
</body></html>
