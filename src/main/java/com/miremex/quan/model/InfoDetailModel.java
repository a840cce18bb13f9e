/*
 * Holds one article's details as plain fields with getters and setters and no logic. Text fields
 * start as null, and the int flags and counters start at 0, so an unset IsGood, IsBad or
 * SaleStatus reads the same as the 0 state that the field comments describe. InfoListModel holds
 * IsGood, IsBad and the review count as strings, so values cannot be copied straight between the
 * two models.
 */
package com.miremex.quan.model;

//说明：
//IsGood 0 非好文 1 好文

public class InfoDetailModel {

	private String InfoTitle;

	private String Subtitle;

	private String Nickname;

	private String EditorName;

	/**
	 * Kept as text, so this class applies no numeric or currency formatting.
	 */
	private String CommodityPrice;

	private String MainImage;

	private String InfoContent;

	//注意 这里的商城名称是英文名 切记添加跳转图片找无法找到的时候的异常捕获
	private String MallName;

	//跳转地址
	private String RedirectUrl;

	//信息ID
	private String InfoID;

	//是否好文 0非好文 1好文
	private int IsGood;

	//是否差文  0非差文 1差文
	private int IsBad;

	//微文收藏数
	private int InfoCollection;

	//微文评论数
	private int InfoReview;

	//文章地址  用于微信，微博，QQ分享
	private String InfoUrl;

	//微文发布时间
	private String InfoTime;

	//微文修改时间
	private String UpdateTime;

	//优惠是否过期
	private int SaleStatus;

	/**
	 * Int counter with no bounds check; it reads 0 until set.
	 */
	private int HitCount;


	public InfoDetailModel()
	{


	}
	/**
	 * InfoTime and UpdateTime are stored as given; no date format is parsed or checked here.
	 */
	public String getInfoTime() {
		return InfoTime;
	}
	public void setInfoTime(String infoTime) {
		InfoTime = infoTime;
	}

	public String getInfoUrl() {
		return InfoUrl;
	}


	public void setInfoUrl(String infoUrl) {
		InfoUrl = infoUrl;
	}


	public String getInfoID() {
		return InfoID;
	}


	public void setInfoID(String infoID) {
		InfoID = infoID;
	}


	public String getInfoTitle() {
		return InfoTitle;
	}


	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}


	public String getSubtitle() {
		return Subtitle;
	}


	public void setSubtitle(String subtitle) {
		Subtitle = subtitle;
	}


	public String getNickname() {
		return Nickname;
	}


	public void setNickname(String nickname) {
		Nickname = nickname;
	}


	public String getEditorName() {
		return EditorName;
	}


	public void setEditorName(String editorName) {
		EditorName = editorName;
	}


	public String getCommodityPrice() {
		return CommodityPrice;
	}


	public void setCommodityPrice(String commodityPrice) {
		CommodityPrice = commodityPrice;
	}


	public String getMainImage() {
		return MainImage;
	}


	public void setMainImage(String mainImage) {
		MainImage = mainImage;
	}


	public String getInfoContent() {
		return InfoContent;
	}


	public void setInfoContent(String infoContent) {
		InfoContent = infoContent;
	}


	public String getMallName() {
		return MallName;
	}


	public void setMallName(String mallName) {
		MallName = mallName;
	}


	public String getRedirectUrl() {
		return RedirectUrl;
	}


	public void setRedirectUrl(String redirectUrl) {
		RedirectUrl = redirectUrl;
	}


	public int getIsGood() {
		return IsGood;
	}


	/**
	 * Accepts any int; nothing limits it to 0 or 1, and nothing prevents IsGood and IsBad from
	 * both being 1.
	 */
	public void setIsGood(int isGood) {
		IsGood = isGood;
	}


	public int getIsBad() {
		return IsBad;
	}


	public void setIsBad(int isBad) {
		IsBad = isBad;
	}


	public int getInfoCollection() {
		return InfoCollection;
	}


	/**
	 * Counts are stored as given, including negative values.
	 */
	public void setInfoCollection(int infoCollection) {
		InfoCollection = infoCollection;
	}


	public int getInfoReview() {
		return InfoReview;
	}


	public void setInfoReview(int infoReview) {
		InfoReview = infoReview;
	}


	public String getUpdateTime() {
		return UpdateTime;
	}


	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}


	public int getSaleStatus() {
		return SaleStatus;
	}


	/**
	 * Stored unchecked; an unset instance reads 0, the same value the field comment gives for an
	 * offer that has not expired.
	 */
	public void setSaleStatus(int saleStatus) {
		SaleStatus = saleStatus;
	}


	public int getHitCount() {
		return HitCount;
	}


	public void setHitCount(int hitCount) {
		HitCount = hitCount;
	}

	
	

}
