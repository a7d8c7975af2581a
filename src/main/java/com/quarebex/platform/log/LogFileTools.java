/*
 * Builds a log prefix like "[File.java:42] [" from the current stack. The frame just outside the
 * last frame of the named class is taken as the caller.
 */
package com.quarebex.platform.log;

/**
 * 日志定位工具：取调用日志类的代码位置
 */
public class LogFileTools {

	/**
	 * 在当前线程调用栈中找到最后一个属于 className 的帧之后的第一帧，返回 "[文件名:行号] ["
	 */
	public static String getFileNameAndLineNumber(String className) {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		int last = -1;
		for (int i = 0; i < stack.length; i++) {
			// This keeps overwriting, so when the class calls itself, its outermost frame wins.
			// Class absent, or outermost: only "[" is returned.
			if (stack[i].getClassName().equals(className)) {
				last = i;
			}
		}
		if (last < 0 || last + 1 >= stack.length) {
			return "[";
		}
		StackTraceElement caller = stack[last + 1];
		String fileName = caller.getFileName() != null ? caller.getFileName() : "Unknown Source";
		return "[" + fileName + ":" + caller.getLineNumber() + "] [";
	}
}
