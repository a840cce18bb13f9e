/*
 * Describes one entry in the user's saved-article list: ID, title, image, price and collect time
 * as strings, plus an istimeout flag. Getters return exactly what the setters stored, and nothing
 * is checked or converted.
 */
package com.miremex.quan.model;

//我的收藏 微文Model
public class MyCollectModel{


	private String InfoID;

	//名称
	private String InfoTitle;

	//文章图片
	private String InfoImage;

	//抓取时的售价
	private String CommodityPrice;

	//收藏时间
	private String CollectTime;


	//是否已过期
	private boolean istimeout = false;

	/**
	 * @return the istimeout
	 */
	public boolean isIstimeout() {
		// Starts as false, so an entry reads as not timed out until setIstimeout(true) is called.
		return istimeout;
	}

	/**
	 * @param istimeout the istimeout to set
	 */
	public void setIstimeout(boolean istimeout) {
		this.istimeout = istimeout;
	}

	public MyCollectModel()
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

	/**
	 * CollectTime is stored as given and is not parsed, so any date ordering has to be done by the
	 * caller.
	 */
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
