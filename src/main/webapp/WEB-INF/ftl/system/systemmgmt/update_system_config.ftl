<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>修改配置</title></head>
<body>
<h3>修改配置</h3>
<form action="u_updateSystemConfig.kq" method="post">
	<input type="hidden" name="parentSourcePage" value="querySystemConfigList.kq">
	<input type="hidden" name="id" value="${config.id}">
	<p>KEY <input name="key" value="${config.key!}"></p>
	<p>值 <input name="value" value="${config.value!}" size="60"></p>
	<p>名称 <input name="configName" value="${config.configName!}"></p>
	<p><input type="submit" value="保存"> <a href="querySystemConfigList.kq">返回</a></p>
</form>
</body></html>
