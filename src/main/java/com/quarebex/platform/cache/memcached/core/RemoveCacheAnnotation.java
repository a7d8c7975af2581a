/*
 * Marks a method, readable at run time, whose cache entry is to be removed. The entry is addressed
 * by a required client and key, and its namespace defaults to the shared prefix.
 */
package com.quarebex.platform.cache.memcached.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 删除缓存数据
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RemoveCacheAnnotation {
	String namespace() default AnnotationConstants.NAMESPACE;

	/** 缓存客户端 */
	CacheClientEnum clientName();

	/** 缓存key */
	String assignCacheKey();
}
