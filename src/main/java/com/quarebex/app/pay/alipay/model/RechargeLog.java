/*
 * JPA entity mapped to table wxtbl_alipay_rechargelog, with one row per recharge payment record.
 * Its fields hold an order number, order name and amount, alongside the values a payment
 * notification carries: trade number and status, notify id, time and type, buyer email and id, the
 * amount reported back, and the payment and close times. All timestamps are plain strings. The
 * class is a bare getter/setter bean with no logic, and the id is generated on insert.
 */
package com.quarebex.app.pay.alipay.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 充值记录表 model
 * 
 */
@Entity
@Table(name = "wxtbl_alipay_rechargelog")
public class RechargeLog {

	@Column(name = "id", length = 100)
	private String id;

	@Column(name = "recharge_log_id", length = 100)
	private String recharge_log_id;

	@Column(name = "service_name", length = 200)
	private String service_name;

	@Column(name = "PAYMENT_TYPE", length = 10)
	private String PAYMENT_TYPE;

	@Column(name = "OUT_TRADE_NO", length = 200)
	private String OUT_TRADE_NO;
	
	@Column(name = "Order_Name", length = 200)
	private String Order_Name;
	
	/**
	 * The field's column declares 5 digits with 2 after the point, so at most 999.99;
	 * TOTAL_FEE_ALIPAY below allows 12 digits, up to 9999999999.99.
	 */
	@Column(name = "TOTAL_FEE", precision = 5, scale = 2)
	private Double TOTAL_FEE;
	
	@Column(name = "TRADE_NO", length = 200)
	private String TRADE_NO;

	@Column(name = "TRADE_STATUS", length = 100)
	private String TRADE_STATUS;

	@Column(name = "NOTIFY_ID", length = 200)
	private String NOTIFY_ID;
	
	/**
	 * Times are kept as text of up to 30 characters, so saving involves no parsing or time zone
	 * conversion.
	 */
	@Column(name = "NOTIFY_TIME", length = 30)
	private String NOTIFY_TIME;
	
	@Column(name = "NOTIFY_TYPE", length = 200)
	private String NOTIFY_TYPE;
	
	@Column(name = "BUYER_EMAIL", length = 100)
	private String BUYER_EMAIL;
	
	@Column(name = "BUYER_ID", length = 200)
	private String BUYER_ID;
	
	@Column(name = "TOTAL_FEE_ALIPAY", precision = 12, scale = 2)
	private Double TOTAL_FEE_ALIPAY;

	@Column(name = "GMT_CLOSE", length = 30)
	private String GMT_CLOSE;

	@Column(name = "EXTER_INVOKE_IP", length = 30)
	private String EXTER_INVOKE_IP;

	@Column(name = "GMT_PAYMENT", length = 30)
	private String GMT_PAYMENT;
	
	/**
	 * The getter/setter pairs do no validation, so null and any length are passed through as
	 * given.
	 */
	public String getRecharge_log_id() {
		return recharge_log_id;
	}

	public void setRecharge_log_id(String recharge_log_id) {
		this.recharge_log_id = recharge_log_id;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getPAYMENT_TYPE() {
		return PAYMENT_TYPE;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the
	 * unqualified assignment writes the field; renaming the parameter to match the field would
	 * turn this into a self-assignment.
	 */
	public void setPAYMENT_TYPE(String pAYMENT_TYPE) {
		PAYMENT_TYPE = pAYMENT_TYPE;
	}

	public String getOUT_TRADE_NO() {
		return OUT_TRADE_NO;
	}

	public void setOUT_TRADE_NO(String oUT_TRADE_NO) {
		OUT_TRADE_NO = oUT_TRADE_NO;
	}

	public String getOrder_Name() {
		return Order_Name;
	}

	public void setOrder_Name(String order_Name) {
		Order_Name = order_Name;
	}

	public String getTRADE_NO() {
		return TRADE_NO;
	}

	public void setTRADE_NO(String tRADE_NO) {
		TRADE_NO = tRADE_NO;
	}

	public String getTRADE_STATUS() {
		return TRADE_STATUS;
	}

	public void setTRADE_STATUS(String tRADE_STATUS) {
		TRADE_STATUS = tRADE_STATUS;
	}

	public String getNOTIFY_ID() {
		return NOTIFY_ID;
	}

	public void setNOTIFY_ID(String nOTIFY_ID) {
		NOTIFY_ID = nOTIFY_ID;
	}

	public String getNOTIFY_TIME() {
		return NOTIFY_TIME;
	}

	public void setNOTIFY_TIME(String nOTIFY_TIME) {
		NOTIFY_TIME = nOTIFY_TIME;
	}

	public String getNOTIFY_TYPE() {
		return NOTIFY_TYPE;
	}

	public void setNOTIFY_TYPE(String nOTIFY_TYPE) {
		NOTIFY_TYPE = nOTIFY_TYPE;
	}

	public String getBUYER_EMAIL() {
		return BUYER_EMAIL;
	}

	public void setBUYER_EMAIL(String bUYER_EMAIL) {
		BUYER_EMAIL = bUYER_EMAIL;
	}

	public String getBUYER_ID() {
		return BUYER_ID;
	}

	public void setBUYER_ID(String bUYER_ID) {
		BUYER_ID = bUYER_ID;
	}

	public Double getTOTAL_FEE_ALIPAY() {
		return TOTAL_FEE_ALIPAY;
	}

	public void setTOTAL_FEE_ALIPAY(Double tOTAL_FEE_ALIPAY) {
		TOTAL_FEE_ALIPAY = tOTAL_FEE_ALIPAY;
	}

	public String getGMT_CLOSE() {
		return GMT_CLOSE;
	}

	public void setGMT_CLOSE(String gMT_CLOSE) {
		GMT_CLOSE = gMT_CLOSE;
	}

	public String getEXTER_INVOKE_IP() {
		return EXTER_INVOKE_IP;
	}

	public void setEXTER_INVOKE_IP(String eXTER_INVOKE_IP) {
		EXTER_INVOKE_IP = eXTER_INVOKE_IP;
	}

	public String getGMT_PAYMENT() {
		return GMT_PAYMENT;
	}

	public void setGMT_PAYMENT(String gMT_PAYMENT) {
		GMT_PAYMENT = gMT_PAYMENT;
	}
	
	public Double getTOTAL_FEE() {
		return TOTAL_FEE;
	}

	public void setTOTAL_FEE(Double tOTAL_FEE) {
		TOTAL_FEE = tOTAL_FEE;
	}

	@GenericGenerator(name = "generator", strategy = "uuid.hex")
	@Id
	@GeneratedValue(generator = "generator")
	@Column(name = "id", unique = true, nullable = false, length = 32)
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
