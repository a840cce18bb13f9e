/*
 * Holds one saved item: its id, title, image, save time and price as Strings kept exactly as set,
 * plus an istimeout flag that starts false and changes only through setIstimeout.
 */
package com.miremex.quan.model;

public class UserCollectModel {
	//信息编号
	private String InfoID;
	//信息标题
	private String InfoTitle;
	//信息图片
	private String InfoImage;
	//收藏时间
	private String CollectTime;
	//商品价格
	private String CommodityPrice;
	/**
	 * 是否已超时
	 */
	private boolean istimeout = false;

	/**
	 * The accessor name comes from the field name istimeout, hence isIstimeout; it returns
	 * whatever setIstimeout last stored.
	 */
	public boolean isIstimeout() {
		return istimeout;
	}

	public void setIstimeout(boolean istimeout) {
		this.istimeout = istimeout;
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
	public String getCollectTime() {
		return CollectTime;
	}
	public void setCollectTime(String collectTime) {
		CollectTime = collectTime;
	}
	public String getCommodityPrice() {
		return CommodityPrice;
	}
	public void setCommodityPrice(String commodityPrice) {
		CommodityPrice = commodityPrice;
	}
	
	
	
}
