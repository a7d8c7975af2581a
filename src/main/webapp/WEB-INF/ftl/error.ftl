<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>出错了</title></head>
<body>
<p>出错了：${(errorMessageException.message)!""}</p>
<p><a href="javascript:history.back()">返回</a></p>
</body></html>
