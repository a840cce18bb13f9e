/*
 * Each start registers a fixed pair of push tags with JPush and records them in ConfigUtil. The
 * work runs synchronously in onStartCommand, and the service then stops itself for that start id.
 * First, registerPushTags parses a category list from a string resource into categories with Gson;
 * a parse failure is printed and the method carries on. Tags are then validated one by one with
 * PushUtil, and one invalid tag shows an "error" toast and ends the method before anything is sent
 * or stored.
 */
package com.miremex.quan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.miremex.quan.R;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.ParentCatagoryModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.PushUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;

public class PushTagSettingService extends Service{
	
	private ArrayList<ParentCatagoryModel> categories;
	private ArrayList<String> tags;
	private ConfigUtil config;
	private Context context;
	private final String logTag = "PushTagSettingService";
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		config = new ConfigUtil(context);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		registerPushTags();
		stopSelf(startId);
		return super.onStartCommand(intent, START_FLAG_RETRY, startId);
	}
	
	private void registerPushTags(){
		
		categories = new ArrayList<ParentCatagoryModel>();
		String json = getApplicationContext().getResources().getString(R.string.biyabifind_fenleiliulan);
		
		try {
			// PushTagTypeToken carries the generic type LinkedList<ParentCatagoryModel>, which
			// Gson needs to build the list elements as ParentCatagoryModel.
			Type listType = (new PushTagTypeToken(this)).getType();
			Gson gson = new Gson();
		
			LinkedList<ParentCatagoryModel> linkedList = gson.fromJson(json, listType);
			for (ParentCatagoryModel each : linkedList) {
				categories.add(each);
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		tags = new ArrayList<String>();
		tags.add("国内_特色推荐");
		tags.add("海淘_消费提示及其他");
		
		// LinkedHashSet keeps the tags in list order and drops duplicates before they go to JPush.
		Set<String> resourceTags = new LinkedHashSet<String>();
		for(String resourceTag : tags){
			DebugUtil.i("tag", resourceTag);
			if(!PushUtil.isValidTagAndAlias(resourceTag)){
				DebugUtil.i("tagerr", resourceTag);
				Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
				return;
			}
			resourceTags.add(resourceTag);
		}
		JPushInterface.setAliasAndTags(context, null, resourceTags);
		
		
		for(int i = 0; i < tags.size(); i ++){
			config.setAllPushTag(tags.get(i));
		}
		
		TelephonyManager phoneMgr = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		phoneMgr.getDeviceId();
		config.getPushTag().toString();
		config.getPushTag().toString();
	}
	
	/**
	 * Runs PushTagSettingTask on a background thread; that task's work returns null, so its result
	 * is always null.
	 */
	public void startTagTask(){
		new PushTagSettingTask(this).execute(new String[] { "" });
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
