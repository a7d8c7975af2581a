<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>配置</title></head>
<body>
<h3>配置 ${config.key!}</h3>
<form action="u_update.kq" method="post">
	<input type="hidden" name="id" value="${config.id!}">
	<input type="hidden" name="key" value="${config.key!}">
	<p>值 <input name="value" value="${config.value!}" size="60"></p>
	<p><input type="submit" value="保存"> <a href="querySystemConfigList.kq">返回</a></p>
</form>
</body></html>
