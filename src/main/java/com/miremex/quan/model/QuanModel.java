/*
 * Holds one gift coupon record as plain fields behind getters and setters. Every field except the
 * int GiftStatus, which starts at 0, is a String stored exactly as passed and stays null until its
 * setter runs. The exception is setEndTime: it keeps the caller's value in rawEndTime and stores a
 * shortened display form in EndTime. So getEndTime and getRawEndTime return different text after
 * the same call.
 */
package com.miremex.quan.model;

public class QuanModel {
	//领取状态，默认为0
		private int GiftStatus;
		
		public int getGiftStatus() {
			return GiftStatus;
		}

		public void setGiftStatus(int giftStatus) {
			GiftStatus = giftStatus;
		}

		//礼券ID
		private String GiftID;
		//礼券名称
		private String GiftName;
		//礼券推广语
		private String GiftContent;
		//礼券折扣
		private String Discounts;
		//有效期，开始时间
		private String StartTime;
		//有效期，结束时间
		private String EndTime;
		//礼券图片
		private String GiftImage;
		//礼券类型
		private String GiftType;
		//礼券积分
		private String ReduceScore;
		//礼券金币
		private String ReduceGold;
		//商城链接
		private String MallUrl;
		//商城名称
		private String MallName;
		//商城名称字母头
		private String MallLetter;
		//商城分类
		private String MallCatName;
		//商城分类链接
		private String MallCatUrl;
		//国家
		private String MallNation;
		//礼券领量
		private String GiftTotal; 
		//礼券余量
		private String GiftCount;
		
		public String getGiftID() {
			return GiftID;
		}

		public void setGiftID(String giftID) {
			GiftID = giftID;
		}

		public String getGiftName() {
			return GiftName;
		}

		public void setGiftName(String giftName) {
			GiftName = giftName;
		}

		public String getGiftContent() {
			return GiftContent;
		}

		public void setGiftContent(String giftContent) {
			GiftContent = giftContent;
		}

		public String getDiscounts() {
			return Discounts;
		}

		public void setDiscounts(String discounts) {
			Discounts = discounts;
		}

		public String getStartTime() {
			return StartTime;
		}

		public void setStartTime(String startTime) {
			StartTime = startTime;
		}

		public String getEndTime() {
			return EndTime;
		}

		/**
		 * Unchanged copy of the last argument to setEndTime, so callers can still read the time
		 * part that EndTime drops; null until setEndTime is called.
		 */
		private String rawEndTime;
		
		/**
		 * Keeps the text before the first space and appends 止: "abc 12:00" becomes "abc止", an
		 * argument with no space gets 止 added to all of its text, and an empty string becomes just
		 * "止".
		 */
		public void setEndTime(String endTime) {
			rawEndTime = endTime;
			try {
				String[] endTimes = endTime.split(" ");
				EndTime = endTimes[0] + "止";
			} catch (Exception e) {
				EndTime = endTime;
				e.printStackTrace();
			}
		}
		
		public String getRawEndTime() {
			return rawEndTime;
		}

		public String getGiftImage() {
			return GiftImage;
		}

		public void setGiftImage(String giftImage) {
			GiftImage = giftImage;
		}

		public String getGiftType() {
			return GiftType;
		}

		public void setGiftType(String giftType) {
			GiftType = giftType;
		}

		public String getReduceScore() {
			return ReduceScore;
		}

		public void setReduceScore(String reduceScore) {
			ReduceScore = reduceScore;
		}

		public String getReduceGold() {
			return ReduceGold;
		}

		public void setReduceGold(String reduceGold) {
			ReduceGold = reduceGold;
		}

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

		public String getMallLetter() {
			return MallLetter;
		}

		public void setMallLetter(String mallLetter) {
			MallLetter = mallLetter;
		}

		public String getMallCatName() {
			return MallCatName;
		}

		public void setMallCatName(String mallCatName) {
			MallCatName = mallCatName;
		}

		public String getMallCatUrl() {
			return MallCatUrl;
		}

		public void setMallCatUrl(String mallCatUrl) {
			MallCatUrl = mallCatUrl;
		}

		public String getMallNation() {
			return MallNation;
		}

		public void setMallNation(String mallNation) {
			MallNation = mallNation;
		}

		public String getGiftTotal() {
			return GiftTotal;
		}

		public void setGiftTotal(String giftTotal) {
			GiftTotal = giftTotal;
		}

		public String getGiftCount() {
			return GiftCount;
		}

		public void setGiftCount(String giftCount) {
			GiftCount = giftCount;
		}

}
