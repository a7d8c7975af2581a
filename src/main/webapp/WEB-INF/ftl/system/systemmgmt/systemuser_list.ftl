<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>用户管理</title>
<script>function act(u){fetch(u).then(function(r){return r.text()}).then(function(t){alert(t);location.reload()})}</script></head>
<body>
<h3>用户管理</h3>
<form action="querySystemUserList.kq">
	登录名称 <input name="loginName" value="${loginName!}"> 用户名 <input name="username" value="${username!}">
	<input type="submit" value="查询"> <a href="toAddSystemUser.kq">新增用户</a>
</form>
<table border="1">
<tr><th>登录名称</th><th>用户名</th><th>机构</th><th>状态</th><th>操作</th></tr>
<#list pageFinder.data as u>
<tr><td>${u.loginName}</td><td>${u.username!}</td><td>${u.organizName!}</td><td><#if u.state! == "2">锁定<#else>正常</#if></td>
<td><a href="toUpdateSystemUser.kq?id=${u.id}">修改</a>
	<a href="toUpdateSystemUserPassword.kq?id=${u.id}">改密码</a>
	<a href="toAllotUserRole.kq?id=${u.id}">分配角色</a>
	<#if u.state! == "2"><a href="javascript:act('u_updateUserState.kq?state=1&id=${u.id}')">解锁</a>
	<#else><a href="javascript:act('u_updateUserState.kq?state=2&id=${u.id}')">锁定</a></#if>
	<a href="javascript:if(confirm('删除？'))act('d_remove.kq?id=${u.id}')">删除</a></td></tr>
</#list>
</table>
<#assign q = "&loginName=" + (loginName!)?url('UTF-8') + "&username=" + (username!)?url('UTF-8')>
<p>共${pageFinder.rowCount}条，第${pageFinder.pageNo}/${pageFinder.pageCount}页
<#if pageFinder.pageNo gt 1><a href="querySystemUserList.kq?page=${pageFinder.pageNo - 1}${q}">上一页</a></#if>
<#if pageFinder.pageNo lt pageFinder.pageCount><a href="querySystemUserList.kq?page=${pageFinder.pageNo + 1}${q}">下一页</a></#if></p>
</body></html>
