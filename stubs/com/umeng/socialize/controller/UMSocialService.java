// Stand-in for the Umeng social SDK's share service: keeps the text, the image and the per-platform
// contents the app hands it, and the screen that asked for the share panel. It shows no panel and
// sends nothing.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private final Map<Class<?>, UMediaObject> media = new HashMap<Class<?>, UMediaObject>();
	private String shareContent;
	private Activity shareActivity;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String text) {
		shareContent = text;
	}

	public String getShareContent() {
		return shareContent;
	}

	/** Keeps the latest media of each kind (an image, or one platform's content). */
	public boolean setShareMedia(UMediaObject object) {
		media.put(object.getClass(), object);
		return true;
	}

	public <T extends UMediaObject> T getShareMedia(Class<T> kind) {
		return kind.cast(media.get(kind));
	}

	public void openShare(Activity activity, boolean forceLogin) {
		shareActivity = activity;
	}

	/** The screen that last opened the share panel. */
	public Activity getShareActivity() {
		return shareActivity;
	}
}
