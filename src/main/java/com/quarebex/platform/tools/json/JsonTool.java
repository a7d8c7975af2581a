/*
 * Serializes any object to JSON with json-lib, producing an array for collections and Java arrays
 * and an object otherwise. Every property named attributes that holds a {...} string becomes a
 * nested JSON object.
 */
package com.quarebex.platform.tools.json;

import java.util.Collection;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;
import net.sf.json.util.CycleDetectionStrategy;

/**
 * 基于 json-lib 的对象转 JSON 实现
 */
public class JsonTool implements IJsonTool {

	@Override
	public StringBuffer convertObj2json(Object obj) {
		JsonConfig config = new JsonConfig();
		// LENIENT lets object graphs with back-references serialize instead of failing on the
		// cycle.
		config.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
		// 树节点的 attributes 为 JSON 对象字符串，输出为嵌套对象
		config.registerJsonValueProcessor("attributes", new AttributesValueProcessor());
		String json;
		// JSONObject cannot represent a collection or an array, so these take the JSONArray path.
		if (obj instanceof Collection || (obj != null && obj.getClass().isArray())) {
			json = JSONArray.fromObject(obj, config).toString();
		} else {
			json = JSONObject.fromObject(obj, config).toString();
		}
		return new StringBuffer(json);
	}

	/**
	 * 将形如 {...} 的字符串转换为 JSON 对象，其他值不变
	 */
	private static class AttributesValueProcessor implements JsonValueProcessor {

		@Override
		public Object processArrayValue(Object value, JsonConfig jsonConfig) {
			// Array elements pass through unchanged; only object properties are parsed.
			return value;
		}

		@Override
		public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
			if (value instanceof String) {
				String str = ((String) value).trim();
				// Only braces after trimming trigger parsing; a string like "[1,2]" or plain text
				// stays a string.
				if (str.startsWith("{") && str.endsWith("}")) {
					try {
						return JSONObject.fromObject(str);
					} catch (JSONException e) {
						// Malformed text keeps its original string form.
						return value;
					}
				}
			}
			return value;
		}
	}
}
