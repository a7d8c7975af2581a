<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>提示</title></head>
<body>
<p><#if warnMessagekey??>${rc.getMessage(warnMessagekey)}<#else>${errorMsg!}</#if></p>
<p><#if returnUrl?has_content><a href="${returnUrl}">返回</a><#else><a href="javascript:history.back()">返回</a></#if></p>
</body></html>
