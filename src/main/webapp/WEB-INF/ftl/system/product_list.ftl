<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统管理</title></head>
<body>
<#assign allowedIds = Session.login_system_user_resources?map(r -> r.id)>
<#assign modules = Session.all_system_model_list?filter(m -> allowedIds?seq_contains(m.id))>
<p>${systemUser.loginName}，<#if hours < 12>上午好<#elseif hours < 18>下午好<#else>晚上好</#if>！
	<a href="logout.kq">退出</a></p>
<p>模块：<#list modules as m><a href="product_manage_lfbar.kq?root_struc=${m.structure}" target="lfbar">${m.menuName}</a> </#list></p>
<#assign firstStruc = root_struc!((modules?first.structure)!"root")>
<iframe name="lfbar" src="product_manage_lfbar.kq?root_struc=${firstStruc}" width="200" height="600"></iframe>
<iframe name="main" src="sealnetreview.kq" width="900" height="600"></iframe>
</body></html>
