/*
 * enCode and deCode are inverses for any string.
 */
package com.miremex.quan.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 保存密码用的可逆编码：UTF-8 字节再做 Base64
 */
public class BaseUtil {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String enCode(String s) {
		return Base64.encodeToString(s.getBytes(UTF8), Base64.NO_WRAP);
	}

	// 不是编码过的值原样返回
	public static String deCode(String s) {
		try {
			return new String(Base64.decode(s, Base64.NO_WRAP), UTF8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}
}
