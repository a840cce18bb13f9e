/*
 * Holds one redemption record: who redeemed, which gift, its discount, coupon code and secret,
 * validity window, type, score and gold costs, store, payout account details, phone number and
 * redemption time. Every field is a String stored as given and null until set. The exception is
 * EndTime, which setEndTime cuts to its first part and appends 止 to. The setters run independently
 * and in any order, and nothing checks that the fields agree with each other.
 */
package com.miremex.quan.model;

public class UserExChangeModel {
	
	//换领记录ID
		private String ExID;
		//用户ID
		private String UserID;
		//用户账号
		private String UserName;
		//用户昵称
		private String Nickname;
		//换领礼券ID
		private String GiftID;
		//礼券名称
		private String GiftName;
		//礼券折扣
		private String Discounts;
		//优惠码
		private String CouponCode;
		//密码/有限期
		private String CouponPwd;
		//有效期开始时间
		private String StartTime;
		//有效期结束时间
		private String EndTime;
		//礼券类型
		private String GiftType;
		//减分
		private String ReduceScore;
		//减金
		private String ReduceGold;
		//商铺地址
		private String MallUrl;
		//商铺名称
		private String MallName;
		//汇款账户
		private String PaymentAccount;
		//汇款账户类型
		private String AccountType;
		//汇款账户名称
		private String AccountName;
		//用户手机
		private String Mobile;
		//兑换时间
		private String ExchangeTime;
		
		public String getExID() {
			return ExID;
		}
		public void setExID(String exID) {
			ExID = exID;
		}
		public String getUserID() {
			return UserID;
		}
		public void setUserID(String userID) {
			UserID = userID;
		}
		public String getUserName() {
			return UserName;
		}
		public void setUserName(String userName) {
			UserName = userName;
		}
		public String getNickname() {
			return Nickname;
		}
		public void setNickname(String nickname) {
			Nickname = nickname;
		}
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
		public String getDiscounts() {
			return Discounts;
		}
		public void setDiscounts(String discounts) {
			Discounts = discounts;
		}
		public String getCouponCode() {
			return CouponCode;
		}
		public void setCouponCode(String couponCode) {
			CouponCode = couponCode;
		}
		/**
		 * Returns the text as set; the field's comment says it may hold either a password or a
		 * validity period, and the class does not tell the two apart.
		 */
		public String getCouponPwd() {
			return CouponPwd;
		}
		public void setCouponPwd(String couponPwd) {
			CouponPwd = couponPwd;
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
		 * Cuts the argument at the first space and appends 止, so "abc 12:00" is stored as "abc止",
		 * and a value with no space keeps all of its text plus 止. Unlike QuanModel.setEndTime, no
		 * raw copy is kept, so the part after the space cannot be read back.
		 */
		public void setEndTime(String endTime) {
			try {
				String[] endTimes = endTime.split(" ");
				EndTime = endTimes[0] + "止";
			} catch (Exception e) {
				EndTime = endTime;
				e.printStackTrace();
			}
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
		public String getPaymentAccount() {
			return PaymentAccount;
		}
		public void setPaymentAccount(String paymentAccount) {
			PaymentAccount = paymentAccount;
		}
		public String getAccountType() {
			return AccountType;
		}
		public void setAccountType(String accountType) {
			AccountType = accountType;
		}
		public String getAccountName() {
			return AccountName;
		}
		public void setAccountName(String accountName) {
			AccountName = accountName;
		}
		public String getMobile() {
			return Mobile;
		}
		public void setMobile(String mobile) {
			Mobile = mobile;
		}
		public String getExchangeTime() {
			return ExchangeTime;
		}
		public void setExchangeTime(String exchangeTime) {
			ExchangeTime = exchangeTime;
		}
		
		
		
		
}
