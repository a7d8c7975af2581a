/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.quarebex.app.pay.alipay.sign;

/**
 * 自定义异常处理
 */
public class CustomProcessException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	public CustomProcessException(String info){
		super(info);
	}
}
