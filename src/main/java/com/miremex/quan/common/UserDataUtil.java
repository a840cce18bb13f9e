/*
 * Wraps two Android SharedPreferences files opened in the constructor: "aboutuser" holds profile
 * fields, login state, check-in counters and post values, and "logindata" holds only the username
 * and an encoded password. Each setter opens a new editor, keeps it in a field and writes with
 * either commit (blocks until written to disk) or apply (updates memory at once and writes to disk
 * later). Getters return fixed defaults when a key is absent: an empty string, 0 or false.
 * setUserInfo stores profile values under the keys that the profile getters further down read
 * back.
 */
package com.miremex.quan.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.miremex.quan.model.UserInfoModel;
import com.miremex.quan.util.BaseUtil;

import java.util.HashMap;
import java.util.Map;

public class UserDataUtil {

	private Context context;
	/**
	 * Backs every key except username and password, so clearUserdate empties this file alone.
	 */
	private SharedPreferences sp;
	private SharedPreferences sp2;
	/**
	 * Reassigned by each write method, so it carries no pending edits from one call to the next.
	 */
	private SharedPreferences.Editor editor;

	private SharedPreferences.Editor editor2;

	public UserDataUtil(Context con)
	{
		this.context=con;
		this.sp=context.getSharedPreferences("aboutuser", Context.MODE_PRIVATE);
		sp2=context.getSharedPreferences("logindata", Context.MODE_PRIVATE);

	}

	/**
	 * All eight values go through setMapValue in a single commit, so a reader never sees a partly
	 * written profile; a null userinfomodel throws NullPointerException at the first getter.
	 */
	public void setUserInfo(UserInfoModel  userinfomodel){
		Map<String, String> map=new HashMap<String,String>();
		String userID=userinfomodel.getUserID();
		String headImage=userinfomodel.getHeadImage();
		String nickname=userinfomodel.getNickname();
		String userDescription=userinfomodel.getUserDescription();
		String userExperience=userinfomodel.getUserExperience();
		String userGold=userinfomodel.getUserGold();
		String userRank=userinfomodel.getUserRank();
		String userScore=userinfomodel.getUserScore();

		// Same key that setUserID and getUserID use, so this call also replaces any ID stored
		// there.
		map.put("userid",userID);

		map.put("headimage",headImage);
		map.put("nickname",nickname);
		map.put("userdescription",userDescription);
		map.put("userexperience",userExperience);
		map.put("usergold",userGold);
		map.put("userrank",userRank);
		map.put("userscore",userScore);

		setMapValue(map);
	}

	public void setUserName(String userName){


		this.editor2 = sp2.edit();

		editor2.putString("username", userName);

		editor2.apply();
	}

	public String getUserName(){

		String userName= sp2.getString("username", "");
		return userName;
	}

	public void setPassword(String password){

		this.editor2 = sp2.edit();	
		// Stores the BaseUtil.enCode form of the password; getPassword reverses it with
		// BaseUtil.deCode.
		editor2.putString("password", BaseUtil.enCode(password));

		editor2.apply();
	}

	public String getPassword(){

		String password= sp2.getString("password", "");
		// An empty value means nothing was saved, so it is returned as-is without being decoded.
		if (!password.equals("")) {
			password=BaseUtil.deCode(password);

		}
		return password;
	}

	/**
	 * Puts every entry into one editor before committing; with an empty map the commit writes no
	 * changes.
	 */
	public void setMapValue(Map<String, String> Value)
	{
		this.editor = sp.edit();

		for (Map.Entry<String, String> entry : Value.entrySet()){
			String key=entry.getKey();
			String value=entry.getValue();
			editor.putString(key, value);

		}
		editor.commit();
	}
	public String getStringValue(String key,String Default)
	{

		String data= sp.getString(key, Default);
		return data;
	}

	public void setStringValue(String key,String values)
	{
		this.editor = sp.edit();
		editor.putString(key, values);

		editor.apply();
	}

	public int getIntValue(String key,int Default)
	{

		int data= sp.getInt(key, Default);
		return data;
	}

	public void setIntValue(String key,int values)
	{
		this.editor = sp.edit();
		editor.putInt(key, values);
		editor.apply();
	}
	public boolean getBoolValue(String key)
	{

		boolean data= sp.getBoolean(key, false);
		return data;
	}

	/**
	 * A null b throws NullPointerException when it is unboxed for putBoolean.
	 */
	public void setBoolValue(String key,Boolean b)
	{
		this.editor = sp.edit();
		editor.putBoolean(key, b);

		editor.apply();
	}
	public void Remove(String key)
	{
		this.editor = sp.edit();
		editor.remove(key);

		editor.apply();
	}

	/**
	 * Kept in "aboutuser", not "logindata", so clearUserdate resets it to false.
	 */
	public void setLoginState(boolean loginState){
		this.editor = sp.edit();
		editor.putBoolean("loginstate", loginState);
		editor.commit();
	}	

	public boolean getLoginState(){

		return sp.getBoolean("loginstate", false );
	}


	public void setUserID(String userID){

		this.editor = sp.edit();
		editor.putString("userid", userID);

		editor.commit();

	}

	public String getUserID(){

		return sp.getString("userid", "");

	}
	/**
	 * Resets profile, login state, check-in counters and post values to their defaults, while the
	 * username and password in "logindata" remain.
	 */
	public void clearUserdate(){

		this.editor = sp.edit();

		editor.clear();

		editor.commit();

	}
	/**
	 * Title, URL and content each use their own key and their own apply, so they are not written
	 * as one unit.
	 */
	public void setPostTitle(String postTitle){

		this.editor = sp.edit();
		editor.putString("postInfoTitle", postTitle);

		editor.apply();

	}

	public String getPostTitle(){

		return sp.getString("postInfoTitle", "");

	}
	public void setPostUrl(String postUrl){

		this.editor = sp.edit();
		editor.putString("sourceUrl", postUrl);

		editor.apply();

	}

	public String getPostUrl(){

		return sp.getString("sourceUrl", "");

	}
	public void setPostContent(String postContent){

		this.editor = sp.edit();
		editor.putString("infoConten", postContent);

		editor.apply();

	}

	public String getPostContent(){

		return sp.getString("infoConten", "");

	}


	//个人中心数据设置
	public String getUserNickname(){

		// Reads keys that setUserInfo writes; before that has run, this getter and the four below
		// it return an empty string.
		return sp.getString("nickname", "");

	}

	public String getUserHeadImage(){

		return sp.getString("headimage", "");

	}

	public String getUserRank(){

		return sp.getString("userrank", "");

	}

	public String getScore(){

		return sp.getString("userscore", "");

	}

	public String getGold(){

		return sp.getString("usergold", "");

	}

	/**
	 * Written with commit, so the value is on disk when the call returns; getCheckInDay returns 0
	 * if nothing was stored.
	 */
	public void setCheckinDay(int checkinDay){

		this.editor = sp.edit();
		editor.putInt("checkinday", checkinDay);

		editor.commit();

	}

	public int getCheckInDay(){

		return sp.getInt("checkinday", 0);

	}

	public void setCheckInCount(int checkIncount){

		this.editor = sp.edit();
		editor.putInt("checkincount", checkIncount);

		editor.commit();

	}

	public int getCheckIncount(){

		return sp.getInt("checkincount", 0);

	}

	public void setAddScore(int Addscore){

		this.editor = sp.edit();
		editor.putInt("addscore", Addscore);

		editor.commit();

	}

	public int getAddScore(){

		return sp.getInt("addscore", 0);
	}	

}
