<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>输入有误</title></head>
<body>
<ul>
<#list errors as e>
	<li>${e.field}：${e.message}</li>
</#list>
</ul>
<p><a href="javascript:history.back()">返回</a></p>
</body></html>
