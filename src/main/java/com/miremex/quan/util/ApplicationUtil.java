/*
 * Application subclass that Android creates once per process before any activity, so it acts as a
 * shared holder for screen state and an image-loading thread pool that any component can reach
 * through getApplicationContext. onCreate reads the stored push switch through ConfigUtil and then
 * starts or stops JPush to match it. The static methods keep no state: each forwards its arguments
 * unchanged to NetUtil and returns whatever NetUtil returns, so callers reach the web service
 * through this one class.
 */
package com.miremex.quan.util;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.CheckInModel;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.model.MyCollectModel;
import com.miremex.quan.model.ReviewModel;
import com.miremex.quan.model.UserInfoModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据中心对象，存储常用数据
 */
public class ApplicationUtil extends Application{
	
	/**
	 * Starts at 0 and changes only through setCurrentIndex; nothing in this class interprets the
	 * value.
	 */
	private int CurrentIndex = 0;
	private String recmenuName;//并发-优惠菜单名称
	private String haimenuName;//海淘-优惠菜单名称
	private String dismenuName;//论坛-优惠菜单名称
	private String searchKeyWord;//搜索关键词
	/**
	 * Public, and also exposed by a getter and setter. It is null until onCreate has run.
	 * setImagepool only swaps the reference and does not shut down the previous pool.
	 */
	public ExecutorService imagepool;//加载图片线程池
	/**
	 * These counters have no logic here: exitTime starts at 10 and exitCount at 0, and only
	 * callers change them through the setters.
	 */
	private int exitTime=10;//退出时间间隔计时器
	private int exitCount=0;//连续退出计数器
	
	/**
	 * Built in onCreate and used there only to read the stored push switch.
	 */
	private ConfigUtil config;
	/**
	 * A public compile-time constant is inlined into every class that reads it, so changing it
	 * means recompiling those callers.
	 */
	public static final String BASEURL="https://203.0.113.1:8089/WebService.asmx/";
	@Override
	public void onCreate() {
		super.onCreate();
		// The config must exist before the push state is read below. Building it from the
		// application context means it holds no activity.
		config=new ConfigUtil(getApplicationContext());
		//初始化线程池
		imagepool= Executors.newFixedThreadPool(10);
		boolean push_state=config.getPushState();
		// JPush is initialized on every launch before resumePush or stopPush is called, so the
		// user's saved choice is applied again each time the process starts. setDebugMode(false)
		// keeps the SDK's debug logging off.
		JPushInterface.init(getApplicationContext());
		JPushInterface.setDebugMode(false);
		if(push_state)
		{
			JPushInterface.resumePush(getApplicationContext());
		}
		else
		{
			JPushInterface.stopPush(getApplicationContext());
		}
	}
	
	
	
	
	
	public String getRecmenuName() {
		return recmenuName;
	}
	public void setRecmenuName(String recmenuName) {
		this.recmenuName = recmenuName;
	}
	public String getHaimenuName() {
		return haimenuName;
	}
	public void setHaimenuName(String haimenuName) {
		this.haimenuName = haimenuName;
	}
	public String getDismenuName() {
		return dismenuName;
	}
	public void setDismenuName(String dismenuName) {
		this.dismenuName = dismenuName;
	}
	
	public String getSearchKeyWord() {
		return searchKeyWord;
	}
	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}
	//加载图片线程池
	public ExecutorService getImagepool() {
		return imagepool;
	}
	public void setImagepool(ExecutorService imagepool) {
		this.imagepool = imagepool;
	}
	public int getCurrentIndex() {
		return CurrentIndex;
	}
	
	public int getExitTime() {
		return exitTime;
	}
	public void setExitTime(int exitTime) {
		this.exitTime = exitTime;
	}
	public int getExitCount() {
		return exitCount;
	}
	public void setExitCount(int exitCount) {
		this.exitCount = exitCount;
	}
	public void setCurrentIndex(int currentIndex) {
		CurrentIndex = currentIndex;
	}


	
	
	
	//获取列表数据
	public static ArrayList<InfoListModel> getListData(
			int pageIndex,
			int pageSize,
			int infoType,
			int homeShow,
			int isTop,
			String catUrl,
			String brightUrl,
			String keyWord,
			int infoNation){
		// Pass-through for the general list query. Paging values are passed as given, so whether
		// pageIndex counts from 0 or 1 is decided by NetUtil.
		return NetUtil.getInfoListData(pageIndex, pageSize, infoType, homeShow, isTop, catUrl, brightUrl, keyWord, infoNation);
	}
	//按商城获取列表
	public static ArrayList<InfoListModel> getListData(
			int pageIndex,//页码
			int pageSize,//页面数据条数
			int infoType,//信息类型
			int homeShow,//首页显示
			int isTop,//置顶
			String catUrl,//分类链接
			String brightUrl,//品牌链接
			String keyWord,//搜索词汇
			String mallUrl,//商城链接
			int infoNation){//国家
		// Same as the other overload but adds mallUrl just before infoNation. The argument order
		// must match NetUtil's form that takes mallUrl.
		return NetUtil.getInfoListData(pageIndex, pageSize, infoType, homeShow, isTop, catUrl, brightUrl, keyWord, mallUrl, infoNation);
	}
	//获取首页推荐
	public static String getPromotionData(int promotionsType,int promotionsCount,Context mContext){
		// The only forwarder that takes a Context, which it hands to NetUtil unchanged; the result
		// comes back as a raw string.
		return NetUtil.getPromotionData(promotionsType, promotionsCount,mContext);
	}
	//上传设备信息
	public static String updataDeviceInfo(String IMEI,String IMSI,String PhoneNumber,String NetWorkOperatorName,String OperatingSystem,String CellLocation){
		return NetUtil.updataDeviceInfo(IMEI, IMSI, PhoneNumber, NetWorkOperatorName, OperatingSystem, CellLocation);
	}
	//更新用户标签
	public static String updataUserTag(String IMEI,String TagUrl,String TagName,String TagType,String OperatingSystem,String CellLocation,String Orderby){
		return NetUtil.updataUserTag(IMEI, TagUrl, TagName, TagType, OperatingSystem, CellLocation, Orderby);
	}
	//用户登陆
	public static UserInfoModel login(String username,String password){
		return NetUtil.login(username,password);
	} 
	//签到请求
	public static CheckInModel checkIn(String UserID,String UserName){
		return NetUtil.checkIn(UserID, UserName);
	}
	//传入文章ID，返回文章内容
	public static String getInfoDetail(String InfoID){
		return NetUtil.getInfoDetail(InfoID);
	}
	//点赞/取消赞
	public static String vote(String InfoID,String UserID,String UserName,String VoteRate){
		return NetUtil.vote(InfoID, UserID, UserName, VoteRate);
	}
	//收藏/取消收藏
	public static String setCollect(String InfoID,String UserID,String UserName){
		return NetUtil.setCollect(InfoID, UserID, UserName);
	}
	//获取我的收藏列表
	public static  ArrayList<MyCollectModel> getCollectInfoList(int PageIndex,int PageSize,String UserId,int TypeID){
		return NetUtil.getCollectInfoList(PageIndex, PageSize, UserId, TypeID);
	}
	//发送评论
	public static String PostReview(String InfoID,String UserID,String UserName,String Nickname,
			String UserRank,String UserHeadImage,String ReviewContent,String CiteReviewID,String CiteUserID,String CiteUserName,String CiteNickname){
		return NetUtil.PostReview(InfoID, UserID, UserName, Nickname, UserRank, UserHeadImage, ReviewContent, CiteReviewID, CiteUserID, CiteUserName, CiteNickname);	
	}
	/**
	 * Unlike getCollectInfoList, page and page size are strings here, so callers convert numbers
	 * before calling.
	 */
	public static  ArrayList<ReviewModel> getInfoReviewList(String InfoID,String Page,String PageSize){
		return NetUtil.getInfoReviewList(InfoID, Page, PageSize);
	}
	//发表爆料
	public static String PostInfo(String UserId,String UserName,String Nickname,String Title,String CommodityUrl,String content){
		return NetUtil.PostInfo(UserId,UserName,Nickname,Title,CommodityUrl,content);
	}
	//获取我的评论
	public static String getUserReviewList(String userid,String page,String pagesize){
		// Returns NetUtil's raw string rather than parsed ReviewModel objects, unlike
		// getInfoReviewList.
		return NetUtil.getUserReviewList(userid, page, pagesize);
	}
	//获取服务器消息
	public static String getMessageList(String Page,String PageSize,String UserID,String MessageType){
		return NetUtil.getMessageList(Page, PageSize, UserID, MessageType);
	}
	//获取文章搜索词条数
	public static String getSearchCount(String strVal){
		return NetUtil.getSearchCount(strVal);
	}
	
	
	
}
