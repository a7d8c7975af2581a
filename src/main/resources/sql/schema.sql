-- 数据库结构与初始数据（可重复导入：表已存在则跳过，初始数据已存在则不覆盖）

create table if not exists tbl_system_sms (
	id varchar(32) not null,
	content longtext,
	count varchar(10),
	sendtime varchar(30),
	state longtext,
	telphone varchar(20),
	type varchar(10),
	primary key (id)
);

create table if not exists tbl_systemmgt_area (
	id varchar(32) not null,
	child integer,
	isleaf varchar(4),
	level integer,
	name varchar(100),
	no varchar(200),
	sort integer,
	primary key (id)
);

create table if not exists tbl_systemmgt_authority_resources (
	id varchar(32) not null,
	child integer,
	isleaf varchar(4),
	level integer,
	memuurl longtext,
	menuname varchar(100),
	remark longtext,
	sort integer,
	structure varchar(200),
	type varchar(4),
	primary key (id)
);

create table if not exists tbl_systemmgt_authority_role (
	id varchar(32) not null,
	remark longtext,
	rolecreatedate datetime,
	rolename varchar(100) not null,
	primary key (id)
);

create table if not exists tbl_systemmgt_config (
	id varchar(32) not null,
	configname varchar(100),
	isuse varchar(4),
	config_key varchar(100),
	config_value longtext,
	primary key (id)
);

create table if not exists tbl_systemmgt_email (
	id varchar(32) not null,
	content text,
	receive_email varchar(100),
	sendtime varchar(30),
	state varchar(4),
	subject varchar(200),
	type varchar(4),
	primary key (id)
);

create table if not exists tbl_systemmgt_organiz_struct (
	id varchar(32) not null,
	child integer,
	ecind varchar(4),
	isleaf varchar(4),
	level integer,
	no varchar(32),
	orgname varchar(100),
	remark longtext,
	struct varchar(200),
	primary key (id)
);

create table if not exists tbl_systemmgt_role_resources (
	role_id varchar(32) not null,
	resource_id varchar(32) not null,
	primary key (role_id, resource_id),
	foreign key (role_id) references tbl_systemmgt_authority_role (id),
	foreign key (resource_id) references tbl_systemmgt_authority_resources (id)
);

create table if not exists tbl_systemmgt_user (
	id varchar(32) not null,
	issupplier varchar(4),
	loginip varchar(50),
	loginname varchar(50) not null,
	loginpassword varchar(50),
	organizname varchar(100),
	organizno varchar(32),
	state varchar(4),
	suppliercode varchar(50),
	username varchar(50),
	primary key (id)
);

create table if not exists tbl_systemmgt_user_role (
	user_id varchar(32) not null,
	role_id varchar(32) not null,
	primary key (user_id, role_id),
	foreign key (user_id) references tbl_systemmgt_user (id),
	foreign key (role_id) references tbl_systemmgt_authority_role (id)
);

create table if not exists wxtbl_alipay_rechargelog (
	id varchar(32) not null,
	BUYER_EMAIL varchar(255),
	BUYER_ID varchar(255),
	EXTER_INVOKE_IP varchar(255),
	GMT_CLOSE varchar(255),
	GMT_PAYMENT varchar(255),
	NOTIFY_ID varchar(255),
	NOTIFY_TIME varchar(255),
	NOTIFY_TYPE varchar(255),
	OUT_TRADE_NO varchar(255),
	PAYMENT_TYPE varchar(255),
	TOTAL_FEE double precision,
	TOTAL_FEE_ALIPAY double precision,
	TRADE_NO varchar(255),
	TRADE_STATUS varchar(255),
	order_Name varchar(255),
	recharge_log_id varchar(255),
	service_name varchar(255),
	primary key (id)
);

create table if not exists wxtbl_article (
	id integer not null auto_increment unique,
	title varchar(200),
	type integer,
	primary key (id)
);

create table if not exists wxtbl_article_type (
	id integer not null auto_increment unique,
	addtime varchar(30),
	bizid varchar(32),
	typename varchar(100),
	primary key (id)
);

create table if not exists wxtbl_attention_msg (
	id varchar(32) not null,
	addtime varchar(30),
	bizid varchar(32),
	msgid varchar(32),
	openanykey varchar(4),
	replay longtext,
	type varchar(4),
	primary key (id)
);

create table if not exists wxtbl_custom_link (
	id varchar(32) not null,
	addtime varchar(30),
	bizid varchar(32),
	linkname varchar(100),
	type varchar(4),
	url longtext,
	primary key (id)
);

create table if not exists wxtbl_custom_menu (
	id varchar(32) not null,
	addtime varchar(30),
	bizid varchar(32),
	content longtext,
	menukey varchar(50),
	menuname varchar(50),
	msgid varchar(32),
	pid varchar(32),
	replytype varchar(4),
	type varchar(10),
	url longtext,
	primary key (id)
);

create table if not exists wxtbl_custom_replay (
	id varchar(32) not null,
	addtime varchar(255),
	bizid varchar(255),
	keyword varchar(255),
	msgid varchar(255),
	patten varchar(255),
	replay varchar(255),
	type varchar(255),
	primary key (id)
);

create table if not exists wxtbl_msg_picturetext (
	id varchar(32) not null,
	bizid varchar(32),
	description longtext,
	msgid varchar(32),
	picurl longtext,
	title varchar(200),
	url longtext,
	primary key (id)
);

create table if not exists wxtbl_secret (
	appid varchar(50) not null,
	addtime varchar(30),
	appsecret varchar(100),
	bizid varchar(32),
	isadvanced varchar(4),
	partnerkey varchar(100),
	partnerid varchar(100),
	payappkey varchar(200),
	primary key (appid)
);

create table if not exists wxtbl_system_link (
	id varchar(32) not null,
	addtime varchar(30),
	bizid varchar(32),
	linkname varchar(100),
	type varchar(4),
	url longtext,
	primary key (id)
);

create table if not exists wxtbl_user_location (
	id varchar(32) not null,
	addtime varchar(30),
	bizid varchar(32),
	latitude varchar(30),
	longitude varchar(30),
	openid varchar(100),
	loc_precision varchar(30),
	primary key (id)
);

create table if not exists wxtbl_wx_message (
	id varchar(32) not null,
	addtime varchar(30),
	bizid varchar(32),
	question varchar(200),
	type varchar(4),
	primary key (id)
);
-- 初始用户 admin / admin123（运营者登录与系统管理登录都可用）
insert ignore into tbl_systemmgt_user (id, loginname, loginpassword, username, state, issupplier) values
	('admin', 'admin', md5('admin123'), '系统管理员', '1', '0');
insert ignore into tbl_systemmgt_authority_role (id, rolename, remark, rolecreatedate) values
	('role-admin', '系统管理员', '拥有所有菜单', now());
insert ignore into tbl_systemmgt_user_role (user_id, role_id) values ('admin', 'role-admin');

-- 资源（菜单）树：根节点与系统管理模块的菜单
insert ignore into tbl_systemmgt_authority_resources (id, menuname, memuurl, sort, structure, type, isleaf, level, child) values
	('res-root', '系统菜单', '', 0, 'root', '0', '0', 0, 1),
	('res-sys', '系统管理', '', 1, 'root-1', '0', '0', 1, 7),
	('res-user', '用户管理', '/system/systemmgmt/systemuser/querySystemUserList.kq', 1, 'root-1-1', '0', '1', 2, 0),
	('res-role', '角色管理', '/system/systemmgmt/authorityRole/queryRoleList.kq', 2, 'root-1-2', '0', '1', 2, 0),
	('res-res', '资源管理', '/system/systemmgmt/authorityresources/toResourcesManage.kq', 3, 'root-1-3', '0', '1', 2, 0),
	('res-area', '区域管理', '/system/systemmgmt/area/toAreaManage.kq', 4, 'root-1-4', '0', '1', 2, 0),
	('res-org', '机构管理', '/system/systemmgmt/organiz/toOrganizStructManage.kq', 5, 'root-1-5', '0', '1', 2, 0),
	('res-config', '系统配置', '/system/systemmgmt/systemconfig/querySystemConfigList.kq', 6, 'root-1-6', '0', '1', 2, 0),
	('res-email', '系统邮件', '/system/systemmgmt/systememail/querySystemEmailList.kq', 7, 'root-1-7', '0', '1', 2, 0);
insert ignore into tbl_systemmgt_role_resources (role_id, resource_id)
	select 'role-admin', id from tbl_systemmgt_authority_resources where id in
	('res-root', 'res-sys', 'res-user', 'res-role', 'res-res', 'res-area', 'res-org', 'res-config', 'res-email');

-- 区域树的根节点（机构树的根节点由程序首次加载时创建）
insert ignore into tbl_systemmgt_area (id, name, no, sort, isleaf, level, child) values
	('area-root', '全部区域', 'root', 0, '1', 0, 0);
