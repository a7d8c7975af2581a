/*
 * Static logging facade that sends each message to the log4j logger named "rootLogger" at a fixed
 * level chosen by the method, using KQLogLevel's custom and inherited levels. Each level has a
 * plain overload and a Throwable overload. The plain one passes null, so log4j prints no stack
 * trace. Every method except the two info overloads builds its text as the string from
 * LogFileTools.getFileNameAndLineNumber (given this class's fully qualified name), then the
 * message, then a closing "]".
 */
package com.quarebex.platform.log;

import org.apache.log4j.Logger;

public class CommonLogger {

	/**
	 * Logger.getLogger with a name returns that named logger, not the one Logger.getRootLogger
	 * gives, so its appenders and threshold come from configuration aimed at "rootLogger".
	 */
	private static final Logger COMMON_LOGGER = Logger.getLogger("rootLogger");

	/**
	 * Java evaluates the argument before log4j checks the level, so the prefix lookup runs even
	 * when the entry is then dropped. A null msg becomes the text "null" through string
	 * concatenation.
	 */
	public static void emergency(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.EMERGENCY,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", null);
	}
	public static void emergency(Object msg, Throwable t) {
		COMMON_LOGGER.log(KQLogLevel.EMERGENCY,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", t);
	}
	public static void alert(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.ALERT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", null);
	}
	public static void alert(Object msg, Throwable t) {
		COMMON_LOGGER.log(KQLogLevel.ALERT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", t);
	}
	/**
	 * EMERGENCY 50003, ALERT 50002 and CRITICAL 50001 all sit above log4j's FATAL at 50000, so
	 * they still pass a logger set to FATAL, which drops ERROR at 40000.
	 */
	public static void critical(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.CRITICAL,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", null);
	}
	public static void critical(Object msg, Throwable t) {
		COMMON_LOGGER.log(KQLogLevel.CRITICAL,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", t);
	}	
	/**
	 * NOTICE is 20001, one above INFO's 20000, so a logger at INFO keeps it and one at WARN
	 * (30000) drops it.
	 */
	public static void notice(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.NOTICE,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", null);
	}
	public static void notice(Object msg, Throwable t) {
		COMMON_LOGGER.log(KQLogLevel.NOTICE,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", t);
	}

	/**
	 * Unlike the other methods, info passes msg through untouched, with no prefix and no closing
	 * bracket. KQLogLevel.INFO is log4j's own INFO, inherited from Level.
	 */
	public static void info(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.INFO, msg,null);
	}

	public static void info(Object msg, Throwable ex) {
		COMMON_LOGGER.log(KQLogLevel.INFO, msg,ex);
	}
	
	/**
	 * WARN here and ERROR below are also inherited from Level, so they keep log4j's 30000 and
	 * 40000 rather than the WAR and ERR levels.
	 */
	public static void warn(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.WARN,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", null);
	}

	public static void warn(Object msg, Throwable t) {
		COMMON_LOGGER.log(KQLogLevel.WARN,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", t);
	}

	public static void error(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.ERROR,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", null);
	}

	public static void error(Object msg, Throwable t) {
		COMMON_LOGGER.log(KQLogLevel.ERROR,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", t);
	}
	
	/**
	 * STA through HBT hold 10001 to 10008, between DEBUG (10000) and INFO (20000). With this
	 * logger at INFO, sta("x") is discarded, while at DEBUG it is written as the prefix followed
	 * by x].
	 */
	public static void sta(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.STA,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", null);
	}
	
	public static void sta(Object msg,Throwable ex) {
		COMMON_LOGGER.log(KQLogLevel.STA,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]", ex);
	}
	
	public static void end(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.END,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",null);
	}
	
	public static void end(Object msg,Throwable ex) {
		COMMON_LOGGER.log(KQLogLevel.END,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",ex);
	}
	
	public static void dat(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.DAT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",null);
	}
	
	public static void dat(Object msg,Throwable ex) {
		COMMON_LOGGER.log(KQLogLevel.DAT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",ex);
	}
	
	public static void crt(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.CRT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",null);
	}
	
	public static void crt(Object msg,Throwable ex) {
		COMMON_LOGGER.log(KQLogLevel.CRT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",ex);
	}
	
	public static void dec(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.DEC,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",null);
	}
	
	public static void dec(Object msg,Throwable ex) {
		COMMON_LOGGER.log(KQLogLevel.DEC,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",ex);
	}
	
	public static void sql(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.SQL,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",null);
	}
	
	public static void sql(Object msg,Throwable ex) {
		COMMON_LOGGER.log(KQLogLevel.SQL,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",ex);
	}
	
	public static void msg(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.MSG,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",null);
	}
	
	public static void msg(Object msg,Throwable ex) {
		COMMON_LOGGER.log(KQLogLevel.MSG,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",ex);
	}
	
	public static void hbt(Object msg) {
		COMMON_LOGGER.log(KQLogLevel.HBT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",null);
	}
	
	public static void hbt(Object msg,Throwable ex) {
		COMMON_LOGGER.log(KQLogLevel.HBT,LogFileTools.getFileNameAndLineNumber("com.quarebex.platform.log.CommonLogger") + msg + "]",ex);
	}
}
