/*
 * Runs the register screen's message-driven flow on the handler's thread: message 0 carries the
 * server's register reply as a string, 1 starts the automatic login, and 2 carries the login
 * result. A reply of 0 stores the typed credentials and starts a one-second delay thread that
 * later posts 1; codes 1 to 7 mark which of username, nickname and email are already taken; 500
 * shows a network toast. A successful login copies the user profile into storage, sets the login
 * state and the manual-login flag, and closes the activity.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.model.UserInfoModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.UIHelper;

import java.util.HashMap;
import java.util.Map;

class RegisterHandler extends Handler  {
	
	final RegisterActivity activity;
	
	RegisterHandler(RegisterActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message){
		super.handleMessage(message);
		
		if(message.what == 0){
			/* Handler回到注册数据，并根据不同的返回状态给出返回消息 */
			DebugUtil.i(activity.logTag,"REGIST");
			// This starting value matches no case, so a null, "timeout" or non-numeric reply falls
			// through the switch and changes nothing on screen.
			int state  = 818;
			String obj = (String) message.obj;
			if(obj != null && !obj.equals("timeout")){
				
				try {
					state = Integer.parseInt(obj);
				} catch (NumberFormatException e) {
					
					e.printStackTrace();
				}
			}
			// Codes 1 to 7 combine the three taken fields: for example, 5 flags username and
			// email, and 7 flags all three.
			switch (state) {
			case 0:
				DebugUtil.i(activity.logTag, "注册成功");
				UIHelper.ToastMessage(activity.getApplicationContext(), "恭喜您，注册成功！");
				// Credentials are stored before the automatic login runs; the login state is set
				// only when that login succeeds (what 2).
				activity.userDataUtil.setUserName(activity.username);
				activity.userDataUtil.setPassword(activity.password);
				new RegisterDelayThread(this).start();
				break;
			case 1:
				activity.usernameWarnTv.setText("用户名已被注册");
				activity.usernameWarnTv.setVisibility(View.VISIBLE);
				break;
			case 2:
				activity.nicknameWarnTv.setText("昵称已被注册");
				activity.nicknameWarnTv.setVisibility(View.VISIBLE);
				break;
			case 3:
				activity.usernameWarnTv.setText("用户名已被注册");
				activity.usernameWarnTv.setVisibility(View.VISIBLE);
				activity.nicknameWarnTv.setText("昵称已被注册");
				activity.nicknameWarnTv.setVisibility(View.VISIBLE);
				break;
			case 4:
				activity. emailWarnTv.setText("邮箱已被注册");
				activity.emailWarnTv.setVisibility(View.VISIBLE);
				break;
			case 5:
				activity.usernameWarnTv.setText("用户名已被注册");
				activity.usernameWarnTv.setVisibility(View.VISIBLE);
				activity.emailWarnTv.setText("邮箱已被注册");
				activity.emailWarnTv.setVisibility(View.VISIBLE);
				break;
			case 6:
				activity.emailWarnTv.setText("邮箱已被注册");
				activity.emailWarnTv.setVisibility(View.VISIBLE);
				activity.nicknameWarnTv.setText("昵称已被注册");
				activity.nicknameWarnTv.setVisibility(View.VISIBLE);
				break;
			case 7:
				activity.emailWarnTv.setText("邮箱已被注册");
				activity.emailWarnTv.setVisibility(View.VISIBLE);
				activity.nicknameWarnTv.setText("昵称已被注册");
				activity.nicknameWarnTv.setVisibility(View.VISIBLE);
				activity.usernameWarnTv.setText("用户名已被注册");
				activity.usernameWarnTv.setVisibility(View.VISIBLE);
				break;
			case 500:
				UIHelper.ToastMessage(activity.getApplicationContext(), "网络错误,请稍后重试");
	        	break;
			}
			
		}else if (message.what == 1) {// 注册成功之后自动登录
			activity.login();
			
		}else if(message.what == 2){// 自动登录后的返回数据
			
			// 自动登录后
			UserInfoModel uim = (UserInfoModel) message.obj;
			// A null result and one not marked as logged in both end in the same toast, and the
			// activity stays open.
			if (uim != null && uim.isLoginok()) {
				// Profile fields are saved under fixed keys in one call, before the login state is
				// set.
				Map<String, String> userMap = new HashMap<String,String>();
				String userid = uim.getUserID();
	        	String headimage = uim.getHeadImage();
	        	String nickname = uim.getNickname();
	        	String userdescription = uim.getUserDescription();
	        	String userexperience = uim.getUserExperience();
	        	String usergold = uim.getUserGold();
	        	String userrank = uim.getUserRank();
	        	String userscore = uim.getUserScore();
	        	userMap.put("userid", userid);
	        	userMap.put("headimage", headimage);
	        	userMap.put("nickname", nickname);
	        	userMap.put("userdescription",userdescription);
	        	userMap.put("userexperience",userexperience);
	        	userMap.put("usergold",usergold);
	        	userMap.put("userrank", userrank);
	        	userMap.put("userscore", userscore);
	        	activity.userDataUtil.setMapValue(userMap);
	        	activity.userDataUtil.setLoginState(true);
				
			
				activity.configUtil.setManualLogin(true);
				UIHelper.ToastMessage(activity.getApplicationContext(), "登陆成功！");
				activity.finish();

				
			} else {
				if (uim == null) {
					UIHelper.ToastMessage(activity.getApplicationContext(), "网络不给力");
				} else {
					UIHelper.ToastMessage(activity.getApplicationContext(), "网络不给力");
				}
			
			}
			
			// The progress bar that RegisterLoginCallback shows on start is hidden after either
			// outcome.
			activity.loginProgress.setVisibility(View.GONE);
			
			
		}
		
		
		
	}

}
