/*
 * Performs the login request with the given credentials. On success it stores the returned profile
 * fields in userDataUtil, marks the user logged in, sets the JPush alias to the nickname and flags
 * a manual login in configUtil. A result code is always sent to the activity's handler: 2 for
 * success, 1 when no user info comes back, and 0 when info comes back but is not marked loginok.
 */
package com.miremex.quan.view;

import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.miremex.quan.model.UserInfoModel;
import com.miremex.quan.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

class LoginRunnable implements Runnable {
	private final String userName;
	private final String password;
	final LoginActivity activity;

	LoginRunnable(LoginActivity activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void run() {
		// 登陆流程
		UserInfoModel userInfo = ApplicationUtil.login(userName, password);
		Message msg = new Message();
		if (userInfo != null && userInfo.isLoginok()) {
			// 保存用户信息
			Map<String, String> map = new HashMap<String, String>();
			String userID = userInfo.getUserID();
			String headImage = userInfo.getHeadImage();
			String nickName = userInfo.getNickname();
			String userDescription = userInfo.getUserDescription();
			String userExperience = userInfo.getUserExperience();
			String userGold = userInfo.getUserGold();
			String userRank = userInfo.getUserRank();
			String userScore = userInfo.getUserScore();
			map.put("userid", userID);// 设置本地化的ID
			map.put("headimage", headImage);
			map.put("nickname", nickName);
			map.put("userdescription", userDescription);
			map.put("userexperience", userExperience);
			map.put("usergold", userGold);
			map.put("userrank", userRank);
			map.put("userscore", userScore);
			activity.userDataUtil.setMapValue(map);
			activity.userDataUtil.setLoginState(true);
			msg.what = 2;
			JPushInterface.setAlias(activity.getApplicationContext(), nickName,
					null);// 登陆时立即将JPush别名置为昵称
			activity.configUtil.setManualLogin(true);
		} else if (userInfo == null) {
			// 用户名或密码错误
			msg.what = 1;
		} else {
			// 连接超时
			msg.what = 0;
		}
		activity.handler.sendMessage(msg);
	}

}
