/*
 * Worker task that logs in with the user name and password kept in the fragment's userDataUtil,
 * copies the returned profile into it, and then notifies the fragment's handler. The fragment
 * supplies three things: userDataUtil for the credentials and storage, configUtil for the
 * manual-login flag, and handler, which receives the result on its own thread.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.UserInfoModel;
import com.miremex.quan.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * class：CenterLoginRunnable <br/>
 * description：登录运行
 */
class CenterLoginRunnable implements Runnable {
    final CenterFragment centerFragment;

    CenterLoginRunnable(CenterFragment centerFragment) {
        this.centerFragment = centerFragment;
    }

    /**
     * Runs off the UI thread. It always posts code 2, whether or not the login worked, so the
     * receiver must check the stored login state and not assume success.
     */
    @Override
    public void run() {
        // Blocks until ApplicationUtil.login answers; a null model, or one whose isLoginok is
        // false, leaves all stored data untouched.
        UserInfoModel model = ApplicationUtil.login(centerFragment.userDataUtil.getUserName(),
                centerFragment.userDataUtil.getPassword());
        Message message = new Message();

        if (null != model) {
            if (model.isLoginok()) {
                // The map takes each value exactly as the model returns it, nulls included.
                Map<String, String> map = new HashMap<String, String>();
                String userid = model.getUserID();
                String headImage = model.getHeadImage();
                String nickName = model.getNickname();
                String userDescription = model.getUserDescription();
                String userExperience = model.getUserExperience();
                String userGold = model.getUserGold();
                String userRank = model.getUserRank();
                String userScore = model.getUserScore();
                // The "userscore" key is also rewritten by CheckInRunnable after a check-in.
                map.put("userid", userid);
                map.put("headimage", headImage);
                map.put("nickname", nickName);
                map.put("userdescription", userDescription);
                map.put("userexperience", userExperience);
                map.put("usergold", userGold);
                map.put("userrank", userRank);
                map.put("userscore", userScore);
                centerFragment.userDataUtil.setMapValue(map);
                // Login state and the manual-login flag are set only on a successful login, and
                // only after the profile map is stored.
                centerFragment.userDataUtil.setLoginState(true);
                centerFragment.configUtil.setManualLogin(true);
            }
        }
        // what = 2 is the code the fragment's handler has to treat as the login answer.
        message.what = 2;
        centerFragment.handler.sendMessage(message);
    }
}
