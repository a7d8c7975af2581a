package com.quarebex.app.pay.alipay;

/**
 * 系统常量定义
 * 
 */

public class Consts {

	/**
	 * 支付宝返回的交易结果成功
	 */
	public static String ALIPAY_RESULT_SUCCESS = "1";

	/**
	 * 付款成功
	 */
	public static int ORDER_PAY_STATUS_OK = 2;

	/**
	 * 未支付
	 */
	public static int ORDER_PAY_STATUS_NOPAY = 1;

	/**
	 * 异常
	 */
	public static int ORDER_PAY_STATUS_ERROR = 3;

	/**
	 * 超时未支付订单付款
	 */
	public static int ORDER_PAY_STATUS_TIMEOUT = 4;

	/**
	 * 支付成功,但是购票返回异常.此订单需要退款
	 */
	public static int ORDER_PAY_STATUS_TICKETOUT = 5;

	/**
	 * 订单取消
	 */
	public static int ORDER_PAY_STATUS_CANCEL = 6;

}
