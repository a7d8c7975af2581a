<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>没有权限</title></head>
<body>
<p>您没有访问该页面的权限。</p>
</body></html>
