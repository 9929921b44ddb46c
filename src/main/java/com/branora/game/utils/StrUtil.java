/*
 * Null checks for strings: nullToStr replaces only null, so an empty string passes through.
 */
package com.branora.game.utils;

public class StrUtil {

	public static String nullToStr(String str, String def) {
		return str == null ? def : str;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
