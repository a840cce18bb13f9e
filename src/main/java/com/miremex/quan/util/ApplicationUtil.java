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
	
	private int CurrentIndex = 0;
	private String recmenuName;//并发-优惠菜单名称
	private String haimenuName;//海淘-优惠菜单名称
	private String dismenuName;//论坛-优惠菜单名称
	private String searchKeyWord;//搜索关键词
	public ExecutorService imagepool;//加载图片线程池
	private int exitTime=10;//退出时间间隔计时器
	private int exitCount=0;//连续退出计数器
	
	private ConfigUtil config;
	public static final String BASEURL="https://203.0.113.1:8089/WebService.asmx/";
	@Override
	public void onCreate() {
		super.onCreate();
		config=new ConfigUtil(getApplicationContext());
		//初始化线程池
		imagepool= Executors.newFixedThreadPool(10);
		boolean push_state=config.getPushState();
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
			int MenuID,
			int Page,
			int PageSIZE,
			int SortTypeID,
			int showType,
			String strVal,
			String startDate,
			String endDate,
			int TagID){
		return NetUtil.getInfoListData(MenuID, Page, PageSIZE, SortTypeID, showType, strVal, startDate, endDate, TagID);
	}
	//根据Id获取列表
	public static ArrayList<InfoListModel> getListData(
			int MenuID,//栏目ID
			int Page,//页码
			int PageSIZE,//页面数据条数
			int SortTypeID,//排序条件
			int showType,//数据显示形式
			String strVal,//搜索词汇
			String startDate,//起始时间
			String endDate,//结束时间
			String UserID,//用户Id
			int TagID){//标签ID
		return NetUtil.getInfoListData(MenuID, Page, PageSIZE, SortTypeID, showType, strVal, startDate, endDate, UserID, TagID);
	}
	//获取首页推荐
	public static String getPromotionData(int pageindex,int pagesize,Context mContext){
		return NetUtil.getPromotionData(pageindex, pagesize,mContext);
	}
	//上传设备信息
	public static String updataDeviceInfo(String UserID,String NickName,String ImgUrl,String tags,String badge,String UserName){
		return NetUtil.updataDeviceInfo(UserID, NickName, ImgUrl, tags, badge, UserName);
	}
	//更新用户标签
	public static String updataUserTag(String Tags,String UserID,String oldTags,String NickName,String ImgUrl,String atType,String UserName){
		return NetUtil.updataUserTag(Tags, UserID, oldTags, NickName, ImgUrl, atType, UserName);
	}
	//用户登陆
	public static UserInfoModel login(String username,String password){
		return NetUtil.login(username,password);
	} 
	//签到请求
	public static CheckInModel checkIn(String UserID,String token){
		return NetUtil.checkIn(UserID, token);
	}
	//传入文章ID，返回文章内容
	public static String getInfoDetail(String InfoID){
		return NetUtil.getInfoDetail(InfoID);
	}
	//点赞/取消赞
	public static String vote(String UserID,String InfoReviewID,String IsDelete,String token){
		return NetUtil.vote(UserID, InfoReviewID, IsDelete, token);
	}
	//收藏/取消收藏
	public static String setCollect(String UserID,String InfoCollectionId,String IsDelete){
		return NetUtil.setCollect(UserID, InfoCollectionId, IsDelete);
	}
	//获取我的收藏列表
	public static  ArrayList<MyCollectModel> getCollectInfoList(int PageIndex,int PageSize,String UserId,int TypeID){
		return NetUtil.getCollectInfoList(PageIndex, PageSize, UserId, TypeID);
	}
	//发送评论
	public static String PostReview(String ReviewContext,String ReviewID,String UserID,String InfoID,
			String Token,String CopyID,String deviceId,String TypeID,String FatherID,String IsRe,String CommentToUserIDr){
		return NetUtil.PostReview(ReviewContext, ReviewID, UserID, InfoID, Token, CopyID, deviceId, TypeID, FatherID, IsRe, CommentToUserIDr);	
	}
	public static  ArrayList<ReviewModel> getInfoReviewList(String InfoID,String Page,String PageSize){
		return NetUtil.getInfoReviewList(InfoID, Page, PageSize);
	}
	//发表爆料
	public static String PostInfo(String MenuId,String Title,String content,String UserId,String CopyId,String Key){
		return NetUtil.PostInfo(MenuId,Title,content,UserId,CopyId,Key);
	}
	//获取我的评论
	public static String getUserReviewList(String userid,String page,String pagesize){
		return NetUtil.getUserReviewList(userid, page, pagesize);
	}
	//获取服务器消息
	public static String getMessageList(String UserID,String ToUserID,String Page,String PageSize){
		return NetUtil.getMessageList(UserID, ToUserID, Page, PageSize);
	}
	//获取文章搜索词条数
	public static String getSearchCount(String strVal){
		return NetUtil.getSearchCount(strVal);
	}
	
	
	
}
