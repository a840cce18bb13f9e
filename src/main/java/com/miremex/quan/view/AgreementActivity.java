/*
 * Screen that fills the base activity's inner layout with a WebView and loads the bundled
 * agreement page; while alive it stays registered with AppActivityTracker, so exit or
 * releaseMemory can finish it.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户协议：在标题栏下的WebView中显示应用assets中的协议页面
 */
public class AgreementActivity extends BackBnBaseActivity {
	private WebView webView;
	private AppActivityTracker app = AppActivityTracker.getInstance();

	@Override
	protected void onResume() {
		super.onResume();
		// The paired onResume and onPause calls let the analytics library time this screen's
		// sessions.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app.addActivity(this);
		addInnerLayout(R.layout.main_agreement);
		setTitleText("用户协议");
		webView = (WebView) findViewById(R.id.agreement_wv);
		webView.loadUrl("file:///android_asset/agreement.html");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.removeActivity(this);
	}

}
