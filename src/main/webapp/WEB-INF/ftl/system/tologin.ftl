<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>请登录</title></head>
<body>
<p>请先登录。<a href="${rc.contextPath}/system/systemmgmt/mainmanage/toIndex.kq" target="_top">系统管理登录</a></p>
</body></html>
