/*
 * Static helpers for a lowercase hex MD5 of a UTF-8 string and for random digit strings drawn from
 * one shared SecureRandom.
 */
package com.quarebex.platform.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 通用工具：MD5 摘要、随机编号
 */
public class CommonUtil {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 字符串（UTF-8）的 MD5，小写十六进制；null 返回 null
	 */
	public static String md5(String s) {
		if (s == null) {
			return null;
		}
		// MD5 and UTF-8 are both required on every Java platform, so the checked exceptions are
		// rethrown unchecked.
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(s.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Each byte gives two hex digits, high nibble first. Masking with 0x0F drops the
				// sign extension of negative bytes; byte 0xAB gives "ab". The 16 digest bytes make
				// 32 characters.
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
				out[i * 2 + 1] = HEX[digest[i] & 0x0F];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 生成指定位数的随机数字串
	 */
	public static String buildNumber(int length) {
		// A zero or negative length yields an empty string, and the clamp keeps StringBuilder from
		// receiving a negative capacity. Leading zeros are kept.
		StringBuilder sb = new StringBuilder(length > 0 ? length : 0);
		for (int i = 0; i < length; i++) {
			sb.append((char) ('0' + RANDOM.nextInt(10)));
		}
		return sb.toString();
	}
}
