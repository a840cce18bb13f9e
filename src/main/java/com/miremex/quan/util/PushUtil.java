/*
 * Helpers for JPush setup: reading the app key and version from the package, and turning the
 * configured push tags into JPush tags. setTag reads tags from ConfigUtil and prefixes them with
 * formatPushTag. It then registers them with JPushInterface and reports them to the server through
 * ApplicationUtil, flagging success back in ConfigUtil. With no configured tags it registers the
 * single tag "null" instead.
 */
package com.miremex.quan.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.miremex.quan.common.ConfigUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushUtil {
	
	private static final String TAG = "PushUtil";
    public static final String PREFS_DAYS = "JPUSH_EXAMPLE_DAYS";
    public static final String PREFS_START_TIME = "PREFS_START_TIME";
    public static final String PREFS_END_TIME = "PREFS_END_TIME";
    public static final String PREFS_NAME = "JPUSH_EXAMPLE";
    
    public static final String KEY_APP_KEY = "JPUSH_APPKEY";
	
	    /**
	     * True for null, zero-length or whitespace-only strings; the zero-length case would also
	     * be caught by the trim check but returns earlier.
	     */
	    public static boolean isEmpty(String s) {
	        if (null == s)
	            return true;
	        if (s.length() == 0)
	            return true;
	        if (s.trim().length() == 0)
	            return true;
	        return false;
	    }
	    
	    // 校验Tag Alias 只能是数字、英文字母、中文、下划线和连字符
	    public static boolean isValidTagAndAlias(String s) {
	        // Allows the CJK range, digits, letters, underscore and hyphen; {0,} lets the empty
	        // string match, and a null argument makes matcher throw NullPointerException.
	        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
	        Matcher m = p.matcher(s);
	        return m.matches();
	    }
	
	    // 取得AppKey
	    public static String getAppKey(Context context) {
	        Bundle metaData = null;
	        String appKey = null;
	        try {
	            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	            if (null != ai)
	                metaData = ai.metaData;
	            if (null != metaData) {
	                appKey = metaData.getString(KEY_APP_KEY);
	                // A key that is missing or not exactly 24 characters long is treated as
	                // absent, so callers get null.
	                if ((null == appKey) || appKey.length() != 24) {
	                    appKey = null;
	                }
	            }
	        } catch (NameNotFoundException e) {
	        }
	        return appKey;
	    }	
			// 取得版本号
			public static String GetVersion(Context context) {
				try {
					PackageInfo manager = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
					return manager.versionName;
				} catch (NameNotFoundException e) {
			    return "Unknown";
			     }
			}
			
			/**
			 * Each tag other than the two region tags is prefixed once per region tag present;
			 * e.g. ["国内","海淘","A"] gives ["国内_A","海淘_A","null"], and a list with neither region
			 * tag gives just ["null"].
			 */
			public static List<String> formatPushTag(List<String> originTagList){
				List<String> FormatedList = new ArrayList<String>();
				if(originTagList.contains("国内")){
					for(String tag : originTagList){
						if(!"国内".equals(tag) && !"海淘".equals(tag))
							FormatedList.add("国内_" + tag);
					}
				}
				if(originTagList.contains("海淘")){
					for(String tag : originTagList){
						if(!"海淘".equals(tag) && !"国内".equals(tag))
							FormatedList.add("海淘_" + tag);
					}
				}
				FormatedList.add("null");
				return FormatedList;
			}
			
			/**
			 * 根据配置中的推送标签设置JPush标签并上报服务器，无标签时设置为 "null"
			 */
			public static void setTag(Context context){
				ConfigUtil cUtil=new ConfigUtil(context);
				// LinkedHashSet keeps formatPushTag's order and drops duplicate tags.
				final Set<String> set = new LinkedHashSet<String>();
				if( TextUtils.isEmpty(cUtil.getPushTag().toString()) == false){
					List<String> list = cUtil.getPushTagList();
					List<String> rightTagset = formatPushTag(list);
		        for (String sTagItme : rightTagset) {
		            // Invalid tags are only logged, not dropped, so they still reach JPush.
		            if (!isValidTagAndAlias(sTagItme)) {
		            	DebugUtil.i("tagerr",sTagItme);
		            }
		            set.add(sTagItme);
		        }
				JPushInterface.setAliasAndTags(context, null, set, new PushTagCallback());
				String result = ApplicationUtil.updataUserTag(
						((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(),
						cUtil.getPushTag().toString(),
						cUtil.getPushTag().toString(),
						"2",
						"2",
						"",
						"1");
	            // Only a non-empty reply other than "timeout" counts as a successful report and
	            // sets the tag state flag; otherwise the flag is left untouched.
	            if(result != null && !result.equals("timeout") && !"".equals(result)) {
	            	DebugUtil.i(TAG, result);
	            	cUtil.setPushTagState(true);
	            }
				} else {
					set.add("null");
					JPushInterface.setAliasAndTags(context, null, set, new PushTagCallback());
				}
			}	
}
