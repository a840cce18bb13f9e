/*
 * Holds a user's profile and account figures as Strings together with a Loginok flag; every value
 * is stored and returned unchanged, and the strings are null until set.
 */
package com.miremex.quan.model;

public class UserInfoModel {
	
	private String UserID;
	private String UserName;
	private String Nickname;
	private String UserDescription;
	private String HeadImage;//用户头像
	
	private String UserRank;
	private String UserScore;//用户积分
	private String UserExperience;//用户经验
	private String UserGold;//用户金币
	
	
	//是否登录成功
	private boolean Loginok = false;
	
	
	
	/**
	 * False on every new instance, so an object reports no successful login until setLoginok(true)
	 * is called; the other fields are never checked against it.
	 */
	public boolean isLoginok() {
		return Loginok;
	}
	public void setLoginok(boolean loginok) {
		Loginok = loginok;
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
	public String getUserDescription() {
		return UserDescription;
	}
	public void setUserDescription(String userDescription) {
		UserDescription = userDescription;
	}
	
	
	public String getHeadImage() {
		return HeadImage;
	}
	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}
	public String getUserRank() {
		return UserRank;
	}
	public void setUserRank(String userRank) {
		UserRank = userRank;
	}
	public String getUserScore() {
		return UserScore;
	}
	public void setUserScore(String userScore) {
		UserScore = userScore;
	}
	public String getUserExperience() {
		return UserExperience;
	}
	public void setUserExperience(String userExperience) {
		UserExperience = userExperience;
	}
	public String getUserGold() {
		return UserGold;
	}
	public void setUserGold(String userGold) {
		UserGold = userGold;
	}
	
}
