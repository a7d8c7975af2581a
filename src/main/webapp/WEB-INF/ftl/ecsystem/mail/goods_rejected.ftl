<html><body>
<p>${content}</p>
</body></html>
