// Stand-in for the Umeng social SDK's WeChat handler: keeps the app id, link and titles it is given.
package com.umeng.socialize.controller;

public class UMWXHandler {

	private final String appId;
	private final String contentUrl;
	private final boolean circle;
	private String title;

	public UMWXHandler(String appId, String contentUrl, boolean circle) {
		this.appId = appId;
		this.contentUrl = contentUrl;
		this.circle = circle;
	}

	public void setWXTitle(String title) {
		this.title = title;
	}

	public void setCircleTitle(String title) {
		this.title = title;
	}
}
