/*
 * Static string helpers for replacement, quote-aware search, percent-escaping, tokenizing,
 * reversing, random digits, digit checks, trimming and zero-padding. encodeParam builds on
 * replace, and the format methods supply the fixed-width padding used by IDTools. replace,
 * indexOfBesideQuote, encodeParam and split return without throwing on null input, while convert,
 * checkNumber, trimChar and format(String, int) dereference their argument.
 */
package com.quarebex.platform.tools;

import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * 系统公共辅助功能函数定义.
 */
public class StringTools {
    private static final int FIX_NUMBER10 = 10;

    private static final int FIX_NUMBER9 = 9;

    private static final byte FIX_NUMBER = -1;

    private static final int MAX_FILE_NAME_LEN = 30;

    private static Random rand = null;

    public StringTools() {
    }

    public static String replace(String original, String find, String replace) {
        if (original != null && find != null && replace != null) {
            int findLen = find.length();
            int originalLen = original.length();
            if (originalLen != 0 && findLen != 0) {
                StringBuffer sb = new StringBuffer();
                int begin = 0;

                // Scans left to right and resumes after each match, so matches never overlap:
                // replace("aaa", "aa", "b") gives "ba".
                for (int i = original.indexOf(find); i != -1; i = original
                        .indexOf(find, begin)) {
                    sb.append(original.substring(begin, i));
                    sb.append(replace);
                    begin = i + findLen;
                }

                // Copies the tail after the last match; with no match at all, begin stays 0 and
                // the whole original is copied.
                if (begin < originalLen) {
                    sb.append(original.substring(begin));
                }

                return sb.toString();
            } else {
                return original;
            }
        } else {
            return original;
        }
    }

    public static int indexOfBesideQuote(String src, int offset, char c) {
        boolean beside = true;
        if (src == null) {
            return -1;
        } else {
            int srcLength = src.length();
            if (offset < srcLength && offset >= 0) {
                for (int i = offset; i < srcLength; i++) {
                    char cur = src.charAt(i);
                    // beside starts true, assuming offset lies outside quotes. A quote toggles it
                    // unless a backslash precedes it, and the character before offset is not
                    // inspected. For example, in a"b,c",d a search for ',' from 0 skips index 3
                    // and returns 6.
                    if ('"' == cur
                            && (i == offset || src.charAt(i - 1) != '\\')) {
                        beside = !beside;
                    } else if (cur == c && beside) {
                        return i;
                    }
                }

                return -1;
            } else {
                return -1;
            }
        }
    }

    public static String encodeParam(String str) {
        String original = str;
        // '%' first, so the escapes added below are not encoded again
        original = replace(original, "%", "%25");
        original = replace(original, "$", "%24");
        original = replace(original, "&", "%26");
        original = replace(original, "*", "%2A");
        original = replace(original, "+", "%2B");
        original = replace(original, ",", "%2C");
        original = replace(original, "-", "%2D");
        original = replace(original, ".", "%2E");
        original = replace(original, "/", "%2f");
        original = replace(original, "?", "%3f");
        original = replace(original, "@", "%40");
        // Characters outside this list, such as space or '=', pass through unchanged, so "a&b c"
        // becomes "a%26b c".
        return original;
    }

    /**
     * split out some tokens from the given string.
     */
    public static String[] split(String original, String delimiter, int max) {
        int maxCount = max;
        if (original != null && !original.equals("") && delimiter != null
                && !delimiter.equals("")) {
            // StringTokenizer treats each delimiter character as a separator and skips empty
            // tokens, so split("a,,b;c", ",;", 2) returns {"a", "b"}.
            StringTokenizer tokenizer = new StringTokenizer(original, delimiter);
            String[] ret;
            // A max of zero or less returns every token. A positive max is capped at the token
            // count, so no array slot is left null.
            if (maxCount <= 0) {
                ret = new String[tokenizer.countTokens()];
                int i = 0;

                while (tokenizer.hasMoreTokens()) {
                    ret[i] = tokenizer.nextToken();
                    ++i;
                }
                return ret;
            } else {

                if (maxCount > tokenizer.countTokens()) {
                    maxCount = tokenizer.countTokens();
                }

                ret = new String[maxCount];
                for (int i = 0; i < maxCount && tokenizer.hasMoreTokens(); ++i) {
                    ret[i] = tokenizer.nextToken();
                }
                return ret;
            }

        } else {
            // A null or empty original or delimiter yields null, not an empty array.
            return null;
        }
    }

    /**
     * convert a string to the reversed one.
     */
    public static String convert(String original) {
        char[] a = new char[original.length()];
        int len = original.length();
        for (int i = 0; i < len; i++) {
            a[i] = original.charAt(len - i - 1);
        }
        return new String(a);
    }

    /**
     * get a random number string of the given length, seeded with the current
     * system time.
     */
    public static String generateRandomString(int num) {
        int bits = num;
        if (rand == null) {
            rand = new Random(new Date().getTime());
        }
        if (bits <= 0) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(FIX_NUMBER10);
        String temp;
        // Each nextInt(10) adds exactly one digit, so both loops lower bits by one per pass and
        // the result has num digits. For example, num 12 takes three digits here and nine in the
        // next loop.
        while (bits > FIX_NUMBER9) {
            temp = String.valueOf(rand.nextInt(FIX_NUMBER10)); // 0-9
            buffer.append(temp);
            bits -= temp.length();
        }
        // the remaining digits are added one number at a time
        String temp1;
        while (bits > 0) {
            temp1 = String.valueOf(rand.nextInt(FIX_NUMBER10)); // 0-9
            buffer.append(temp1);
            bits -= temp1.length();
        }
        return buffer.toString();
    }

    /**
     * check if the string is number format! if not ,return null; else return
     * the string after truncated!
     */
    public static String checkNumber(String number, int maxLen) {
        String result = number;
        // Truncates before checking, so only the first maxLen characters must be digits: ("12a45",
        // 2) gives "12" but ("12a45", 3) gives null.
        if (maxLen < number.length()) {
            result = number.substring(0, maxLen);
        }
        for (int i = 0; i < result.length(); i++) {
            if ('0' > result.charAt(i) || '9' < result.charAt(i)) {
                return null;
            }
        }
        return result;
    }

    /*
     * remove the given char repeated before and behind a string. Such as
     * "  1223 " with a space char.
     */
    public static String trimChar(String str, char cr) {
        // -1 means no leading cr was found, which leads to the final branch that keeps the start
        // of the string.
        int beginIndex = FIX_NUMBER;
        int endIndex = str.length();

        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == cr) {
                beginIndex = i + 1;
            } else {
                break;
            }
        }
        // Reached when every character equals cr, so "xxx" trimmed of 'x' gives an empty string.
        if (beginIndex >= str.length()) {
            return "";
        }

        for (int i = str.length() - 1; i >= 0; i--) {
            if (str.charAt(i) == cr) {
                endIndex = i;
            } else {
                break;
            }
        }
        if (endIndex <= 0) {
            return "";
        }

        if (beginIndex >= 0 && endIndex >= 0) {
            // Example: "xx12x" trimmed of 'x' gives beginIndex 2 and endIndex 4, so the result is
            // "12".
            return str.substring(beginIndex, endIndex);
        } else if (beginIndex >= 0) {
            return str.substring(beginIndex);
        } else {
            return str.substring(0, endIndex);
        }
    }

    /**
     * used to format an integer to a string with a fixed length, automatically
     * filled head with zero.
     */
    public static String format(int target, int length) {
        return format("" + target, length);
    }

    /**
     * used to format a string with a fixed length, automatically filled head
     * with zero.
     */
    public static String format(String target, int length) {
        StringBuffer buffer = new StringBuffer(length);
        // A negative lackLen adds no zeros and nothing is cut. So format(7, 4) gives "0007" while
        // format(12345, 4) keeps all five digits, and format(-5, 3) puts the zero before the sign,
        // giving "0-5".
        int lackLen = length - target.length();
        for (int i = 0; i < lackLen; i++) {
            buffer.append('0');
        }
        buffer.append(target);
        return buffer.toString();
    }

}
