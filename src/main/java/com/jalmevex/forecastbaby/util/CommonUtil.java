/*
 * Static checks on typed heights: one accepts only plain decimals, the other spots dial-pad
 * symbols.
 */
package com.jalmevex.forecastbaby.util;

import java.util.regex.Pattern;

public class CommonUtil {

	/**
	 * 是否为普通的十进制数字，如 "175"、"160.5"
	 */
	public static boolean isDecimalNumber(String str) {
		// matches() must cover the whole string, so "", "160." and "1.2.3" all fail.
		return str.matches("\\d+(\\.\\d+)?");
	}

	/**
	 * 是否含有拨号键盘上的特殊字符：+ * # , ; ( ) / - 和空格
	 */
	public static boolean checkSpecial(String str) {
		return Pattern.compile("[+*#,;()/\\- ]").matcher(str).find();
	}
}
