/*
 * Scrambles a string by shifting each character forward through a fixed 40-character table and
 * appending random padding, one character per key step. Uncode reverses this by shifting back and
 * dropping that padding. Both methods reduce the key modulo 9 and fall back to a shared static
 * default when the result is 0; for example, key 13 becomes 4, and key 18 uses the default.
 */
package com.quarebex.platform.tools;

/**
 * 字符加密解密的工具包
 * 
 * <pre>
 * <p>key的作用，是决定字符大小顺序的权限。</p>
 * <p>Dcode(4, str); 且str='a' 则'a'的index值为10。则返回值为kcstr[14]='e';</p>
 * <p>Uncode(4, str); 且str='e' 则'e'的index值为14。则返回值为kcstr[10]='a';</p>
 * 
 * @see 如果要添加加密字符则修改kstr即可，且尽量做添加后置的情况。这样索引值不会发生偏移。
 */
public class RxsCodeTool
{
	/**
	 * 加密解密使用的字符表
	 */
	public final static String kstr = "0123456789abcdefghijklmnopqrstuvwxyz.-_@";
	
	/**
	 * kcstr为具体加密或解密时的字符顺序。 如果要添加加密字符则修改kstr即可，且尽量做添加后置的情况。这样索引值不会发生偏移。
	 */
	public static char[] kcstr = kstr.toCharArray();

	/**
	 * key的默认值
	 */
	private static int defaultKey = 5;

	public RxsCodeTool()
	{
	}

	public RxsCodeTool(int key)
	{
		// Writes the static default, so it changes the fallback key for every later call, not just
		// for this instance.
		defaultKey = key;
	}

	public static String Dcode(int key, String str)
	{
		key = key % 9;
		key = (key == 0) ? defaultKey : key;

		if (str == null || "".equals(str))
			return "";

		char[] cstr = str.toCharArray();
		char[] nstr = new char[cstr.length + key];

		for (int i = 0; i < cstr.length; i++)
		{
			char c = cstr[i];
			// With key 4, 'z' (35) becomes '@' (39) and '@' wraps to '3'. A character missing from
			// the table has index -1 and maps to index key - 1, which Uncode does not turn back.
			nstr[i] = kcstr[(kstr.indexOf(c) + key) % kstr.length()];
		}

		for (int i = 0; i < key; i++)
		{
			nstr[cstr.length + i] = kcstr[((int) (Math.random() * 100)) % kstr.length()];
		}
		return String.valueOf(nstr);
	}

	public static String Uncode(int key, String str)
	{

		key = key % 9;
		key = (key == 0) ? defaultKey : key;
		if (str == null || "".equals(str))
			return "";

		char[] cstr = str.toCharArray();
		// A string shorter than the effective key gives a negative size and throws
		// NegativeArraySizeException.
		char[] nstr = new char[cstr.length - key];
		for (int i = 0; i < cstr.length - key; i++)
		{
			char c = cstr[i];
			nstr[i] = kcstr[(kstr.indexOf(c) - key + kstr.length()) % kstr.length()];
		}
		return String.valueOf(nstr);
	}
}
