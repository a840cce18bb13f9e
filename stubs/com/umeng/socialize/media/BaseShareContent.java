// Stand-in for the Umeng social SDK's BaseShareContent: the title, text, link and image of one
// platform's share, kept as the app sets them.
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {

	private String title;
	private String shareContent;
	private String targetUrl;
	private String appWebSite;
	private UMImage image;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setShareContent(String text) {
		shareContent = text;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setAppWebSite(String url) {
		appWebSite = url;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}

	public void setShareMedia(UMImage image) {
		this.image = image;
	}

	public UMImage getShareImage() {
		return image;
	}
}
