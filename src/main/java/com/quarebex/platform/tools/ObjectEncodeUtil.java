/*
 * Repairs String bean properties whose UTF-8 bytes were read as ISO-8859-1. convertObject walks
 * the properties through introspection and hands each value to redecode. redecode decides whether
 * a repair applies and returns either the replacement or null. The object is changed in place.
 */
package com.quarebex.platform.tools;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * 修复被容器按 ISO-8859-1 解码的 GET 参数（表单对象的 String 属性）
 */
public class ObjectEncodeUtil {

	private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * 对对象的每个可读写 String 属性：若其 ISO-8859-1 字节是合法的 UTF-8 且与原值不同，则替换为重新解码的值；
	 * 已正确解码的文本和纯 ASCII 保持不变。返回同一对象。
	 */
	public static Object convertObject(Object obj) {
		if (obj == null) {
			return null;
		}
		BeanInfo beanInfo;
		try {
			beanInfo = Introspector.getBeanInfo(obj.getClass());
		} catch (IntrospectionException e) {
			// If introspection fails, no property is touched.
			return obj;
		}
		for (PropertyDescriptor pd : beanInfo.getPropertyDescriptors()) {
			if (pd.getPropertyType() != String.class) {
				continue;
			}
			Method getter = pd.getReadMethod();
			Method setter = pd.getWriteMethod();
			if (getter == null || setter == null) {
				continue;
			}
			try {
				String value = (String) getter.invoke(obj);
				String fixed = redecode(value);
				if (fixed != null) {
					// null from redecode means the value is left as it is, so only repaired
					// properties are written back.
					setter.invoke(obj, fixed);
				}
			} catch (Exception e) {
				// 单个属性失败不影响其他属性
			}
		}
		return obj;
	}

	/**
	 * 返回重新按 UTF-8 解码的值；不需要修复时返回 null
	 */
	private static String redecode(String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		boolean nonAscii = false;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// A char above 0xFF cannot come from an ISO-8859-1 decode, so the text is already
			// proper Unicode.
			if (c > 0xFF) {
				return null;
			}
			if (c > 0x7F) {
				nonAscii = true;
			}
		}
		// Pure ASCII reads the same in both charsets, so there is nothing to repair.
		if (!nonAscii) {
			return null;
		}
		// REPORT makes invalid UTF-8 throw instead of inserting replacement characters. Genuine
		// Latin-1 text that is not valid UTF-8 is therefore left alone.
		CharsetDecoder decoder = UTF_8.newDecoder()
				.onMalformedInput(CodingErrorAction.REPORT)
				.onUnmappableCharacter(CodingErrorAction.REPORT);
		try {
			// Latin-1 maps chars 0 to 255 back to the exact original bytes. For example, "Ã©"
			// gives bytes C3 A9, which decode as "é".
			String decoded = decoder.decode(ByteBuffer.wrap(value.getBytes(ISO_8859_1))).toString();
			return decoded.equals(value) ? null : decoded;
		} catch (CharacterCodingException e) {
			return null;
		}
	}
}
