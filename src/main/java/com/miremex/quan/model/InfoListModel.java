/*
 * Describes one row of an article list. Most fields are strings; SaleStatus, IsTop and InfoType
 * are ints, and istimeout is a boolean with an explicit false initializer. Setters store values
 * unchanged. InfoType's comment maps 0 to 4 to list labels, but the setter accepts any int, and a
 * new instance reads 0 until it is set.
 */
package com.miremex.quan.model;

public class InfoListModel {


	private String InfoID;
	private String InfoTitle;
	//抓取时的售价
	private String CommodityPrice;

	private String MainImage;
	//商城名称
	private String MallName;

	//品牌图片地址
	private String BrightUrl;
	//品牌名称名字
	private String BrightName;

	//私董评论数目
	private String InfoReview;

	//微文更新时间
	private String UpdateTime;
	//微文发布时间
	private String InfoTime;

	//是否好文 0非好文 1好文
	private String IsGood;

	//是否差文 0非差文 1是差文
	private String IsBad;

	//是否已过期 0表示未过期 1表示已过期
	private int SaleStatus;

	//是否置顶文章 0非置顶文章，1置顶文章
	private int IsTop;

	//列表类型 4 私董 0:返回的标签等于“品牌”
	//1：返回的标签等于“海淘妞” 
	//2：返回的标签等于礼品
	//3：返回的标签等于“微文/晒单”
	private int InfoType;

	/**
	 * Separate from SaleStatus; nothing here keeps the two in step, so a caller that sets one has
	 * to set the other itself if they should agree.
	 */
	private boolean istimeout = false;


	public InfoListModel()
	{


	}
	
	/**
	 * Returns 0 for a row where it was never set, and the field comment assigns 0 to the brand
	 * label.
	 */
	public int getInfoType() {
		return InfoType;
	}

	public void setInfoType(int infoType) {
		InfoType = infoType;
	}

	
	public int getIsTop() {
		return IsTop;
	}

	public void setIsTop(int isTop) {
		IsTop = isTop;
	}

	public String getInfoTime() {
		return InfoTime;
	}
	public void setInfoTime(String infoTime) {
		InfoTime = infoTime;
	}

	/**
	 * @return the istimeout
	 */
	public boolean isIstimeout() {
		return istimeout;
	}
	/**
	 * @param istimeout the istimeout to set
	 */
	public void setIstimeout(boolean istimeout) {
		this.istimeout = istimeout;
	}


	public int getSaleStatus() {
		return SaleStatus;
	}
	public void setSaleStatus(int saleStatus) {
		SaleStatus = saleStatus;
	}
	/**
	 * A string here but an int in InfoDetailModel, so a flag of 1 has to be compared as the text
	 * "1".
	 */
	public String getIsGood() {
		return IsGood;
	}
	public void setIsGood(String isGood) {
		IsGood = isGood;
	}
	public String getIsBad() {
		return IsBad;
	}
	public void setIsBad(String isBad) {
		IsBad = isBad;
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
	public String getMallName() {
		return MallName;
	}
	public void setMallName(String mallName) {
		MallName = mallName;
	}
	public String getBrightUrl() {
		return BrightUrl;
	}
	public void setBrightUrl(String brightUrl) {
		BrightUrl = brightUrl;
	}
	public String getBrightName() {
		return BrightName;
	}
	public void setBrightName(String brightName) {
		BrightName = brightName;
	}
	/**
	 * The review count is text, for example "12", and has to be parsed before any arithmetic.
	 */
	public String getInfoReview() {
		return InfoReview;
	}
	public void setInfoReview(String infoReview) {
		InfoReview = infoReview;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

}
