package com.quarebex.platform.cache.memcached.core;

/**
 * AOP 增强 缓存
 * 
 *             
 */
public class RemoveCacheAdvice {
}
