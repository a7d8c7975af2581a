/*
 * Runs SmsService against a local stub SMS gateway, checking both the returned status and what the
 * gateway received, and uses ISystemSMSService to check the stored SMS records. The second test
 * adds, reads, counts and removes a record without the gateway.
 */
package com.quarebex.platform.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quarebex.WebTestBase;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.sms.model.SystemSMS;
import com.quarebex.platform.sms.service.ISystemSMSService;
import com.quarebex.platform.sms.service.SmsService;
import com.quarebex.platform.wxbase.http.HttpRequestExecutor;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 短信网关为 stubs/sms_gateway.py，以 "python3 stubs/sms_gateway.py kqsn kqsp 8091" 启动
 */
public class SmsServiceTest extends WebTestBase {

	private static final String GATEWAY = "http://127.0.0.1:8091/";

	@Resource
	private SmsService smsService;

	@Resource
	private ISystemSMSService systemSMSService;

	@Test
	public void sendSmsReachesTheGatewayAndReturnsItsStatus() {
		// A phone number unique to this run, so the gateway lookup and the record query meet only
		// this message; a remainder of 23456789, for example, gives "13923456789".
		String tel = "139" + System.nanoTime() % 100000000;
		// The text holds &, +, #, = and %20, which must reach the gateway unchanged.
		String text = "订单已发货: 书 & 笔 共2+1件, 1+1=2, see #3 %20";
		assertEquals("0", smsService.sendSms(tel, text, "1", "kqsn", "kqsp", GATEWAY + "send", "微信平台"));
		// The gateway sees the text followed by the last sendSms argument in 【】, while the stored
		// record keeps the text without it.
		assertEquals(text + "【微信平台】", sentTo(tel));
		// 发过的短信留有记录
		SystemSMS example = new SystemSMS();
		example.setTelphone(tel);
		List<SystemSMS> records = systemSMSService.queryPageSystemSMS(example, new Query()).getData();
		assertEquals(1, records.size());
		assertEquals(text, records.get(0).getContent());

		String other = "137" + System.nanoTime() % 100000000;
		// With the wrong password the call returns "-1", and the gateway has nothing for that
		// number.
		assertEquals("-1", smsService.sendSms(other, "验证码", "1", "kqsn", "wrong", GATEWAY + "send", "微信平台"));
		assertNull(sentTo(other));
	}

	@Test
	public void smsRecordsAreAddedPagedReadAndRemoved() throws Exception {
		// Counts are compared against the total taken before the test, since other records may
		// already exist.
		int before = systemSMSService.queryPageSystemSMS(null, new Query()).getRowCount();
		SystemSMS sms = new SystemSMS();
		sms.setTelphone("13800000000");
		sms.setContent("记录" + System.nanoTime());
		sms.setType("1");
		String id = systemSMSService.addSystemSMS(sms);
		assertEquals(sms.getContent(), systemSMSService.getSystemSMSById(id).getContent());
		assertEquals(before + 1, systemSMSService.queryPageSystemSMS(null, new Query()).getRowCount());

		systemSMSService.removeSystemSMSById(id);
		assertNull(systemSMSService.getSystemSMSById(id));
		assertEquals(before, systemSMSService.queryPageSystemSMS(null, new Query()).getRowCount());
	}

	// 网关记下的发往 tel 的短信内容，没有则为null
	private String sentTo(String tel) {
		// Fetches every message the gateway has recorded and returns the msg of the first one
		// whose tel matches.
		JSONArray sent = JSONArray.fromObject(HttpRequestExecutor.getInstance().sendHttpGetRequest(GATEWAY + "messages"));
		for (Object o : sent) {
			if (tel.equals(((JSONObject) o).getString("tel"))) {
				return ((JSONObject) o).getString("msg");
			}
		}
		return null;
	}
}
