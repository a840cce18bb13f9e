/*
 * Launch screen that reports each resume and pause to the JPush and Umeng agents. It may add a
 * one-time launcher shortcut and then either starts a delay thread or asks the user to open
 * network settings. onCreate builds configUtil before anything reads it. A back key posts message
 * 0 to SplashHandler. startMainActivity and startWhatsNewActivity both finish the splash after
 * starting the next screen, so it does not stay in the back stack.
 */
package com.miremex.quan.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.miremex.quan.R;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.util.NetUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * 
 * 启动画面
 * 
 */
public class SplashActivity extends Activity {

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	/**
	 * Built in onCreate; it is null until then, so every method that reads it runs after onCreate.
	 */
	private ConfigUtil configUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		MobclickAgent.updateOnlineConfig(this.getApplicationContext());
		Executors.newFixedThreadPool(2);

		configUtil = new ConfigUtil(getApplicationContext());

		// 创建快捷方式
		if (!hasLauncherShortcut()) {
			// Reached only when the launcher query finds no shortcut. The first-run flag is
			// cleared only here, so it stays set while a matching shortcut exists.
			if (configUtil.isFirstRun()) {
				createFirstRunShortcut();
				configUtil.setIsntFirstRun();
			}
		}

		// The dialog cannot be cancelled, so one of its two buttons must be chosen.
		// SplashDelayThread starts only when the network is available.
		if (!NetUtil.isNetworkAvailable(getApplicationContext())) {
			new android.app.AlertDialog.Builder(this)
					.setCancelable(false)
					.setTitle("提示")
					.setMessage("检测到当前无网络，前去设置网络？")
					.setPositiveButton("立即设置", new SplashSettingsListener(this))
					.setNegativeButton("取消", new SplashCancelListener(this))
					.show();
		} else {
			// 启动延时线程
			new SplashDelayThread(this).start();
		}
	}

	/**
	 * Created at construction, before onCreate, so any thread or listener given this activity
	 * finds it set.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SplashHandler(this);

	/**
	 * finish() removes the splash, so back from MainActivity does not return here.
	 */
	final void startMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * Clears this version's first-run flag before opening WhatsNewActivity and closing the splash.
	 */
	private void startWhatsNewActivity() {
		configUtil.setIsntThisVersionFirstRun();
		Intent intent = new Intent(this, WhatsNewActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Queries the launcher's favorites provider for rows whose title equals the trimmed app name.
	 * It returns true only if at least one row comes back. Any exception, such as a missing
	 * provider or a permission refusal, is printed and gives false.
	 */
	public boolean hasLauncherShortcut() {
		Cursor c = null;
		boolean result = false;
		ContentResolver resolver = getContentResolver();
		String uri;
		// API 8 and later query the launcher2 authority; earlier versions query the older launcher
		// authority.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			uri = "com.android.launcher2.settings";
		else
			uri = "com.android.launcher.settings";

		try {
			c = resolver.query(
					Uri.parse("content://" + uri + "/favorites?notify=true"),
					new String[] { "title", "iconResource" },
					"title=?",
					new String[] { this
							.getString(R.string.app_name).trim(), },
					null);

			if (c != null && c.getCount() > 0) {
				result = true;
				c.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}

		return result;
	}

	/**
	 * Broadcasts an install-shortcut request for the app name and icon. The "duplicate" extra is
	 * false, and tapping the shortcut launches SplashActivity.
	 */
	public void createLauncherShortcut() {
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				getResources().getString(R.string.app_name));
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				getApplicationContext(), R.drawable.ic_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		// DO NOT allow duplicates
		shortcut.putExtra("duplicate", false);
		icon = Intent.ShortcutIconResource.fromContext(this,
				R.drawable.ic_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		// MAIN plus LAUNCHER with RESET_TASK_IF_NEEDED makes the shortcut start the app the way
		// the launcher icon does.
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.setClass(this, SplashActivity.class);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		sendBroadcast(shortcut);
	}

	/**
	 * Same request as createLauncherShortcut, but it sets only the icon-resource extra and targets
	 * SplashActivity through the application context. onCreate calls it on first run.
	 */
	public void createFirstRunShortcut() {
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra("duplicate", false); // 不允许重复创建
		// 应用的名字
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		// 快捷图标
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				getApplicationContext(), R.drawable.ic_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		Intent intent1 = new Intent(Intent.ACTION_MAIN);
		intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent1.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		intent1.addCategory(Intent.CATEGORY_LAUNCHER);
		intent1.setClass(getApplicationContext(), SplashActivity.class);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent1);
		sendBroadcast(shortcut);
	}

	/**
	 * Returns the authority of the first installed provider whose read or write permission equals
	 * permission. Read is tested before write for each provider. Returns null for null input or
	 * no match.
	 */
	private String findAuthorityForPermission(Context context,
			String permission) {
		if (permission == null)
			return null;
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_PROVIDERS);
		if (packages != null) {
			for (PackageInfo packageInfo : packages) {
				ProviderInfo[] providers = packageInfo.providers;
				if (providers == null) {
					continue;
				}
				for (ProviderInfo provider : providers) {
					if (permission.equals(provider.readPermission))
						return provider.authority;
					if (permission.equals(provider.writePermission)) {
						return provider.authority;
					}
				}
			}
		}

		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only posts an empty message 0 to SplashHandler. super.onKeyDown is not called, and
		// false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(0);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
