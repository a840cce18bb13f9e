/*
 * UI helpers for opening the image zoom dialog, wiring JavaScript bridges into a WebView,
 * supplying a WebViewClient, and showing toasts. The WebView bridges call back into
 * showImageZoomDialog and WebActivity. All toast overloads funnel into one shared Toast instance.
 */
package com.miremex.quan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.miremex.quan.view.ImageZoomDialog;
import com.miremex.quan.view.WebActivity;
import com.miremex.quan.widget.ButtonClickListener;
import com.miremex.quan.widget.ImageClickListener;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * UI操作
 */
public class UIHelper {

	/**
	 * CSS for embedding in WebView HTML; it caps image width at 310px and floats left-aligned
	 * images at 120px.
	 */
	public final static String WEB_STYLE = "<style>* {font-size:17px;line-height:26px;} p {color:#333;line-height:26px;} a {color:#3E62A6;text-decoration:none;} img {max-width:310px;} img.alignleft {float:left;max-width:120px;margin:0 10px 5px 0;border:1px solid #ccc;background:#fff;padding:2px;} pre {font-size:9pt;line-height:10pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;} a.tag {font-size:15px;text-decoration:none;background-color:#bbd6f3;border-bottom:2px solid #3E6D8E;border-right:2px solid #7F9FB6;color:#284a7b;margin:2px 2px 2px 0;padding:2px 4px;white-space:nowrap;}</style>";


	
	/**
	 * 显示图片弹出窗口
	 * 
	 * @param context
	 * @param imgUrl
	 *   传递要显示的图片的路径
	 */
	public static void showImageZoomDialog(Context context, String imgUrl) {
		// 构建Intent
		Intent intent = new Intent(context, ImageZoomDialog.class);
		// 传递参数
		intent.putExtra("img_url", imgUrl);
		// No FLAG_ACTIVITY_NEW_TASK is added here, so context should be an Activity; the button
		// bridge below adds the flag itself.
		context.startActivity(intent);
	}

	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			// Build.VERSION.SDK is a string; if it can't be parsed the method returns 0.
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return version;
	}

	/**
	 * 为WebView注册图片点击和按钮点击的javascript接口
	 */

	@SuppressLint("SetJavaScriptEnabled")
	public static void addWebImageShow(final Context context, WebView wv) {
		// JavaScript must be on for page scripts to call the two objects registered below by their
		// names.
		wv.getSettings().setJavaScriptEnabled(true);
		wv.addJavascriptInterface(new ImageClickListener() {
			@Override
			public void onImageClick(String imgUrl) {
				if (imgUrl != null) {
					UIHelper.showImageZoomDialog(context, imgUrl);
				}
			}
		}, "mWebViewImageListener");
		
		wv.addJavascriptInterface(new ButtonClickListener() {
			@Override
			public void onButtonClick(String id, String title) {
				Bundle bundle = new Bundle();
				// The id from the page goes straight into the path of the redirect address, e.g.
				// id 42 gives ".../to/42/".
				bundle.putString("url", "http://go.deals.example/to/"+id+"/");
				bundle.putString("title", title);
				Intent intent = new Intent(context, WebActivity.class);
				// Android requires this flag when starting an activity from a non-Activity
				// context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		}, "mWebViewButtonListener");
	}

	public static WebViewClient getWebViewClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView not to load the URL itself, so link taps inside
				// the page don't navigate.
				return true;
			}
		};
	}

	public static void showUrlRedirect(Context context, String url) {
		try {
			// 仅校验URL格式
			new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
    public static void ToastMessage(Context cont,String msg){
    	if(cont!=null && msg!=null){
    		showToast(cont, msg, Toast.LENGTH_SHORT);
    	}
    }
    
    public static void ToastMessage(Context cont,int msgId){
    	if(cont!=null && msgId!=0){
    		showToast(cont, msgId, Toast.LENGTH_SHORT);
    	}
    }
    
    public static void ToastMessage(Context cont,String msg,int time){
    	if(cont!=null && msg!=null){
    		showToast(cont, msg, time);
    	}
    }
    
    /**
     * One Toast shared by all calls: a new message replaces the text of the visible toast instead
     * of queuing, the duration only applies when it is first created, and it keeps the context it
     * was first made with.
     */
    private static Toast toast = null;
    public static void showToast(Context context,String text, int duration) { 
    	if (toast == null){ 
    		toast = Toast.makeText(context,text, duration); 
    	}else{ 
    		toast.setText(text);
    		} 
    	toast.show(); 
    } 
    
    public static void showToast(Context context,int toastId , int duration) { 
    	if (toast == null){
    		toast = Toast.makeText(context,toastId, duration);
    		} else{ 
    			toast.setText(toastId);
    			}
    	toast.show(); 
    } 
}
