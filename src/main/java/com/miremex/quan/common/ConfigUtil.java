package com.miremex.quan.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.miremex.quan.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigUtil {
    private Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    public ConfigUtil(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences("bybconfig", Context.MODE_PRIVATE);
    }

    //设备信息操作
    public void setDeviceInfoState(boolean state) {
        editor = sp.edit();
        editor.putBoolean("hasSendDeviceInfo", state);
        editor.apply();
    }
    public boolean getPushTagState() {
        return sp.getBoolean("hasPushTag1.2.1", false);
    }
    public void setPushTagState(boolean state) {
        editor = sp.edit();
        editor.putBoolean("hasPushTag1.2.1", state);
        editor.apply();
    }
    public boolean getDeviceInfoState() {
        return sp.getBoolean("hasSendDeviceInfo", false);
    }

    //推送开关
    public void SetPushSwitchOn() {
        editor = sp.edit();
        editor.putBoolean("pushon", true);
        editor.commit();
    }

    public void SetPushSwitchOff() {
        editor = sp.edit();
        editor.putBoolean("pushon", false);
        editor.commit();
    }

    public boolean getPushState() {
        return sp.getBoolean("pushon", true);
    }

    //声音开关
    public void SetSoundsOn() {
        editor = sp.edit();
        editor.putBoolean("Sounds", true);
        editor.commit();
    }

    public void SetSoundsOff() {
        editor = sp.edit();
        editor.putBoolean("Sounds", false);
        editor.commit();
    }

    public boolean getSoundsState() {
        return sp.getBoolean("Sounds", true);
    }

    //震动开关
    public void SetVibrationOn() {
        editor = sp.edit();
        editor.putBoolean("vibration", true);
        editor.commit();
    }

    public void SetVibrationOff() {
        editor = sp.edit();
        editor.putBoolean("vibration", false);
        editor.commit();
    }

    public boolean getVibrationState() {
        return sp.getBoolean("vibration", true);
    }

    //免打扰开关
    public void SetQuietTimeOn() {
        editor = sp.edit();
        editor.putBoolean("quiettime", true);
        editor.commit();
    }

    public void SetQuietTimeOff() {
        editor = sp.edit();
        editor.putBoolean("quiettime", false);
        editor.commit();
    }

    public boolean getQuietTimeState() {
        return sp.getBoolean("quiettime", true);
    }

    public void setQuietTimeStart(int time) {
        editor = sp.edit();
        editor.putInt("quiettimestart", time);
        editor.commit();
    }

    public int getQuietTimeStart() {
        int start = sp.getInt("quiettimestart", 0);
        return start;
    }

    public void setQuietTimeEnd(int time) {
        editor = sp.edit();
        editor.putInt("quiettimeend", time);
        editor.commit();
    }

    public int getQuietTimeEnd() {
        int end = sp.getInt("quiettimeend", 6);
        return end;
    }

    //    用户推送标签（以逗号分隔）
    public StringBuffer getPushTag() {
        StringBuffer pushTag = new StringBuffer();
        pushTag.append(sp.getString("pushTag", ""));
        return pushTag;
    }

    public void addPushTag(String interfaceID) {
        StringBuffer oldpushTag = new StringBuffer();
        oldpushTag.append(getPushTag());

        if (!("," + oldpushTag + ",").contains("," + interfaceID + ",")) {
            editor = sp.edit();
            editor.putString("pushTag", interfaceID + "," + oldpushTag);
            editor.commit();
        }
    }

    public void setAllPushTag(String interfaceID) {
        StringBuffer pushTag = new StringBuffer();
        pushTag.append(getPushTag());
        editor = sp.edit();
        editor.putString("pushTag", interfaceID + "," + pushTag);
        editor.commit();
    }

    public List<String> getPushTagList() {
        StringBuffer pushTag = new StringBuffer();
        List<String> taglist = new ArrayList<String>();
        pushTag.append(getPushTag());
        String[] tagarray = pushTag.toString().split(",");
        for (int i = 0; i < tagarray.length; i++) {
            taglist.add(tagarray[i]);
        }
        return taglist;
    }

    public void delePushTag(String remove) {
        List<String> taglist = getPushTagList();
        for (int i = 0; i < taglist.size(); i++) {
            if (taglist.get(i).equals(remove)) {
                taglist.remove(i);
                i--;
            }
        }
        editor = sp.edit();
        editor.putString("pushTag", taglist.toString().replace("[", "").replace("]", "").replace(" ", ""));
        editor.commit();
    }

    public void clearPushTag() {
        editor = sp.edit();
        editor.putString("pushTag", "");
        editor.commit();
    }


    //设置和获取用户名
    public void setUserName(String username) {
        editor = sp.edit();
        editor.putString("username", username);
        editor.commit();
    }

    public String getUserName() {
        return sp.getString("username", "");
    }
    //设置和获取密码
    public void setPassword(String password) {
        editor = sp.edit();
        editor.putString("password", BaseUtil.enCode(password));
        editor.commit();
    }

    public String getPassword() {
        String p = sp.getString("password", "");
        if (!p.equals("")) {
            p = BaseUtil.deCode(p);
        }

        return p;
    }

    //将最新的参数保存下来
    public void setMapValue(Map<String, String> params) {
        editor = sp.edit();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            editor.putString(key, value);
        }
        editor.commit();
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    //自动登录
    public void setAutoLogin(boolean state) {
        editor = sp.edit();
        editor.putBoolean("autologin", state);
        editor.commit();
    }

    public boolean getAutoLoginState() {
        return sp.getBoolean("autologin", false);
    }
    //登录状态
    public void setLoginState(boolean state) {
        editor = sp.edit();
        editor.putBoolean("loginstate", state);
        editor.commit();
    }

    public boolean getLoginState() {
        return sp.getBoolean("loginstate", false);
    }

    //setUserID
    public void setUserID(String userid) {
        editor = sp.edit();
        editor.putString("userid", userid);
        editor.commit();
    }

    public String getUserID() {
        return sp.getString("userid", "");
    }

    // 检测设置是开启刷新
    public void setRecShouldRefresh(boolean state) {
        editor = sp.edit();
        editor.putBoolean("recShouldRefresh", state);
        editor.commit();
    }

    public boolean getRecShouldRefresh() {
        return sp.getBoolean("recShouldRefresh", false);
    }

    // 检测设置是开启刷新折扣
    public void setDisShouldRefresh(boolean state) {
        editor = sp.edit();
        editor.putBoolean("disShouldRefresh", state);
        editor.commit();
    }

    public boolean getDisShouldRefresh() {
        return sp.getBoolean("disShouldRefresh", false);
    }

    // 检测设置是开启刷新海淘
    public void setHaiShouldRefresh(boolean state) {
        editor = sp.edit();
        editor.putBoolean("haiShouldRefresh", state);
        editor.commit();
    }

    public boolean getHaiShouldRefresh() {
        return sp.getBoolean("haiShouldRefresh", false);
    }
    //使用手动登录
    public void setManualLogin(boolean state) {
        editor = sp.edit();
        editor.putBoolean("ManualLogin", state);
        editor.commit();
    }

    public boolean getManualLogin() {
        return sp.getBoolean("ManualLogin", false);
    }

    // 检测设置是开启刷新
    public void setIsCanRefresh(boolean state) {
        editor = sp.edit();
        editor.putBoolean("IsCanRefresh", state);
        editor.commit();
    }

    public boolean getIsCanRefresh() {
        return sp.getBoolean("IsCanRefresh", true);
    }

    //详情页手势指引
    public void setDetailTips(boolean state) {
        editor = sp.edit();
        editor.putBoolean("DetailTips", state);
        editor.commit();
    }

    public boolean getDetailTips() {
        return sp.getBoolean("DetailTips", false);
    }
    //详情页面底部popupwindow指引
    public void setWebTips(boolean state) {
        editor = sp.edit();
        editor.putBoolean("WebTips", state);
        editor.commit();
    }

    public boolean getWebTips() {
        return sp.getBoolean("WebTips", false);
    }
    //超时重试
    public void setRecTimeoutRetry(boolean state) {
        editor = sp.edit();
        editor.putBoolean("RecTimeoutRetry", state);
        editor.commit();
    }

    public boolean getRecTimeoutRetry() {
        return sp.getBoolean("RecTimeoutRetry", false);
    }

    public void setDisTimeoutRetry(boolean state) {
        editor = sp.edit();
        editor.putBoolean("DisTimeoutRetry", state);
        editor.commit();
    }

    public boolean getDisTimeoutRetry() {
        return sp.getBoolean("DisTimeoutRetry", false);
    }


    public void setHaiTimeoutRetry(boolean state) {
        editor = sp.edit();
        editor.putBoolean("HaiTimeoutRetry", state);
        editor.commit();
    }

    public boolean getHaiTimeoutRetry() {
        return sp.getBoolean("HaiTimeoutRetry", false);
    }

    //第一次运行
    public boolean isFirstRun() {
        return sp.getBoolean("isfirstrun", true);
    }
    public void setIsntFirstRun() {
        editor = sp.edit();
        editor.putBoolean("isfirstrun", false);
        editor.commit();
    }
    public boolean hasNewVersion() {
        return sp.getBoolean("hasNewVersion", false);
    }
    public void sethasNewVersion(boolean hasNewVersion) {
        editor = sp.edit();
        editor.putBoolean("hasNewVersion", hasNewVersion);
        editor.commit();
    }

    public boolean isThisVersionFirstRun() {
        return sp.getBoolean("isThisVersionfirstrun131", true);
    }
    public void setIsntThisVersionFirstRun() {
        editor = sp.edit();
        editor.putBoolean("isThisVersionfirstrun131", false);
        editor.commit();
    }
}
