#!/usr/bin/env bash
# 构建并测试：准备数据库，启动微信接口与短信网关的替身（stubs/），运行 mvn -B package，结束时停止替身
set -euo pipefail
cd "$(dirname "$0")/.."
scripts/db-setup.sh
python3 stubs/wechat_api.py --port 8090 --app wxtestappid:wxtestsecret & wechat=$!
python3 stubs/sms_gateway.py kqsn kqsp 8091 & sms=$!
trap 'kill $wechat $sms' EXIT
for port in 8090 8091; do
	for i in $(seq 50); do curl -s -o /dev/null http://127.0.0.1:$port/ && break; sleep 0.2; done
done
mvn -B package
