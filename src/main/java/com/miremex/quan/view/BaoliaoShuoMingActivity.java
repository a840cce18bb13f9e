/*
 * Shows a help page bundled in the app's assets in a WebView placed inside the back-button frame
 * of its base class. It joins the activity tracker on create, leaves it on destroy, and reports
 * resume and pause to Umeng analytics.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.umeng.analytics.MobclickAgent;

public class BaoliaoShuoMingActivity extends BackBnBaseActivity {
	private WebView webView;
	private AppActivityTracker app = AppActivityTracker.getInstance();

	@Override
	protected void onResume() {
		super.onResume();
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
		setTitleText("爆料说明");
		webView = (WebView) findViewById(R.id.agreement_wv);
		webView.loadUrl("file:///android_asset/baoliao.html");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.removeActivity(this);
	}

}
