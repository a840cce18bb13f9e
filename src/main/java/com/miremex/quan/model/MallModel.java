/*
 * Holds one mall entry as four strings: URL, name, image and gift count. The count is text, so
 * sorting or summing it needs parsing first, and every field starts as null.
 */
package com.miremex.quan.model;

//商城bean
public class MallModel {

	private String MallUrl;
	private String MallName;
	private String MallImage;
	//商城礼品数量
	private String GiftCount;
	public String getMallUrl() {
		return MallUrl;
	}
	public void setMallUrl(String mallUrl) {
		MallUrl = mallUrl;
	}
	public String getMallName() {
		return MallName;
	}
	public void setMallName(String mallName) {
		MallName = mallName;
	}
	public String getMallImage() {
		return MallImage;
	}
	public void setMallImage(String mallImage) {
		MallImage = mallImage;
	}
	public String getGiftCount() {
		return GiftCount;
	}
	public void setGiftCount(String giftCount) {
		GiftCount = giftCount;
	}
	public MallModel()
	{


	}
	



}
