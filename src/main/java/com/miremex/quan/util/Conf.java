/*
 * String constants for an API key, app keys or ids for sharing services, and a report and event
 * id. Being compile-time constants, they are inlined into code that uses them.
 */
package com.miremex.quan.util;

public class Conf {
	public final static String APIKEY="YOUR_API_KEY";
	public final static String WEIXINKEY="YOUR_WEIXIN_APP_ID";
	public final static String QQFRIENDKEY="YOUR_QQ_APP_ID";
	public final static String SINAKEY="YOUR_SINA_APP_KEY";
	public final static String YIXINKEY="YOUR_YIXIN_APP_ID";
	public final static String QQWEIBOKEY="YOUR_QQ_WEIBO_APP_KEY";
	public final static String KAIXINKEY="YOUR_KAIXIN_APP_KEY";
	public final static String RENRENKEY="YOUR_RENREN_APP_ID";
	
	
	public final static String reportId="YOUR_REPORT_ID";
	public final static String eventId="1";
	

}
