/*
 * Logs a user in off the main thread. onPreExecute signals the callback. doInBackground posts the
 * user name and password and turns the reply into a UserInfoModel. onPostExecute then hands that
 * model, or null, to the callback on the main thread. The callback must be set before execute,
 * because both hooks call it without a null check.
 */
package com.miremex.quan.account;

import android.os.AsyncTask;

import com.miremex.quan.model.UserInfoModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.NetUtil;
import com.miremex.quan.util.StaticDataUtil;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginTask extends AsyncTask<String, Void, UserInfoModel> {
    private String tag = "LoginTask";
    String url = StaticDataUtil.BASEURL + StaticDataUtil.LOGINURL;
    private Map<String, String> params;
    String response;
    String userJson;
    private UserInfoModel userInfo = null;
    LoginCallback callback;

    public interface LoginCallback {
        void onStart();
        void onResult(UserInfoModel userinfo);
    }

    public LoginTask(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    protected UserInfoModel doInBackground(String... Item) {
        // Execute must receive at least two strings, the user name and then the password. These
        // reads sit outside the try, so a shorter array fails the task instead of yielding null.
        String userName = Item[0];
        String password = Item[1];

        // LinkedHashMap keeps the fields in insertion order when iterated, so UserName comes
        // before Password.
        params = new LinkedHashMap<>();
        params.put("UserName", userName);
        params.put("Password", password);
        try {
            response = NetUtil.postRequest(url, params);
            // 截取响应中的用户JSON对象
            userJson = response.substring(response.indexOf("{"), response.indexOf("}]") + 1);
            // An empty object {} matches neither branch, so userInfo keeps its initial null and
            // null is returned.
            if (!userJson.equals("{}") && !userJson.equals("timeout")) {
                Gson gson = new Gson();
                userInfo = gson.fromJson(userJson, UserInfoModel.class);
                userInfo.setLoginok(true);
                DebugUtil.i(tag, userJson);
            } else if (userJson.equals("timeout")) {
                userInfo = new UserInfoModel();
                userInfo.setLoginok(false);
                DebugUtil.i(tag, "timeout");
            }
        } catch (Exception e) {
            e.printStackTrace();
            userInfo = new UserInfoModel();
            userInfo.setLoginok(false);
            return null;
        }
        return userInfo;
    }

    @Override
    protected void onPostExecute(UserInfoModel userinfo) {
        deliverResult(userinfo);
    }

    protected void deliverResult(UserInfoModel userinfo) {
        super.onPostExecute(userinfo);
        callback.onResult(userinfo);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }
}
