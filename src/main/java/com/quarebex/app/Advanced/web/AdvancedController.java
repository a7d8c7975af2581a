/*
 * Handles a WeChat OAuth callback. webgetopenid reads the code and menukey request parameters and
 * loads the app credentials stored for the path's bid. It then calls getopenid, which sends them
 * to a configured HTTPS endpoint and reads openid from the JSON reply. On success the request is
 * redirected to the address configured under menukey, with openID added to the model; an empty
 * openid makes it throw instead. getuserinfobyopenid follows the same send-and-parse steps against
 * a second configured endpoint.
 */
package com.quarebex.app.Advanced.web;

import com.quarebex.app.Advanced.common.SDKRuntimeException;
import com.quarebex.app.Advanced.model.NameValue;
import com.quarebex.app.myweixin.model.Secret;
import com.quarebex.app.myweixin.service.SecretService;
import com.quarebex.platform.commons.Config;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.wxbase.http.HttpRequestExecutor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class AdvancedController {

    /**
     * 静默授权并自动跳到网站, 网站能直接获得用户CODE
     */
    public static final String SNSAPI_BASE = "snsapi_base";
    /**
     * 弹出授权页面, 可通过Code换取用户的基本信息: 表示网站使用access_token 来获取用户的基础信息，满足条件才能获取用户的基础信息
     */
    public static final String SNSAPI_USERINFO = "snsapi_userinfo";
    
    /**
     * Sent as grant_type in the code exchange; this is the OAuth authorization-code grant.
     */
    private static final String GRANT_TYPE = "authorization_code";
    
    /**
     * Both URL constants are Config keys rather than addresses; getconf resolves them to the
     * endpoint actually called.
     */
    private static final String GET_OPENID_URL = "wx_getopenid";
    
    private static final String GET_USERINFO_URL = "wx_getuserinfo";
    
    /**
     * Supplies the app ID and secret for the bid in the request path.
     */
    @Resource
	private SecretService secretService;
    
    private static final Logger log = Logger.getLogger(AdvancedController.class);
    /*
     * 该方法是根据menu拿取用户openid, 然后返回給具体的URL填写的参数
     */
    @RequestMapping(value="/getopenid/{bid}")
    public ModelAndView webgetopenid(@PathVariable("bid") String bid, HttpServletRequest request,
    		ModelMap map,Query query) throws SDKRuntimeException {
    	
    	//获取用户code
    	String code = request.getParameter("code");
    	//获取业务key
    	String menukey = request.getParameter("menukey");
    	//获取业务参数,对应微信公众号、appid、appsecret等参数
    	Secret secretObj=secretService.getSecretByBid(bid);
    	//获取openid，用于后面的业务处理
    	String openid=this.getopenid(code, secretObj.getAppID(), secretObj.getAppsecret(), GRANT_TYPE);
    	// getopenid returns an empty string on any failure instead of throwing, so this check is
    	// where a failed exchange reaches the request.
    	if (StringUtils.isEmpty(openid)) {
    		throw new SDKRuntimeException("获取openid失败");
    	}
    	//返回跳转页面openid值
    	map.put("openID", openid);
    	//从配置文件里面获取如果取得openid成功后跳转地址
    	String redirecturl=Config.getInstance().getconf(menukey);
		// With Spring's redirect: prefix the browser is sent to redirecturl, and simple model
		// values such as openID are by default appended as query parameters.
		return new ModelAndView("redirect:"+redirecturl,map);
    }
    
    
    
	
	/**
	 * 获取用户openID
	 * @param code
	 * @param appid
	 * @param secret
	 * @param grant_type
	 * @return
	 */
	public String getopenid(String code, String appid, String secret, String grant_type){
		// Starting at "" means an empty reply, a parse error or a reply without openid all return
		// "" rather than null.
		String openid = "";
		String accesstoken = "";
		//获取配置文件中的对应URL的key
		String url = Config.getInstance().getconf(GET_OPENID_URL);
		List<NameValuePair> params = null;
		JSONObject retJson = null;
		String result = null;
		try {
			params = new ArrayList<NameValuePair>();
			params.add(new NameValue("code", code));
			params.add(new NameValue("appid", appid));
			params.add(new NameValue("secret", secret));
			params.add(new NameValue("grant_type", grant_type));
			// Sends code, appid, secret and grant_type to the configured URL; a null or empty
			// reply skips parsing and leaves openid empty.
			result = HttpRequestExecutor.getInstance().sendHttpsPostRequest(url, params);
			if(StringUtils.isNotEmpty(result)){
				retJson = JSONObject.fromObject(result);
				openid = retJson.getString("openid");
				// openid is assigned before this lookup, so a reply that has openid but no
				// access_token still returns the openid once the exception is caught. The token is
				// only logged in masked form and is not returned.
				accesstoken = retJson.getString("access_token");
				//获取到token后后面可能需要再次发送http请求，来获取用户的基本信息
				log.info("Get Accesstoken Value[" + (StringUtils.isNotEmpty(accesstoken) ? "***" : "") + "]");
			}
		} catch (Exception e) {
			//此处记录代错误信息
			log.error("Get Openid Error: ：Appid:[" + appid + "] code:[" + code + "]", e);
		}
		finally{
			// Any error has already been logged with appid and code (not the secret) and
			// swallowed, so the caller sees only the returned value.
			params = null;
			result = null;
			retJson = null;
		}
		// Either the openid from the reply or "".
		return openid;
	}
	
	/**
	 * 根据用户openid和用户token
	 * @param accesstoken
	 * @param openid
	 * @param lang
	 * @return
	 */
	public String getuserinfobyopenid(String accesstoken, String openid,String lang){
		// Same request pattern as getopenid, sending access_token, openid and lang to the
		// configured user-info URL; its result is only an openid string.
		String url = Config.getInstance().getconf(GET_USERINFO_URL);
		List<NameValuePair> params = null;
		JSONObject retJson = null;
		String result = null;
		try {
			params = new ArrayList<NameValuePair>();
			params.add(new NameValue("access_token", accesstoken));
			params.add(new NameValue("openid", openid));
			params.add(new NameValue("lang", lang));
			result = HttpRequestExecutor.getInstance().sendHttpsPostRequest(url, params);
			if(StringUtils.isNotEmpty(result)){
				retJson = JSONObject.fromObject(result);
				// This overwrites the parameter, so once it runs the value returned comes from the
				// reply, even if a later field lookup throws; if the call fails earlier, the
				// argument is returned unchanged.
				openid = retJson.getString("openid");
				//昵称
				String nickname = retJson.getString("nickname");
				//性别（1是男性，2是女性，0是未知）
				String sex = retJson.getString("sex");
				//用户个人资料填写的省份
				String province = retJson.getString("province");
				//普通用户个人资料填写的城市
				String city = retJson.getString("city");
				//国家，如中国为CN
				String country = retJson.getString("country");
				//用户头像，最后一个数值代表正方形头像大小（有0、46、64、96、132数值可选，0代表640*640正方形头像），用户没有头像时该项为空
				String headimgurl = retJson.getString("headimgurl");
				//用户特权信息，json 数组，如微信沃卡用户为（chinaunicom）
				String privilege  = retJson.getString("privilege");
			}
		} catch (Exception e) {
			//此处记录代错误信息
			log.error("Get Openid Error: ：Openid:[" + openid + "] Lang:[" + lang + "]", e);
		}
		finally{
			params = null;
			result = null;
			retJson = null;
		}
		return openid;
	}
	

}
