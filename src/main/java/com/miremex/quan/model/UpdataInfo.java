/*
 * Plain holder for an update check; when the JSON omits a field, version, description and apkurl
 * stay null and versionCode stays 0.
 */
package com.miremex.quan.model;

/**
 * 版本更新信息，由 Gson 按字段名从更新地址的 JSON 读出
 */
public class UpdataInfo {

	private String version;
	private int versionCode;
	private String description;
	private String apkurl;

	public String getVersion() {
		return version;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getDescription() {
		return description;
	}

	public String getApkurl() {
		return apkurl;
	}
}
