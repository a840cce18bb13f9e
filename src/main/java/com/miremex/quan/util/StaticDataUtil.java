/*
 * Shared constants: the web service base address, service method names, two user-facing message
 * strings, and integer codes that tell Handler messages apart.
 */
package com.miremex.quan.util;

public class StaticDataUtil {

	
	/**
	 * Read once from the "webservice.url" system property when the class initializes, so setting
	 * the property later has no effect; the default ends in a slash, so a method name appended to
	 * it needs no separator.
	 */
	public static final String BASEURL = System.getProperty("webservice.url", "https://203.0.113.10:8089/WebService.asmx/");
	/**
	 * An absolute address on its own, not a method name relative to BASEURL.
	 */
	public static final String MBIYABIURL ="http://m.deals.example/detail/";
	public static final String PROMOTIONURL ="GetPromotionsListForAndroid";
	public static final String INFOREVIEWLISTURL ="GetInfoReview";
	public static final String USERREVIEWURL ="GetUserReview";
	public static final String REGISTERURL ="Register";
	public static final String LOGINURL ="Login";
	public static final String GETINFOLISTURL ="GetInfoListWithHomeshowAndIstop";
	public static final String SEARCHCOUNTURL ="GetSearchCount";
	public static final String POSTINFOURL ="PostInfoInsert";
	public static final String MESSAGEURL ="GetMessageList";
	public static final String POSTREVIEWURL ="ReviewInfoInsert";
	public static final String VOTEURL ="Vote";
	public static final String GETCOLLECTLISTURL ="GetCollectInfo";
	public static final String SETCOLLECTURL ="SetCollectInfo";
	public static final String POSTINFOURLWITHDEVICENAME ="PostInfoInsertWithDeviceName";
	public static final String GETQUANLISTURL ="GetGiftListQuery";
	public static final String GETGIFTDETAILURL ="GetGiftDetail";
	public static final String GetUserExChangeListQueryURL ="GetUserExChangeListQuery";
	public static final String CHECKINURL ="CheckIn";
	/**
	 * User-facing message text rather than a service method name, like ALREADYLOADINGALL below.
	 */
	public static final String WANGLUOBUGEILI ="貌似网络不给力";
	public static final String GetUserExchangeApplyURL ="UserExchangeApply";
	public static final String ALREADYLOADINGALL ="全部信息已加载完";
	public static final String GETCOUPONMALLLISTQUERYURL ="GetCouponMallListQuery";
	// Handler 消息提示常量
	public static final int REFRESHNOMORE = 1;
	public static final int REFRESHTIMEOUT = 3;
	public static final int LOADMORETIMEOUT = 4;
	public static final int LOADNOMORE = 5;
	public static final int PROMOTIONDATAOK = 6;
	public static final int PROMOTIONDATAFAILED = 7;
	public static final int TOPINFODATAOK = 8;
	public static final int TOPINFODATANULL = 9;
	public static final int STARTINIT = 10;
	public static final int REFRESHSUCCESS = 11;
	public static final int LOADMORESUCCESS = 12;
	public static final int LOGINSUCCESS = 13;
	public static final int LOGINFAILED = 14;
	public static final int LOGINTIMEOUT = 15;
	public static final int CHECKINSUCCESS = 16;
	public static final int CHECKINFAILED = 17;
	public static final int CHECKINTIMEOUT = 18;
	public static final int CHECKINALREADY = 19;
	public static final int VOTESUCCESS = 21;
	public static final int VOTEFAIL = 22;
	public static final int VOTEARLEADY = 23;
	public static final int COLLECTLISTREFRESHTIMEOUT = 24;
	public static final int COLLECTLISTLOADMORETIMEOUT = 25;
	public static final int COLLECTLISTNOMORE = 26;
	/**
	 * Collect-related codes 24 to 29 cover both the collect list and the set-collect action.
	 */
	public static final int SETCOLLECTSUCCESS = 27;
	public static final int SETCOLLECTALREADY = 28;
	public static final int SETCOLLECTTIMEOUT = 29;	
	public static final int POSTREVIEWTIMEOUT = 30;	
	public static final int POSTREVIEWSUCCESS = 31;
	public static final int CANNOTBENULL = 32;
	public static final int INFODETAILSUCCESS = 33;
	public static final int INFODETAILTIMEOUT = 34;
	public static final int REGISTERSUCCESS = 35;
	public static final int REGISTERFAILED = 36;
	public static final int COLLECTLISTSUCCESS = 37;
	public static final int COLLECTLISTTIMEOUT = 38;
	public static final int POSTINFOSUCCESS = 39;  //提交爆料成功
	public static final int POSTINFOTIMEOUT = 40;  //提交爆料超时
	public static final int POSTINFOFAILED = 41;   //提交失败
	public static final int REFRESHQUANLISTSUCCESS = 42; //获取优惠券列表成功
	public static final int REFRESHQUANLISTTIMEOUT = 43;//获取优惠券列表超时(刷新)
	public static final int REFRESHQUANLISTNULL = 44;//刷新并无优惠券
	/**
	 * Load-more counterparts of the refresh codes 42 to 44, in the same success, timeout, empty
	 * order.
	 */
	public static final int LOADMOREQUANLISTSUCCESS = 45;	
	public static final int LOADMOREQUANLISTTIMEOUT = 46;
	public static final int LOADMOREQUANLISTNULL = 47;
	/**
	 * Coupon mall list results follow the same success, timeout, empty triple.
	 */
	public static final int GETCOUPONMALLLISTSUCCESS = 48;
	public static final int GETCOUPONMALLLISTTIMEOUT = 49;
	public static final int GETCOUPONMALLLISTNULL = 50;
	
	/**
	 * Gift detail has only success and timeout codes, with no empty case.
	 */
	public static final int GETGIFTDETAILSUCCESS = 51;
	public static final int GETGIFTDETAILTIMEOUT = 52;
	
	public static final int GETQUANSUCCESS = 53;
	public static final int GETQUANTIMEOUT = 54;
	
	/**
	 * User exchange list codes mirror the coupon list: 55 to 57 for refresh, 58 to 60 for load
	 * more.
	 */
	public static final int REFRESHUSEREXCHANGESUCCESS = 55;
	public static final int REFRESHUSEREXCHANGETIMEOUT = 56;
	public static final int REFRESHUSEREXCHANGENULL = 57;
	
	public static final int LOADMOREUSEREXCHANGESUCCESS = 58;
	public static final int LOADMOREUSEREXCHANGETIMEOUT = 59;
	public static final int LOADMOREUSEREXCHANGENULL = 60;
}
