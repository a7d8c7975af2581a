/*
 * Serializable holder for one mail waiting to be sent. It carries the template path and the model
 * data for the body, plus the recipients, subject, type, identifier and an optional send time.
 */
package com.quarebex.platform.mail.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 待发送邮件信息
 */
public class MailSenderInfo implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 邮件模板路径
	 */
	private String templateUrl;

	/**
	 * 邮件类型
	 */
	private String eType;

	/**
	 * 收件人地址
	 */
	private List<String> addressList = new ArrayList<String>();

	/**
	 * 邮件主题
	 */
	private String subject;

	/**
	 * 模板数据
	 */
	private Map<String, Object> model;

	/**
	 * 邮件标识（发送时作为主题）
	 */
	private String EBMId;

	/**
	 * 延时发送的时间，为空时即刻发送
	 */
	private Date sendDate;

	public String getTemplateUrl() {
		return templateUrl;
	}

	public void setTemplateUrl(String templateUrl) {
		this.templateUrl = templateUrl;
	}

	public String geteType() {
		return eType;
	}

	public void seteType(String eType) {
		this.eType = eType;
	}

	/**
	 * Returns the live list, not a copy. Additions made through it or through addReceiverAddress
	 * both change this object.
	 */
	public List<String> getAddressList() {
		return addressList;
	}

	/**
	 * 添加收件人地址
	 */
	public void addReceiverAddress(String address) {
		// Duplicates and nulls are appended as given. The list starts empty, never null.
		addressList.add(address);
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Map<String, Object> getModel() {
		return model;
	}

	public void setModel(Map<String, Object> model) {
		this.model = model;
	}

	public String getEBMId() {
		return EBMId;
	}

	public void setEBMId(String EBMId) {
		this.EBMId = EBMId;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}
}
