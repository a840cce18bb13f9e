/*
 * Holds a check-in result as four strings: count, score, experience and result. UserDataUtil
 * stores the check-in count as an int, so this string has to be parsed before it can be passed to
 * setCheckInCount.
 */
package com.miremex.quan.model;

public class CheckInModel {
	
	private String CheckInCount;
	private String UserScore;
	private String UserExperience;
	private String result;

	
	
	public CheckInModel()
	{
		
		
		
	}

	public String getCheckInCount() {
		return CheckInCount;
	}

	public void setCheckInCount(String checkInCount) {
		CheckInCount = checkInCount;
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

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
	
	



}
