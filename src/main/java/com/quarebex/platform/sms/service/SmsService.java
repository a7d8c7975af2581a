/*
 * Sends one SMS as an HTTP GET to a gateway and stores a SystemSMS record of the attempt holding
 * the raw gateway reply. It then logs the send and returns the status field parsed from that
 * reply. The record is saved before the reply is parsed, so the send is recorded even if parsing
 * then throws.
 */
package com.quarebex.platform.sms.service;

import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.sms.dao.ISystemSMSDao;
import com.quarebex.platform.sms.model.SystemSMS;
import com.quarebex.platform.tools.date.DateUtil;
import com.quarebex.platform.wxbase.http.HttpRequestExecutor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;

@Service
public class SmsService {

    @Resource
    private ISystemSMSDao systemSMSDao;

    
    /**
     * 添加短信记录
     * 
     * @param systemSMS
     *            SystemSMS
     * @return String
     * @throws Exception
     */
    public String addSystemSMS(SystemSMS systemSMS) throws Exception {
        return (String) systemSMSDao.save(systemSMS);
    }
    
    
    /**
     * http短信发送
     * @param tel 接受短信的手机号码
     * @param content 短信的内容
     * @param type 短信类型
     * @param smssn 短信网关
     * @param smsspmd5 短信md5加密key
     * @param smsurl 短信网关路径
     * @param signature  短信签名
     * @return 网关返回的状态
     */
    
	public String sendSms(String tel, String content, String type, String smssn,String smsspmd5, String smsurl, String signature) {
	    
		String msg;
		try {
			// Only the content with its bracketed signature is URL-encoded; tel, smssn and
			// smsspmd5 are appended as given, so they must already be valid in a query string.
			msg = URLEncoder.encode(content + "【" + signature + "】", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e); // UTF-8总是支持的
		}
		StringBuffer url = new StringBuffer(smsurl).append("?").append("sn=").append(smssn)
		        .append("&sp=").append(smsspmd5).append("&tel=").append(tel)
		        .append("&msg=").append(msg);
		String result = HttpRequestExecutor.getInstance().sendHttpGetRequest(url.toString());
		
		SystemSMS sms = new SystemSMS();
		sms.setTelphone(tel);//发送手机号码
		sms.setContent(content);//发送内容
		sms.setCount("1");//发送次数
		sms.setSendTime(DateUtil.getCurrentDateTimeToStr());//发送时间
		sms.setState(result);//返回信息
		sms.setType(type);//短信类型
		try {
			// A failed save is logged and swallowed, so the gateway status is still returned to
			// the caller.
			addSystemSMS(sms);
		} catch (Exception e) {
			CommonLogger.error("保存短信记录出错 :", e);
		}
		CommonLogger.dat("send sms to : " + tel + ",msg:" + content + "【星河科技】" + "\r\nresult:" + result);
		// The reply must be a JSON object with a status key, otherwise json-lib throws here.
		JSONObject jsonObject = JSONObject.fromObject(result);
		return jsonObject.getString("status");
	}
}
