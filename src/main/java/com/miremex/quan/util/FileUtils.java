package com.miremex.quan.util;

/**
 * 文件名工具
 */
public class FileUtils {

	// 取 URL 最后一段作为本地文件名，null 得到 ""
	public static String getFileName(String url) {
		if (url == null) {
			return "";
		}
		// With no slash, lastIndexOf gives -1, so the whole string comes back.
		return url.substring(url.lastIndexOf("/") + 1);
	}
}
