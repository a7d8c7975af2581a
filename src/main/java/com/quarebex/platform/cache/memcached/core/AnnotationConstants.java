/*
 * Holds the shared prefix that the cache annotations use as their default namespace.
 */
package com.quarebex.platform.cache.memcached.core;

public interface AnnotationConstants {
	public final String DEFAULT_STRING = "[unassigned]";
	/** key的前缀命名空间 */
	public final String NAMESPACE = "YOUGOU_";
}
