/*
 * Shows a given URL in an embedded WebView with back, forward, reload, open-in-browser and close
 * buttons, plus a progress bar and text. onCreate reads url and title from the intent extras and
 * binds the views. It then sets this activity as the click handler for the buttons and installs
 * the WebView client, chrome client and download listener, each given this activity. The activity
 * registers with AppActivityTracker on create and finishes through it on back when the WebView has
 * no history. onDestroy detaches and tears down the WebView.
 */
package com.miremex.quan.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.util.DebugUtil;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ResourceAsColor")
public class WebActivity extends Activity implements View.OnClickListener {

	WebView webView;
	ImageView backwardButton, forwardButton;
	private ImageView refreshButton, browserButton, closeButton;
	private TextView titleView;

	/**
	 * Enabled and disabled images for the back and forward buttons, loaded once in bindViews.
	 */
	Drawable backwardDrawable, forwardDrawable, backwardDisabledDrawable,
			forwardDisabledDrawable;

	private String url;
	ProgressBar progressBar;
	private PopupWindow popupWindow;
	private ConfigUtil configUtil;
	TextView progressText;
	private RelativeLayout webLayout;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Shared tracker instance; onCreate adds this activity, and back with no history finishes it
	 * through the tracker.
	 */
	private AppActivityTracker appManager = AppActivityTracker.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_web);
		appManager.addActivity(WebActivity.this);
		configUtil = new ConfigUtil(getApplicationContext());
		// bindViews must run first, because initPopupWindow's neighbours and bindListeners use the
		// views it finds.
		bindViews();
		initPopupWindow();
		bindListeners();
		// The starting intent must carry extras; url is kept in a field because the browser button
		// reopens it.
		Bundle bundle = getIntent().getExtras();
		url = bundle.getString("url");
		String title = bundle.getString("title");
		titleView.setText(title);

		webView.loadUrl(url);

		DebugUtil.i("webstart", url);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginsEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// The initial scale is 39 percent, and the wide viewport setting below lets wide pages fit
		// the screen.
		webView.setInitialScale(39);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		// 支持数据库离线存储
		settings.setDatabaseEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Network images are not fetched while this flag is true.
		webView.getSettings().setBlockNetworkImage(true);

		// The private app directory "database", created if missing, holds both the web database
		// and the geolocation database.
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		// 设置数据库路径
		settings.setDatabasePath(dir);

		// 支持Geolocation定位权限的申请
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(dir);
		// 支持H5本地存储
		settings.setDomStorageEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

	}

	private void bindViews() {
		progressText = (TextView) findViewById(R.id.pg_tv);
		progressBar = (ProgressBar) findViewById(R.id.bar_pg);
		backwardButton = (ImageView) findViewById(R.id.backward_bn);
		forwardButton = (ImageView) findViewById(R.id.forward_bn);
		refreshButton = (ImageView) findViewById(R.id.refresh_bn);
		browserButton = (ImageView) findViewById(R.id.browser_bn);
		closeButton = (ImageView) findViewById(R.id.back_bn);
		titleView = (TextView) findViewById(R.id.title_web);
		Resources resources = this.getApplicationContext().getResources();
		backwardDrawable = resources.getDrawable(R.drawable.backward_selector);
		backwardDisabledDrawable = resources
				.getDrawable(R.drawable.backwardunable);
		forwardDrawable = resources.getDrawable(R.drawable.forward_selector);
		forwardDisabledDrawable = resources
				.getDrawable(R.drawable.forwardunable);
		webView = (WebView) findViewById(R.id.web_content);
		webLayout = (RelativeLayout) findViewById(R.id.web_layout);
	}

	/**
	 * Builds a wrap-content popup from the sysbroswer layout with the votebg background. Touches
	 * outside it are delivered, and it is not focusable, so key events still reach the activity.
	 */
	private void initPopupWindow() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popView = inflater.inflate(R.layout.sysbroswer, null);
		Drawable viewbg = this.getApplicationContext().getResources()
				.getDrawable(R.drawable.votebg);
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(viewbg);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(false);
	}

	// 绑定监听器
	private void bindListeners() {
		backwardButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		browserButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		webView.setWebViewClient(new WebViewClientImpl(this));
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setWebChromeClient(new WebChromeClientImpl(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_bn:
			finish();
			break;
		case R.id.backward_bn:
			webView.goBack();
			break;
		case R.id.forward_bn:
			webView.goForward();
			break;
		case R.id.refresh_bn:
			webView.reload();
			break;
		case R.id.browser_bn:
			// Opens the url from the starting intent, not the page now shown, in an external
			// viewer; NEW_TASK puts it in its own task.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	// 处理back key事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first; only with no history does the activity finish,
		// through the tracker.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				appManager.finishActivity(WebActivity.this);
			}
		}
		// False is returned for every key, including back after it was handled.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			try {
				// The WebView is removed from its parent before destroy(), so the layout no longer
				// holds a destroyed view.
				ViewGroup parent = (ViewGroup) webView.getParent();
				if (parent != null) {
					parent.removeView(webView);
				}
				// clearCache(true) also deletes the disk cache, not only the in-memory one.
				webView.clearCache(true);
				webView.removeAllViews();
				webView.clearHistory();
				webView.destroy();
				// When teardown succeeds, the method returns here; appManager.finishActivity below
				// runs only if webView is null or a teardown call throws.
				return;
			} catch (Exception e) {
			}
		}
		appManager.finishActivity(WebActivity.this);
	}

	/**
	 * Created at construction, so helper objects given this activity can post to it from onCreate
	 * on.
	 */
	Handler handler = new WebHandler(this);

}
