/*
 * Registers an account off the main thread. It posts the user name, nickname, password and email,
 * strips the XML wrapper from the reply, and passes the remaining text to the callback on the main
 * thread. Any exception during the request or the stripping becomes the string "timeout". The
 * callback therefore never receives null, and it must be non-null because both hooks call it.
 */
package com.miremex.quan.account;

import android.os.AsyncTask;

import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.NetUtil;
import com.miremex.quan.util.StaticDataUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterTask extends AsyncTask<String, Void, String> {
    private String tag = "LoginTask";
    String url = StaticDataUtil.BASEURL + StaticDataUtil.REGISTERURL;
    private Map<String, String> params;
    String response;
    String result;
    RegisterCallback callback;

    public interface RegisterCallback {
        void onStart();
        void onResult(String result);
    }

    public RegisterTask(RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... Item) {
        // Execute expects four strings in this order: user name, nickname, password, email. Fewer
        // throws before the try is reached.
        String userName = Item[0];
        String nickName = Item[1];
        String password = Item[2];
        String mail = Item[3];
        params = new LinkedHashMap<>();
        params.put("UserName", userName);
        params.put("Nickname", nickName);
        params.put("Password", password);
        params.put("Email", mail);
        try {
            response = NetUtil.postRequest(url, params);
            DebugUtil.i(tag, response);

            // 去掉XML包装，只保留结果内容
            result = response.replace("<string xmlns=\"http://tempuri.org/\">", "");
            result = result.replace("</string>", "");
            result = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>","");
            // Removes every space, including any inside the result text. trim then clears the
            // leading and trailing line breaks left by the removed tags.
            result = result.replace(" ", "");
            result = result.trim();
            DebugUtil.i(tag, result);
        } catch (Exception e) {
            result="timeout";
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }
}
