/*
 * Checked exception that holds only a message; because it extends Exception, callers must catch or
 * declare it.
 */
package com.quarebex.app.pay.tenpay.common;

/**
 * 类说明：系统运行时，需要抛出的异常信息
 */
public class SDKRuntimeException extends Exception {

	private static final long serialVersionUID = 1L;

	public SDKRuntimeException(String info){
		super(info);
	}
}
