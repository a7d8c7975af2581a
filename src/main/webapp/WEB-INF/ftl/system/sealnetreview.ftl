<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统管理</title></head>
<body>
<p>请从左侧菜单选择要管理的内容。</p>
</body></html>
