<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统配置</title>
<script>function act(u){fetch(u).then(function(r){return r.text()}).then(function(t){alert(t);location.reload()})}</script></head>
<body>
<h3>系统配置（<#if selectTab == "0">已生效的<#elseif selectTab == "1">全部<#else>一组</#if>）</h3>
<p><a href="querySystemConfigList.kq">全部配置</a> <a href="queryUseSystemConfigList.kq">已生效的配置</a>
	<a href="toAddSystemConfig.kq">新增配置</a> <a href="javascript:act('updateCache.kq')">重新加载生效的配置</a></p>
<table border="1">
<tr><th>KEY</th><th>值</th><th>名称</th><th>生效</th><th>操作</th></tr>
<#list configList as c><#if c??>
<tr><td>${c.key!}</td><td>${c.value!}</td><td>${c.configName!}</td><td><#if c.isUse! == "1">是<#else>否</#if></td>
<td><a href="toUpdateSystemConfig.kq?id=${c.id}">修改</a> <a href="querySystemKeyValue.kq?key=${(c.key!)?url('UTF-8')}">查看</a>
	<#if c.isUse! != "1"><a href="u_useConfig.kq?id=${c.id}">生效</a></#if>
	<a href="javascript:if(confirm('删除？'))act('d_remove.kq?id=${c.id}')">删除</a></td></tr>
</#if></#list>
</table>
</body></html>
