// Stand-in for the Umeng social SDK's YiXin handler: keeps the app id, link and settings it is given;
// nothing is registered with YiXin.
package com.umeng.socialize.controller;

import android.content.Context;

public class UMYXHandler {

	private final String appId;
	private final boolean circle;
	private boolean loadingDialog = true;
	private boolean added;
	private String targetUrl;

	public UMYXHandler(Context context, String appId) {
		this(context, appId, false);
	}

	public UMYXHandler(Context context, String appId, boolean circle) {
		this.appId = appId;
		this.circle = circle;
	}

	public void enableLoadingDialog(boolean enabled) {
		loadingDialog = enabled;
	}

	public void addToSocialSDK() {
		added = true;
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}
}
