package com.quarebex.platform.wxbase.message.response;

/**
 * 图文消息中的一条图文
 */
public class Item {
	private String Title; // 图文消息标题
	private String Description; // 图文消息描述
	private String PicUrl; // 图片链接
	private String Url; // 点击图文消息跳转链接

	/**
	 * 构造方法
	 * 
	 * @param title
	 * @param description
	 * @param picUrl
	 * @param url
	 */
	public Item(String title, String description, String picUrl, String url) {
		Title = title;
		Description = description;
		PicUrl = picUrl;
		Url = url;
	}

	public String getTitle() {
		return Title;
	}

	public String getDescription() {
		return Description;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public String getUrl() {
		return Url;
	}

}
