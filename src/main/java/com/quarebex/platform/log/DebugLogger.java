/*
 * Static facade over the log4j logger named "debugLogger", with a pair of methods for each short
 * KQLogLevel from STA to ERR, one with and one without a Throwable. Every method prepends the
 * string LogFileTools.getFileNameAndLineNumber returns for this class's fully qualified name and,
 * unlike CommonLogger, appends no closing bracket.
 */
package com.quarebex.platform.log;

import org.apache.log4j.Logger;

public class DebugLogger {
	
	/**
	 * Looked up once by name, so its level and appenders come from configuration aimed at
	 * "debugLogger", separate from the logger CommonLogger writes to.
	 */
	private static final  Logger DEBUG_LOGGER = Logger.getLogger("debugLogger");

	/**
	 * All eleven levels used here lie between 10001 and 10011, so a logger level of INFO or above
	 * silences this whole class and DEBUG enables all of it. A threshold of HBT (10008) keeps hbt,
	 * inf, war and err and drops the rest.
	 */
	public static void sta(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.STA,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger")+msg, null);
	}
	
	public static void sta(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.STA,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger")+msg, t);
	}
	public static void end(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.END,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void end(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.END,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}
	public static void dat(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.DAT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void dat(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.DAT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}
	public static void crt(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.CRT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void crt(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.CRT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}
	public static void dec(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.DEC,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void dec(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.DEC,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}
	
	public static void sql(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.SQL,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void sql(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.SQL,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}	
	
	public static void msg(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.MSG,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void msg(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.MSG,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}

	public static void hbt(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.HBT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void hbt(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.HBT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}
	/**
	 * inf uses INF at 10009, not log4j's INFO, so it is filtered like the other debug levels.
	 */
	public static void inf(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.INF,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void inf(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.INF,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}
	public static void war(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.WAR,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void war(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.WAR,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}

	/**
	 * ERR is 10011, far below log4j's ERROR at 40000, so err output disappears at an INFO
	 * threshold that still lets CommonLogger.error through.
	 */
	public static void err(Object msg) {
		DEBUG_LOGGER.log(KQLogLevel.ERR,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, null);
	}
	public static void err(Object msg,Throwable t) {
		DEBUG_LOGGER.log(KQLogLevel.ERR,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.DebugLogger") + msg, t);
	}


}
