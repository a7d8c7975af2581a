/*
 * Pins the behaviour of the static helpers RxsCodeTool, StringTools and IDTools with concrete
 * inputs and outputs.
 */
package com.quarebex.platform.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ToolsTest {

	@Test
	public void rxsCodeRoundTripsAndPadsWithKeyCharacters() {
		String plain = "admin@quarebex.com_01-x";
		String coded = RxsCodeTool.Dcode(4, plain);
		// Coding with key 4 adds four characters, and Uncode with the same key restores the text.
		assertEquals(plain.length() + 4, coded.length());
		assertEquals("e", RxsCodeTool.Dcode(4, "a").substring(0, 1));
		assertEquals(plain, RxsCodeTool.Uncode(4, coded));
		// key为9的倍数时用默认key 5
		assertEquals(plain.length() + 5, RxsCodeTool.Dcode(9, plain).length());
		// 9 and 18 are both multiples of 9, so both fall back to key 5 and the text round-trips.
		assertEquals(plain, RxsCodeTool.Uncode(18, RxsCodeTool.Dcode(9, plain)));
		assertEquals("", RxsCodeTool.Dcode(4, ""));
	}

	@Test
	public void stringToolsReplaceSplitAndFormat() {
		assertEquals("a-b-c-", StringTools.replace("a, b, c, ", ", ", "-"));
		assertEquals("abc", StringTools.replace("abc", "x", "y"));
		String none = "abc";
		// An empty search string returns the very same instance, and a null input returns null.
		assertSame(none, StringTools.replace(none, "", "y"));
		assertNull(StringTools.replace(null, "a", "b"));

		// Each character of ",;" is a delimiter and empty tokens are dropped; a limit of 2 keeps
		// only the first two tokens, 9 is more than there are, and 0 keeps them all.
		assertArrayEquals(new String[] { "a", "b", "c" }, StringTools.split("a,,b;c", ",;", 0));
		assertArrayEquals(new String[] { "a", "b" }, StringTools.split("a,b,c", ",", 2));
		assertArrayEquals(new String[] { "a", "b", "c" }, StringTools.split("a,b,c", ",", 9));
		// An empty input gives null, not an empty array.
		assertNull(StringTools.split("", ",", 0));

		// Numbers are left-padded with zeros to the width, while a longer string stays whole.
		assertEquals("0042", StringTools.format(42, 4));
		assertEquals("12345", StringTools.format("12345", 4));
	}

	@Test
	public void randomNumberStringsUseEveryDigit() {
		Set<Character> firstDigits = new HashSet<Character>();
		for (int i = 0; i < 300; i++) {
			String s = StringTools.generateRandomString(12);
			assertTrue(s, s.matches("\\d{12}"));
			firstDigits.add(s.charAt(0));
		}
		// All ten digits must appear first across 300 draws, so a leading zero is allowed; a fair
		// generator misses some digit with a chance of about 10 × 0.9^300, near 2e-13.
		assertEquals(10, firstDigits.size());
	}

	@Test
	public void sessionIdCarriesModuleManagerAndTypes() {
		// The four values put into the id come back out through their own getters.
		String id = IDTools.generateSessionID(7, 31, 2, 5);
		assertEquals(7, IDTools.getModuleIDFromSession(id));
		assertEquals(31, IDTools.getManagerIDFromSession(id));
		assertEquals(2, IDTools.getManagerTypeFromSession(id));
		assertEquals(5, IDTools.getSessionType(id));
	}
}
