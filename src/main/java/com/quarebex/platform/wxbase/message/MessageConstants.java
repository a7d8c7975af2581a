/*
 * String constants for the MsgType and Event values that messages put in their head, plus a prefix
 * used with event keys.
 */
package com.quarebex.platform.wxbase.message;

/**
 * 消息类型常量
 */
public class MessageConstants {
	public static String MsgType_Text = "text";
	public static String MsgType_News = "news";
	public static String MsgType_Image = "image";
	public static String MsgType_Location = "location";
	public static String MsgType_Voice = "voice";
	public static String MsgType_Video = "video";
	public static String MsgType_Link = "link";
	public static final String MsgType_Music = "music";
	/**
	 * Messages of this type carry their kind in a separate Event value, such as the subscribe and
	 * unsubscribe values below.
	 */
	public static String MsgType_Event = "event";
	/**
	 * Event values are kept exactly as spelled: LOCATION and CLICK are upper case while subscribe,
	 * unsubscribe and scan are lower case.
	 */
	public static String EventType_Subscribe = "subscribe";// 订阅
	public static String EventType_Unsubscribe = "unsubscribe";// 取消订阅
	public static String EventKeyPrefix = "qrscene_";// 事件Key值前缀
	// 扫描二维码事件类型
	public static String EventType_Scan = "scan";
	// 上报地理位置事件类型
	public static String EventType_LOCATION = "LOCATION";

	// 点击微信自定义按钮事件类型
	public static String EventType_CLICK = "CLICK";
}
