/*
 * Hosts the main screen: four content tabs driven by FragmentTabAdapter, a left sliding menu whose
 * fragments sit at the same indexes as the tabs, and the push, update and exit dialogs. onCreate
 * reads ConfigUtil, may show the push-consent dialog, starts a cache-cleaning service and builds
 * both fragment lists. The lifecycle methods share serviceIntent, actionReceiver and the push
 * notification style: the memory service is stopped while the activity is resumed and started
 * again in onStop. Background work runs on a two-thread executor created in onCreate and shut down
 * in onDestroy.
 */
package com.miremex.quan.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.miremex.quan.R;
import com.miremex.quan.adapter.FragmentTabAdapter;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.UpdataInfo;
import com.miremex.quan.util.ACache;
import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.PathUtil;
import com.miremex.quan.util.UIHelper;
import com.miremex.quan.util.UpdataInfoService;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("ShowToast")
public class MainActivity extends BaseFragmentActivity implements
		OnClickListener, TagAliasCallback {
	private RadioGroup tabGroup;
	/**
	 * Content tabs in the order QuanFragment, RecommendFragment, the discover fragment and
	 * CenterFragment; selectTab casts by these positions, so reordering breaks it.
	 */
	public List<Fragment> contentFragments = new ArrayList<Fragment>();
	int currentIndex;

	/**
	 * Menu fragments kept at the same indexes as contentFragments, with a NullFragment at index 3
	 * for the tab that has no menu.
	 */
	List<Fragment> menuFragments = new ArrayList<Fragment>();

	FragmentTabAdapter tabManager;
	private String tag = "MainActivity";
	AppActivityTracker appManager = AppActivityTracker.getInstance();
	/**
	 * Static, so the armed state belongs to the class rather than to one activity instance;
	 * confirmExit reads and sets it.
	 */
	static Boolean exitArmed = false;
	private ExecutorService executor;
	ApplicationUtil appUtil;
	private Intent serviceIntent;

	private UpdataInfo updateInfo;
	private ActionReceiver actionReceiver;

	ConfigUtil configUtil;

	/**
	 * Push-consent dialog shown on first run. It is not cancelable, so the user must pick a
	 * button, and either choice writes the push switch and then queues both background tasks.
	 * configUtil and executor must already be set when a button is pressed.
	 */
	private void showPushDialog() {
		final Dialog dlg = new Dialog(MainActivity.this, R.style.MyDialog);
		dlg.setContentView(R.layout.main_updatadialog);
		dlg.setCancelable(false);
		Button positiveButton = (Button) dlg
				.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) dlg
				.findViewById(R.id.negativeButton);
		TextView dialogTitle = (TextView) dlg
				.findViewById(R.id.title_dialog);
		TextView dialogText = (TextView) dlg
				.findViewById(R.id.message_dialog);

		dialogTitle.setText("优惠券大全实时推送服务");

		dialogText.setText("开启推送可以实时获取国内外最新优惠资讯，我们默认已经为您开启部分内容，更多内容可在个人中心的实时推送设置中添加。");

		positiveButton.setText("开启");

		positiveButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				JPushInterface.resumePush(getApplicationContext());
				dlg.dismiss();
				configUtil.SetPushSwitchOn();
				runBackgroundSync();
				runBackgroundCheck();

			}

		});

		negativeButton.setText("关闭");
		negativeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				JPushInterface.stopPush(getApplicationContext());
				configUtil.SetPushSwitchOff();
				dlg.dismiss();
				runBackgroundSync();
				runBackgroundCheck();
			}

		});

		dlg.show();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The memory service runs only while this activity is not in the foreground; onStop starts
		// it again.
		stopService(serviceIntent);
		DebugUtil.i(tag, "onResume");

		// The null check keeps a second onResume from registering another receiver; onStop
		// unregisters it and clears the field so the next onResume registers a fresh one.
		if (actionReceiver == null) {
			actionReceiver = new ActionReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.miremex.clean");
			registerReceiver(actionReceiver, intentFilter);
		}

		// Both branches limit the notification count to 1; only a running push service also gets
		// the style from the current sound and vibration settings.
		if (!JPushInterface.isPushStopped(getApplicationContext())) {
			applyPushStyle();

			// 设置通知数目
			JPushInterface.setLatestNotifactionNumber(getApplicationContext(), 1);
		} else {
			// 设置通知数目
			JPushInterface.setLatestNotifactionNumber(getApplicationContext(), 1);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		DebugUtil.i("MainActivity", "onStop");

		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
			actionReceiver = null;
		}
		startService(serviceIntent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the on-disk cache under the SD path when the activity is destroyed.
		String path = PathUtil.getSDPath() + "miremex/cache/";
		ACache.get(new File(path)).clear();
		DebugUtil.i("MainActivity", "onDestroy");
		// executor is null only if onCreate never ran, so the check guards shutdown.
		if (executor != null) {
			executor.shutdown();
		}
		stopService(serviceIntent);
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		// The empty branch leaves the style alone when push is stopped; otherwise the style is
		// re-applied so changes made in settings take effect.
		if (JPushInterface.isPushStopped(getApplicationContext())) {
		} else {
			applyPushStyle();

			// 设置通知数目
			JPushInterface.setLatestNotifactionNumber(getApplicationContext(), 1);
		}
		DebugUtil.i(tag, "onPause");
		System.gc();
		String pushID = JPushInterface.getRegistrationID(getApplicationContext());
		DebugUtil.i("pushID", pushID);
	}

	/**
	 * Builds the default push notification style from two settings. For example, sound on and
	 * vibration off gives DEFAULT_SOUND, and both off falls back to DEFAULT_LIGHTS.
	 * FLAG_AUTO_CANCEL removes the notification when it is tapped.
	 */
	void applyPushStyle() {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				MainActivity.this);
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		boolean sound = configUtil.getSoundsState();
		boolean vibrate = configUtil.getVibrationState();
		if (sound && vibrate){
			builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		}else if (sound) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND;
		}
		else if (vibrate) {
			builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
		}
		else {
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
		}
		JPushInterface.setDefaultPushNotificationBuilder(builder);
		DebugUtil.i(tag, "setStyleBasic()");
		
	}

	/**
	 * Creates the ConfigUtil lazily on first use; later calls return the same instance. onCreate
	 * also assigns the field directly.
	 */
	public ConfigUtil getConfig() {
		if (configUtil != null) {
			return configUtil;
		} else {
			configUtil = new ConfigUtil(this.getApplicationContext());
			return configUtil;
		}
	}

	TextView menuTips;

	/**
	 * Closes the sliding menu, passes the key/value filter to the content fragment at tabIndex and
	 * briefly shows the matching menu title in menuTips. Index 3 or any other value matches no
	 * case, so only showContent runs. Each call posts another hideTipsTask for delayMillis (1000
	 * ms) later.
	 */
	public void selectTab(int tabIndex, String key, String value) {
		DebugUtil.e(key, value);
		showContent();
		switch (tabIndex) {
		case 0:
			((QuanFragment) contentFragments.get(0)).refreshView(key, value);
			QuanMenuFragment quanMenuFragment = (QuanMenuFragment) menuFragments
					.get(0);
			menuTips.setVisibility(View.VISIBLE);
			menuTips.setText(quanMenuFragment.getMenuTitle());
			handler.postDelayed(hideTipsTask, delayMillis);
			break;
		case 1:
			((RecommendFragment) contentFragments.get(1)).refreshView(key, value);
			RecMenuFragment recMenuFragment = (RecMenuFragment) menuFragments
					.get(1);
			menuTips.setVisibility(View.VISIBLE);
			menuTips.setText(recMenuFragment.getMenuTitle());
			handler.postDelayed(hideTipsTask, delayMillis);
			break;
		case 2:
			((DiscoverFragmentForXiaomi) contentFragments.get(2))
					.applyFilter(key, value);
			DisMenuFragment disMenuFragment = (DisMenuFragment) menuFragments
					.get(2);
			menuTips.setVisibility(View.VISIBLE);
			menuTips.setText(disMenuFragment.getTitle());

			handler.postDelayed(hideTipsTask, delayMillis);
			break;
		}
	}

	int delayMillis = 1000;
	Runnable hideTipsTask = new HideMenuRunnable(this);

	Handler handler = new Handler();

	/**
	 * Queues a DeviceInfoRunnable on the executor; the executor must exist, so call only after
	 * onCreate.
	 */
	private void runBackgroundCheck() {
		executor.execute(new DeviceInfoRunnable(this));
	}

	final void runBackgroundSync() {
		executor.execute(new PushTagRunnable(this));

	}

	/**
	 * Loads update info via UpdataInfoService, parses the JSON into the updateInfo field and
	 * returns true when the remote version string differs from newVersion, so an older remote
	 * string also counts. Any exception, including a null updateInfo, makes it return false.
	 */
	private boolean hasNewVersionName(String newVersion) {
		UpdataInfoService updataInfoService = new UpdataInfoService(
				MainActivity.this);
		String versionName = newVersion;

		boolean hasResult = false;

		try {

			String xml = updataInfoService.getUpdataInfo(R.string.updataurl);
			if (xml != null) {
				Gson gson = new Gson();
				updateInfo = gson.fromJson(xml, UpdataInfo.class);
			}

			hasResult = !versionName.equals(updateInfo.getVersion());

		} catch (Exception e) {

			e.printStackTrace();
		}

		return hasResult;
	}

	@SuppressLint("ShowToast")
	private String getVersionName() {
		String version;

		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			version = packInfo.versionName;

		} catch (NameNotFoundException e) {

			e.printStackTrace();
			version = getResources().getString(R.string.Ver_unknow);

		}

		return version;

	}

	@SuppressLint("ShowToast")
	private int getVersionCode() {
		// Returns 0 when the lookup fails, and hasNewerVersionCode then treats any positive remote
		// code as newer.
		int versionCode = 0;

		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			versionCode = packInfo.versionCode;

		} catch (NameNotFoundException e) {

			e.printStackTrace();

		}

		return versionCode;

	}

	/**
	 * True only when the remote code is strictly greater, e.g. local 12 against remote 13 gives
	 * true, while 13 against 13 gives false. As a side effect it sets updateInfo, which
	 * showUpdateNotification reads. Exceptions yield false.
	 */
	private boolean hasNewerVersionCode(int vCode) {
		UpdataInfoService updataInfoService = new UpdataInfoService(
				MainActivity.this);
		int versionCode = vCode;

		boolean hasResult = false;

		try {

			String xml = updataInfoService.getUpdataInfo(R.string.updataurl);
			if (xml != null) {
				Gson gson = new Gson();
				updateInfo = gson.fromJson(xml, UpdataInfo.class);
			}

			int curCode = updateInfo.getVersionCode();
			DebugUtil.i("versioncode", curCode + "");
			hasResult = versionCode < curCode;

		} catch (Exception e) {

			e.printStackTrace();
		}

		return hasResult;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		DebugUtil.i(tag, "onSaveInstanceState");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		DebugUtil.i(tag, "onRestoreInstanceState");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setTitleText("优惠券大全");
		// Posted once at start-up so the menu tip label starts hidden.
		handler.postAtTime(hideTipsTask, delayMillis);
		FeedbackAgent agent = new FeedbackAgent(this);

		UmengUpdateAgent.update(this);
		agent.sync();
		// The executor and configUtil are assigned before showPushDialog, because that dialog's
		// buttons use both.
		executor = Executors.newFixedThreadPool(2);
		serviceIntent = new Intent("com.miremex.MemoryManagerService").setPackage(getPackageName());
		appManager.addActivity(this);
		configUtil = new ConfigUtil(this.getApplicationContext());
		// A false push-tag state shows the consent dialog; after a choice, the dialog's buttons
		// write the push switch through ConfigUtil.
		boolean stopflag = configUtil.getPushTagState();
		if (!stopflag) {
			showPushDialog();
		}
		if (configUtil.getPushState()) {
			JPushInterface.resumePush(getApplicationContext());
		} 
		DebugUtil.i(tag, "oncreate");

		// 设置沉默
		if (configUtil.getQuietTimeState())
			JPushInterface.setSilenceTime(getApplicationContext(), configUtil.getQuietTimeStart(),
					0, configUtil.getQuietTimeEnd(), 0);

		Intent AutoIntent = new Intent("com.miremex.AutoCleanCacheService").setPackage(getPackageName());
		getApplicationContext().startService(AutoIntent);

		appUtil = (ApplicationUtil) getApplication();

		// Both lists must be filled before FragmentTabAdapter and setupSlidingMenu use them, and
		// their indexes must line up.
		menuFragments.add(new QuanMenuFragment());
		menuFragments.add(new RecMenuFragment());
		menuFragments.add(new DisMenuFragment());
		menuFragments.add(new NullFragment());

		contentFragments.add(new QuanFragment());
		contentFragments.add(new RecommendFragment());
		contentFragments.add(new DiscoverFragmentForXiaomi());
		contentFragments.add(new CenterFragment());

		menuTips = (TextView) findViewById(R.id.menutips);

		tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);

		tabManager = new FragmentTabAdapter(this, contentFragments,
				R.id.tab_content, tabGroup);
		tabManager.setListener(new MainTabChangeListener(this));

		setupSlidingMenu(savedInstanceState);
	}

	/**
	 * Shows the menu fragment at idx and hides the others, committing one transaction per
	 * fragment; an idx outside 0 to 3 hides every one.
	 */
	void showTab(int idx) {
		for (int i = 0; i < menuFragments.size(); i++) {
			Fragment fragment = menuFragments.get(i);
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
	}

	/**
	 * Sets up a left menu opened by dragging from the screen edge, and puts only the first menu
	 * fragment into menu_frame.
	 */
	private void setupSlidingMenu(Bundle savedInstanceState) {
		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
		getSlidingMenu().setShadowDrawable(R.drawable.shadow);
		getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
		getSlidingMenu().setFadeDegree(0.35f);

		setBehindContentView(R.layout.menu_frame);

		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		t.add(R.id.menu_frame, menuFragments.get(0));
		t.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_leftBtn:
			DebugUtil.i("button", "click");
			showMenu();
			break;

		}

	}

	/**
	 * Needs updateInfo to be set first, by hasNewVersionName or hasNewerVersionCode. The update
	 * list extra holds the description at index 0 and the APK URL at index 1. Using
	 * R.string.app_name as both the request code and the notification id means a new update notice
	 * replaces the previous one, and FLAG_CANCEL_CURRENT makes its pending intent carry the latest
	 * extras.
	 */
	private void showUpdateNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		int icon = R.drawable.ic_launcher;
		CharSequence tickerText = "发现新版本" + "\n" + updateInfo.getDescription()
				+ "\n点击下载";
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		Context context = MainActivity.this;
		CharSequence contentTitle = "示例应用新版本V" + updateInfo.getVersion();
		CharSequence contentText = updateInfo.getDescription();
		Intent notificationIntent = new Intent(MainActivity.this,
				ShowUpdateActivity.class);
		ArrayList<String> updatalist = new ArrayList<String>();
		updatalist.add(updateInfo.getDescription());
		updatalist.add(updateInfo.getApkurl());
		notificationIntent.putStringArrayListExtra("updatelist", updatalist);
		
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(MainActivity.this, R.string.app_name, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		// Send the notification.
		notificationManager.notify(R.string.app_name, notification);

	}

	/**
	 * Content mode and menu mode set the three title bar buttons to opposite visibility.
	 */
	final void showContentMode() {
		setCenterRightButtonVisible(true);
		setRightButtonVisible(false);
		setLeftButtonVisible(false);

	}

	final void showMenuMode() {
		setCenterRightButtonVisible(false);
		setRightButtonVisible(true);
		setLeftButtonVisible(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A back press while the menu is open skips the exit logic.
		if (keyCode == KeyEvent.KEYCODE_BACK && !getSlidingMenu().isMenuShowing()) {
			confirmExit();
		}
		return false;
	}

	/**
	 * The first back press arms the exit and shows a toast, and ResetFlagTask is scheduled on a
	 * Timer thread for 2000 ms later. A press while exitArmed is still true calls
	 * appManager.exit().
	 */
	private void confirmExit() {
		if (!exitArmed) {
			exitArmed = true;
			Toast.makeText(this, "再按一次退出优惠券大全", Toast.LENGTH_SHORT).show();
			Timer exitTimer = new Timer();
			exitTimer.schedule(new ResetFlagTask(this), 2000);
		} else {
			appManager.exit();
		}
	}

	/**
	 * Reacts to three broadcast actions: one opens the menu and toasts its author extra, one
	 * closes the menu, and the clean action shows a completion toast. onResume registers it only
	 * for the clean action.
	 */
	private class ActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String actionString = intent.getAction();
			String msg = "";
			if (actionString.equals("com.example.action.broadcast")) {
				msg = intent.getStringExtra("author");
				showMenu();
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG)
						.show();
			}

			else if (actionString.equals("com.miremex.action.hidemenu")) {
				showContent();
			} else if (actionString.equals("com.miremex.clean")) {
				UIHelper.ToastMessage(getApplicationContext(), "清理完成");
			}

		}

	}

	/**
	 * Sends the user to the home screen and then kills this process, so no later lifecycle
	 * callbacks run.
	 */
	public void exitApp() {
		Intent backHome = new Intent(Intent.ACTION_MAIN);
		backHome.addCategory(Intent.CATEGORY_HOME);
		backHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(backHome);
        android.os.Process.killProcess(android.os.Process.myPid());

		return;

	}

	/**
	 * Push tag/alias callback: code 0 is logged as success, and any other code is logged as an
	 * error together with the alias and tags.
	 */
	@Override
	public void gotResult(int code, String alias, Set<String> tags) {

		String logs;
		switch (code) {
		case 0:
			logs = "Set tag and alias success, alias = " + alias + "; tags = "
					+ tags;
			DebugUtil.i(tag, logs);
			break;

		default:
			logs = "Failed with errorCode = " + code + " alias = " + alias
					+ "; tags = " + tags;
			DebugUtil.e(tag, logs);
		}

	}

	// 菜单和选项部分
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 opens the exit dialog and id 2 opens push settings; onOptionsItemSelected
        // relies on these ids.
        menu.add(0, 1, 1, "退出");  
        menu.add(0, 2, 1, "推送设置"); 
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        if (item.getItemId() == 1){   
        	showExitDialog();
        }else if(item.getItemId() == 2){
        	Intent intent = new Intent(MainActivity.this,PushConfigActivity.class);
        	startActivity(intent);
        }
        return true;  
    }  


	/**
	 * Reuses the update dialog layout but is cancelable. Either answer writes the push switch and
	 * then finishes the activity, so push can keep running after exit.
	 */
	private void showExitDialog() {
		final Dialog dlg = new Dialog(MainActivity.this, R.style.MyDialog);
		dlg.setContentView(R.layout.main_updatadialog);
		dlg.setCancelable(true);
		Button positiveButton = (Button) dlg
				.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) dlg
				.findViewById(R.id.negativeButton);
		TextView dialogTitle = (TextView) dlg
				.findViewById(R.id.title_dialog);
		TextView dialogText = (TextView) dlg
				.findViewById(R.id.message_dialog);
		
		dialogTitle.setText("退出提示");
		
		dialogText.setText("退出后仍然接收推送消息吗？");
		
		positiveButton.setText("是");
		
		positiveButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				JPushInterface.resumePush(getApplicationContext());
				configUtil.SetPushSwitchOn();
				dlg.dismiss();
				MainActivity.this.finish();

			}
		});

		negativeButton.setText("否");
		negativeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				JPushInterface.stopPush(getApplicationContext());
				configUtil.SetPushSwitchOff();
				dlg.dismiss();
				MainActivity.this.finish();
			}

		});

		dlg.show();
	}
}
