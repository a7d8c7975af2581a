/*
 * Captures what CommonLogger and DebugLogger write by attaching temporary WriterAppenders that
 * reuse the configured layouts, then compares the lines with their timestamps removed.
 */
package com.quarebex.platform.log;

import static org.junit.Assert.assertArrayEquals;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class LoggerTest {

	@Test
	public void loggersWriteLevelCallerAndMessageThroughTheConfiguredAppenders() {
		StringWriter common = attach("rootLogger", "common");
		StringWriter debug = attach("debugLogger", "debug");
		// Taking the line number on the same line as the call makes it equal to the caller line
		// the layout prints; putting the call on its own line would break the expected string.
		int line = new Throwable().getStackTrace()[0].getLineNumber(); CommonLogger.sta("开始同步");
		CommonLogger.info("无位置信息");
		DebugLogger.err("同步失败"); int debugLine = new Throwable().getStackTrace()[0].getLineNumber();
		// Detaching before the asserts means a failing assert never leaves the test appenders on
		// the loggers.
		detach("rootLogger", "common");
		detach("debugLogger", "debug");

		assertArrayEquals(new String[] { "STA common [LoggerTest.java:" + line + "] [开始同步]", "INFO common 无位置信息" },
				withoutTime(common));
		assertArrayEquals(new String[] { "ERR debug [LoggerTest.java:" + debugLine + "] [同步失败" }, withoutTime(debug));
	}

	// 在logger上挂一个与log4j.properties中appender同布局的WriterAppender
	private StringWriter attach(String logger, String appender) {
		StringWriter out = new StringWriter();
		// getAppender returns null when the logger has no appender of that name, so
		// log4j.properties must define it on that logger.
		WriterAppender copy = new WriterAppender(Logger.getLogger(logger).getAppender(appender).getLayout(), out);
		copy.setName("test-" + appender);
		Logger.getLogger(logger).addAppender(copy);
		return out;
	}

	private void detach(String logger, String appender) {
		Logger.getLogger(logger).removeAppender("test-" + appender);
	}

	// 去掉每行开头的 "yyyy-MM-dd HH:mm:ss "
	private String[] withoutTime(StringWriter out) {
		// split drops trailing empty strings, so the final newline adds no empty entry; two logged
		// lines give an array of two.
		String[] lines = out.toString().split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			lines[i] = lines[i].replaceFirst("^\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ", "");
		}
		return lines;
	}
}
