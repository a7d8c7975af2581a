<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>新增用户</title></head>
<body>
<h3>新增用户</h3>
<form action="c_addSystemUser.kq" method="post">
	<input type="hidden" name="parentSourcePage" value="querySystemUserList.kq">
	<p>登录名称 <input name="loginName" id="loginName">
		<a href="javascript:fetch('checkLoginUserName.kq?loginname='+encodeURIComponent(document.getElementById('loginName').value)).then(function(r){return r.text()}).then(function(t){alert(t=='success'?'可以使用':'已存在')})">检查</a></p>
	<p>密码 <input type="password" name="loginPassword"></p>
	<p>用户名 <input name="username"></p>
	<p>供应商 <select name="isSupplier"><option value="0">否</option><option value="1">是</option></select>
		供应商编号 <input name="supplierCode"></p>
	<p>机构 <input type="hidden" name="organizNo" id="organizNo"><input name="organizName" id="organizName" readonly>
		<a href="javascript:window.open('../organiz/toSelectUserOrganiz.kq')">选择</a></p>
	<p><input type="submit" value="保存"> <a href="querySystemUserList.kq">返回</a></p>
</form>
</body></html>
