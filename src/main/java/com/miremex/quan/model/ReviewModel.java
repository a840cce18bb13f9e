/*
 * Holds one reply record: the poster's details, the reply text, time and floor, up and down vote
 * counts, and the id of a quoted reply. All of these are Strings kept exactly as set and null
 * until set, so counts and floor numbers must be parsed before any arithmetic. A separate boolean
 * isTimeout, false by default, flags the timeout case and is independent of the other fields.
 */
package com.miremex.quan.model;

public class ReviewModel {
	//用户ID
		private String UserID;
		//用户账号
		private String UserName;
		//用户昵称
		private String NickName;
		//用户等级
		private String UserRank;
		//用户头像
		private String UserHeadImage;
		//回复内容
		private String ReviewContent;
		//回复时间
		private String ReviewTime;
		//回复楼层
		private String ReviewFloor;
		//点好数目
		private String IsGood;
		//点差数目
		private String IsBad;
		//引用回复排序号
		private String CiteReviewID;
		
		/**
		 * 用于 comment超时的情况
		 */
		private boolean isTimeout = false;
		/**
		 * Reports only what setTimeout last stored; nothing in this class derives it from the
		 * other fields.
		 */
		public boolean isTimeout() {
			return isTimeout;
		}
		public void setTimeout(boolean isTimeout) {
			this.isTimeout = isTimeout;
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
		public String getNickName() {
			return NickName;
		}
		public void setNickName(String nickName) {
			NickName = nickName;
		}
		public String getUserRank() {
			return UserRank;
		}
		public void setUserRank(String userRank) {
			UserRank = userRank;
		}
		public String getUserHeadImage() {
			return UserHeadImage;
		}
		public void setUserHeadImage(String userHeadImage) {
			UserHeadImage = userHeadImage;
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
		public String getReviewFloor() {
			return ReviewFloor;
		}
		public void setReviewFloor(String reviewFloor) {
			ReviewFloor = reviewFloor;
		}
		/**
		 * Vote counts are text, so a caller that changes one must parse it and store the new text
		 * back.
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
		public String getCiteReviewID() {
			return CiteReviewID;
		}
		public void setCiteReviewID(String citeReviewID) {
			CiteReviewID = citeReviewID;
		}
		
		
}
