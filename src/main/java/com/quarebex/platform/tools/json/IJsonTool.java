package com.quarebex.platform.tools.json;

/**
 * 对象转 JSON
 */
public interface IJsonTool {

	/**
	 * 将 bean 或 bean 的集合/数组转换为 JSON
	 */
	StringBuffer convertObj2json(Object obj);
}
