/*
 * Describes one review the user posted: the article it belongs to (ID, title, image, price), the
 * review's content, time and floor, the article's good and bad flags, and the review it quotes.
 * All fields are strings that start as null, and the class has no logic beyond getters and
 * setters.
 */
package com.miremex.quan.model;

public class MySendReviewModel{

	private String InfoID;

	//名称
	private String InfoTitle;

	//文章图片
	private String InfoImage;

	//抓取时的售价
	private String CommodityPrice;

	//评论内容
	private String ReviewContent;
	
	//评论时间
	private String ReviewTime;
	

	//评论楼层
	private String ReviewFloor;
	
	//IsGood 是否好文 0非好文  1是好文
	private String IsGood;
	
	//IsBad 是否差文 0非差文  1是差文
	private String IsBad;
	
	//被引用ID
	private String CiteReviewID;
	
	//被引用UserID
	private String CiteUserID;
	
	//被引用用户名
	private String CiteUserName;
	
	//被引用昵称
	private String CiteNickname;




	public MySendReviewModel()
	{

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


	public String getInfoImage() {
		return InfoImage;
	}


	public void setInfoImage(String infoImage) {
		InfoImage = infoImage;
	}


	public String getCommodityPrice() {
		return CommodityPrice;
	}


	public void setCommodityPrice(String commodityPrice) {
		CommodityPrice = commodityPrice;
	}


	public String getReviewContent() {
		return ReviewContent;
	}


	public void setReviewContent(String reviewContent) {
		ReviewContent = reviewContent;
	}


	public String getReviewTime() {
		return ReviewTime;
	}


	public void setReviewTime(String reviewTime) {
		ReviewTime = reviewTime;
	}


	/**
	 * The floor is a string, so text ordering puts "10" before "9" unless the value is parsed
	 * first.
	 */
	public String getReviewFloor() {
		return ReviewFloor;
	}


	public void setReviewFloor(String reviewFloor) {
		ReviewFloor = reviewFloor;
	}


	/**
	 * Held as the text "0" or "1" according to the field comment, but any string is accepted.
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


	/**
	 * The four Cite fields are set independently, so a non-null ID does not mean the user ID, user
	 * name or nickname has been set.
	 */
	public String getCiteReviewID() {
		return CiteReviewID;
	}


	public void setCiteReviewID(String citeReviewID) {
		CiteReviewID = citeReviewID;
	}


	public String getCiteUserID() {
		return CiteUserID;
	}


	public void setCiteUserID(String citeUserID) {
		CiteUserID = citeUserID;
	}


	public String getCiteUserName() {
		return CiteUserName;
	}


	public void setCiteUserName(String citeUserName) {
		CiteUserName = citeUserName;
	}


	public String getCiteNickname() {
		return CiteNickname;
	}


	public void setCiteNickname(String citeNickname) {
		CiteNickname = citeNickname;
	}
	

}
