/*
 * Sets ImageViews to drawable resources chosen on a shared pool, either from a keyword via
 * BrightUtil or from a sale-status index via SaleStatusUtil. Each call records the latest request
 * per view in a static weak map before queuing work. The Handler on the calling thread applies the
 * resource only if the view's entry still matches, so results for a reused view are dropped.
 */
package com.miremex.quan.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;



public class BrightImgManager {
	/**
	 * Static pool and maps, shared by every instance. The first constructor creates the pool.
	 */
	private static ExecutorService pool;
	static Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	static Map<ImageView, Integer> salestatusimageview = Collections.synchronizedMap(new WeakHashMap<ImageView, Integer>());
	BrightUtil butil;
	
	public BrightImgManager(Context context){
		butil = new BrightUtil(context);
		if (pool == null) {
			pool = Executors.newFixedThreadPool(6);
		}
	}
	
	public void loadBrightImg(String brighturl ,ImageView iv){
		
		imageViews.put(iv, brighturl);
		final String url = brighturl;
		final ImageView view = iv;
		
		
		// Created on the calling thread, which must have a Looper; msg.what carries the resource
		// id back to it.
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				
				String tag = imageViews.get(view);
				if (tag != null && tag.equals(url)) {
					view.setImageResource(msg.what);
				}
			}
		};
		
		pool.execute(new Runnable() {
			
			@Override
			public void run() {
				
				int imgid = butil.getImgId(url);
				Message msg = new Message();
				msg.what = imgid;
				handler.sendMessage(msg);
			}
		});
	}
	
	public void loadSaleStatuesImg(final int index,ImageView iv){
		
		salestatusimageview.put(iv, index);
		
		
		final ImageView view = iv;
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				// Unboxes the stored Integer; the entry is put before the job is queued, and the
				// value is compared to index by number.
				int tag = salestatusimageview.get(view);
				if (tag == index) {
					view.setImageResource(msg.what);
				}
			}
		};
		
		pool.execute(new Runnable() {
			
			@Override
			public void run() {
				
				int imgid = SaleStatusUtil.getImgId(index);
				Message msg = new Message();
				msg.what = imgid;
				handler.sendMessage(msg);
			}
		});
	}

}
