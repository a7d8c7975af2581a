/*
 * Implements log4j's LoggerFactory; makeNewLoggerInstance returns null for any requested name.
 */
package com.quarebex.platform.log;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

public class KQLoggerFactory implements LoggerFactory {
 
	public KQLoggerFactory(){}
	
	@Override
	public Logger makeNewLoggerInstance(String name) {
		return null;
	}

}
