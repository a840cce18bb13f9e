// Stand-in for the Umeng social SDK's SocializeConfig: keeps the WeChat handlers the app adds and the
// platforms it removes from the share panel.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class SocializeConfig {

	private final List<UMWXHandler> handlers = new ArrayList<UMWXHandler>();
	private final Set<SHARE_MEDIA> removed = EnumSet.noneOf(SHARE_MEDIA.class);

	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		return add(new UMWXHandler(appId, contentUrl, false));
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		return add(new UMWXHandler(appId, contentUrl, true));
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
		removed.addAll(Arrays.asList(platforms));
	}

	private UMWXHandler add(UMWXHandler handler) {
		handlers.add(handler);
		return handler;
	}
}
