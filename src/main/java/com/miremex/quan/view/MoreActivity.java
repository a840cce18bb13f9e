/*
 * Shows the About screen: the installed version name, plus rows for checking updates, feedback,
 * sharing and following, each wired to its own listener that holds this activity. The share setup
 * methods configure the Umeng social service for QQ, QZone, WeChat and YiXin with a common text,
 * image and site link. checkForUpdate fetches update JSON, parses it into latestUpdateInfo and
 * compares version codes; openUpdateActivity then passes that info on to ShowUpdateActivity. The
 * empty WeChat callbacks satisfy IWXAPIEventHandler.
 */
package com.miremex.quan.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.UpdataInfo;
import com.miremex.quan.util.UpdataInfoService;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMYXHandler;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.YiXinCircleShareContent;
import com.umeng.socialize.media.YiXinShareContent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class MoreActivity extends BackBnBaseActivity implements IWXAPIEventHandler {

	private RelativeLayout checkUpdateLayout, feedbackLayout, shareLayout;
	private LinearLayout followLayout;
	private TextView versionText, checkUpdateText;
	private int versionCode;
	private UpdataInfo latestUpdateInfo;
	private String latestVersionName;
	UMSocialService shareService;

	private ConfigUtil configUtil;

	final String websiteUrl = "http://www.shopshare.example";

	/**
	 * Ends with websiteUrl, so the shared text carries the site link.
	 */
	private final String shareText = "好物汇高性价比网购分享社区,提供全网最低价、手慢无、白菜价、"
			+ "海外新奇货等高性价比的网购商品资讯" + websiteUrl;
	private AppActivityTracker appManager = AppActivityTracker.getInstance();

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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager.removeActivity(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addInnerLayout(R.layout.main_more);
		appManager.addActivity(this);

		configUtil = new ConfigUtil(getApplicationContext());

		setTitleText("关于");
		// One Umeng social service, keyed by the descriptor string, is the object every setup
		// method below configures.
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.checkupdata_layout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
		shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
		followLayout = (LinearLayout) findViewById(R.id.guanzhu_layout);

		versionText = (TextView) findViewById(R.id.version_tv);
		checkUpdateText = (TextView) findViewById(R.id.checkupdate_tv);
		// Kept for update checks; it is 0 when the package lookup fails.
		versionCode = getVersionCode();

		versionText.setText(getVersionName());

		checkUpdateLayout.setOnClickListener(new CheckUpdateClickListener(this));
		feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
		shareLayout.setOnClickListener(new ShareClickListener(this));
		followLayout.setOnClickListener(new WeiboClickListener(this));

		// Umeng's update agent reports its results to UpdateListener, which holds this activity.
		UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
	}

	/**
	 * QZone and QQ get the same text, icon image, title and target link, and each is registered on
	 * the share service.
	 */
	final void setupQZoneAndQQ() {
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setAppWebSite("http://www.shopshare.example");
		qzone.setShareContent(shareText);
		qzone.setShareImage(new UMImage(getApplicationContext(), R.drawable.ic_launcher));
		qzone.setTitle("好物汇网购分享");

		qzone.setTargetUrl("http://www.shopshare.example");
		shareService.setShareMedia(qzone);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setAppWebSite(websiteUrl);
		qqShareContent.setShareContent(shareText);
		qqShareContent.setShareImage(new UMImage(getApplicationContext(), R.drawable.ic_launcher));
		qqShareContent.setTitle("好物汇网购分享");
		qqShareContent.setTargetUrl(websiteUrl);
		shareService.setShareMedia(qqShareContent);
	}

	final void setupWeChatShare() {
		// Registers the WeChat chat and moments platforms with an app id and the site link,
		// titling both with shareText.
		shareService.getConfig().supportWXPlatform(this,
				"YOUR_WEIXIN_APP_ID", websiteUrl).setWXTitle(shareText);

		shareService.getConfig().supportWXCirclePlatform(this,
				"YOUR_WEIXIN_APP_ID", websiteUrl).setCircleTitle(shareText);

		// Douban is dropped from the platforms the share service offers.
		shareService.getConfig().removePlatform(SHARE_MEDIA.DOUBAN);
	}

	final void setupYiXinShare() {
		YiXinShareContent yiXinMessage = new YiXinShareContent();
		yiXinMessage.setTitle(shareText);
		yiXinMessage.setTargetUrl(websiteUrl);
		UMImage image = new UMImage(getApplicationContext(), R.drawable.ic_launcher);
		yiXinMessage.setShareMedia(image);
		yiXinMessage.setShareContent(shareText);
		shareService.setShareMedia(yiXinMessage);

		// 添加易信朋友圈
		YiXinCircleShareContent yiXinCircleMessage = new YiXinCircleShareContent();
		yiXinCircleMessage.setTitle(shareText);
		yiXinCircleMessage.setTargetUrl(websiteUrl);
		yiXinCircleMessage.setShareContent(shareText);
		UMImage circleImage = new UMImage(getApplicationContext(), R.drawable.ic_launcher);
		yiXinCircleMessage.setShareMedia(circleImage);
		shareService.setShareMedia(yiXinCircleMessage);

		// 设置默认分享内容
		shareService.setShareContent(shareText);

		String appId = "YOUR_YIXIN_APP_ID";
		UMYXHandler yixinHander = new UMYXHandler(this, appId);
		// Only the chat handler turns off the loading dialog; the moments handler below, built
		// with true, keeps its default.
		yixinHander.enableLoadingDialog(false);
		yixinHander.addToSocialSDK();
		// 设置点击分享内容的跳转链接
		yixinHander.setTargetUrl(websiteUrl);

		// 创建易信分享到易信朋友圈的Handler
		UMYXHandler yixinFriendCircleHander = new UMYXHandler(this, appId, true);
		yixinFriendCircleHander.addToSocialSDK();

	}

	private String getVersionName() {
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

			// Falls back to the Ver_unknow string so a failed lookup still shows a label.
			version = this.getResources().getString(R.string.Ver_unknow);
		}

		return version;
	}

	@SuppressLint("ShowToast")
	private int getVersionCode() {
		// Stays 0 if the lookup throws, so any update whose code is above 0 will then count as
		// newer.
		int versionCode = 0;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Fetches the JSON named by the updataurl resource, parses it with Gson and compares codes;
	 * for example, installed 5 against server 6 returns true, while 6 against 6 shows a toast and
	 * returns false.
	 */
	private boolean checkForUpdate(int currentVersionCode) {
		boolean hasUpdate = false;
		UpdataInfoService updataInfoService = new UpdataInfoService(this);
		try {
			String json = updataInfoService.getUpdataInfo(R.string.updataurl);
			// Stores the parsed info for openUpdateActivity; a failed fetch or parse, including a
			// null result, lands in the catch, which shows a toast and returns false.
			latestUpdateInfo = new Gson().fromJson(json, UpdataInfo.class);
			latestUpdateInfo.getVersion();
			if (currentVersionCode < latestUpdateInfo.getVersionCode()) {
				hasUpdate = true;
			} else {
				Toast.makeText(this, "已经是最新版本", Toast.LENGTH_SHORT).show();
				hasUpdate = false;
			}

		} catch (Exception e) {
			e.printStackTrace();

			Toast.makeText(this, "获取更新信息异常", Toast.LENGTH_SHORT).show();
			hasUpdate = false;
		}
		return hasUpdate;

	}

	/**
	 * Needs latestUpdateInfo from an earlier checkForUpdate. The list order is the contract: the
	 * description at index 0 and the APK URL at index 1, under the updatelist key.
	 */
	private void openUpdateActivity() {
		Intent updateProgramIntent = new Intent(this, ShowUpdateActivity.class);
		ArrayList<String> updateInfoList = new ArrayList<String>();
		updateInfoList.add(latestUpdateInfo.getDescription());
		updateInfoList.add(latestUpdateInfo.getApkurl());
		updateProgramIntent.putStringArrayListExtra("updatelist", updateInfoList);
		startActivity(updateProgramIntent);
	}

	/**
	 * WeChat SDK callbacks required by IWXAPIEventHandler; this screen ignores both requests and
	 * responses.
	 */
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

	}
}
