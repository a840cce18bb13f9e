// Stand-in for the Umeng social SDK's SHARE_MEDIA: the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only DOUBAN here; Umeng's enum lists many platforms.
	 */
	DOUBAN
}
