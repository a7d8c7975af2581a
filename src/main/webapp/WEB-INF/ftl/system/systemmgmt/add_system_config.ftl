<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>新增配置</title></head>
<body>
<h3>新增配置</h3>
<form action="c_addSystemConfig.kq" method="post">
	<p>KEY <input name="key"></p>
	<p>值 <input name="value" size="60"></p>
	<p>名称 <input name="configName"></p>
	<p><input type="submit" value="保存"> <a href="querySystemConfigList.kq">返回</a></p>
</form>
</body></html>
