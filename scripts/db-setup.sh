#!/usr/bin/env bash
# 准备数据库：MariaDB未安装则安装，未启动则启动，建库建用户并导入schema（可重复执行）
set -euo pipefail
cd "$(dirname "$0")/.."
prop() { grep "^$1=" src/main/resources/jdbc.properties | cut -d= -f2-; }
DB=$(prop jdbc.url | sed -E 's|.*/([^/?]+)(\?.*)?$|\1|')
DBUSER=$(prop jdbc.username)
DBPASS=$(prop jdbc.password)

if ! command -v mariadbd >/dev/null 2>&1 && ! [ -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mysqladmin ping --silent 2>/dev/null; then
	service mariadb start
fi
for i in $(seq 1 30); do mysqladmin ping --silent && break; sleep 1; done

mariadb -uroot -e "CREATE DATABASE IF NOT EXISTS $DB CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DBUSER'@'localhost' IDENTIFIED BY '$DBPASS';
CREATE USER IF NOT EXISTS '$DBUSER'@'127.0.0.1' IDENTIFIED BY '$DBPASS';
GRANT ALL ON $DB.* TO '$DBUSER'@'localhost';
GRANT ALL ON $DB.* TO '$DBUSER'@'127.0.0.1';"
mariadb -uroot "$DB" < src/main/resources/sql/schema.sql
echo "database $DB ready"
