/*
 * Checked exception holding only a message; callers must declare or catch it.
 */
package com.quarebex.app.Advanced.common;

//提示的异常信息
public class SDKRuntimeException extends Exception {
	private static final long serialVersionUID = 1L;

	public SDKRuntimeException(String message) {
        super(message);
	}
}
