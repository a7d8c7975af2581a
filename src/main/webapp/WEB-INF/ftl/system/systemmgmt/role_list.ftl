<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>角色管理</title></head>
<body>
<h3>角色管理</h3>
<form action="queryRoleList.kq">
	角色名称 <input name="roleName" value="${roleName!}"> <input type="submit" value="查询"> <a href="toAddRole.kq">新增角色</a>
</form>
<table border="1">
<tr><th>角色名称</th><th>说明</th><th>创建时间</th><th>操作</th></tr>
<#list pageFinder.data as r>
<tr><td>${r.roleName}</td><td>${r.remark!}</td><td>${(r.roleCreatedate?string("yyyy-MM-dd HH:mm"))!}</td>
<td><a href="toUpdateRole.kq?id=${r.id}">修改</a> <a href="toAllotRoleResource.kq?id=${r.id}">分配资源</a>
	<a href="d_remove.kq?id=${r.id}" onclick="return confirm('删除？')">删除</a></td></tr>
</#list>
</table>
<#assign q = "&roleName=" + (roleName!)?url('UTF-8')>
<p>共${pageFinder.rowCount}条，第${pageFinder.pageNo}/${pageFinder.pageCount}页
<#if pageFinder.pageNo gt 1><a href="queryRoleList.kq?page=${pageFinder.pageNo - 1}${q}">上一页</a></#if>
<#if pageFinder.pageNo lt pageFinder.pageCount><a href="queryRoleList.kq?page=${pageFinder.pageNo + 1}${q}">下一页</a></#if></p>
</body></html>
