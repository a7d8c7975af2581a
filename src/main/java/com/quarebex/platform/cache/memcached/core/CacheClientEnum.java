/*
 * Names the thirteen cache clients a cache annotation can target through clientName.
 */
package com.quarebex.platform.cache.memcached.core;

/**
 * 缓存的客户端
 */
public enum CacheClientEnum {
	mclient1, mclient2, mclient3, mclient4, orderclient1, menuclient1, memberclient1, memberclient2, brandclient1, commonclient2, commonclient1, cuxiaoclient1,cuxiaoclient2
}
