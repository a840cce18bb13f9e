/*
 * Runs the user-center screen: it shows either a logged-out area with login and register buttons
 * or the stored profile (avatar, nickname, score, rank, gold and check-in state), and routes taps
 * to other screens. onActivityCreated builds the helpers and then wires the views, and onResume
 * chooses a view from the stored login state. Work that may block goes to the shared SinglePool
 * executor, and UI changes go through handler as message codes. Entries that need an account open
 * LoginActivity instead when the user is logged out. The check-in button is enabled or disabled by
 * comparing the stored checkinday with getDayOfYear.
 */
package com.miremex.quan.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.miremex.quan.R;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.util.BitmapManager;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.SinglePool;
import com.miremex.quan.widget.CircularImage;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

@SuppressLint("ResourceAsColor")
public class CenterFragment extends Fragment implements View.OnClickListener {

	/**
	 * Used as the page name for MobclickAgent.onPageStart and onPageEnd, and as the debug log tag.
	 */
	private static final String logTag = "CenterFragment";
	/**
	 * Message codes posted to handler. refreshLoginState and logout both post msgLoggedOut when the
	 * user is, or is about to be, logged out.
	 */
	private final int msgLoggedOut = 1;
	private final int msgLoggedIn = 2;
	private final int msgRecheckLogin = 3;
	private final int msgCheckedIn = 4;
	private final int msgAlreadyCheckedIn = 5;
	private final int msgNetworkError = 6;
	private RelativeLayout pushSettingLayout, messageLayout, collectLayout,
			postInfoLayout, quanLayout;
	Button loginButton, registerButton, checkInButton, logoutButton;
	private CircularImage avatarImage;
	private LinearLayout notLoginLayout, afterLoginLayout;
	TextView nicknameText, scoresText, rankText, goldText,
			checkInDetailText;
	private ImageView rightTitleImage;
	UserDataUtil userDataUtil;
	ConfigUtil configUtil;
	/**
	 * Built with this fragment. Messages from refreshLoginState and from the logout click are
	 * delivered here.
	 */
	Handler handler = new CenterHandler(this);
	private BitmapManager bitmapManager;
	/**
	 * The shared instance from SinglePool, not a pool owned by this fragment. It is set in
	 * onActivityCreated, and onResume sets it again if it is null.
	 */
	private ExecutorService executorService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast requires the host to be MainActivity; any other host throws ClassCastException.
		MainActivity mainActivity = (MainActivity) getActivity();
		// Turns off swiping to open the sliding menu while this screen is shown.
		mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		// The activity owns this button. It is kept here only so that bindClickListeners can
		// attach this fragment as its click listener.
		rightTitleImage = mainActivity.getCenterRightButton();
		// A null parent means the root gets no layout params from container.
		return inflater.inflate(R.layout.main_center, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must be assigned before the execute call below, or that call throws
		// NullPointerException.
		executorService = SinglePool.getInstance();
		userDataUtil = new UserDataUtil(getActivity());
		configUtil = new ConfigUtil(getActivity());
		executorService.execute(new CenterDelayRunnable(this));
		// findViews must run before bindClickListeners, which dereferences every field it fills.
		// getView() is non-null here because onCreateView has already returned.
		findViews();
		bindClickListeners();
	}

	/**
	 * The login check reads stored state only. A logged-in user is refreshed by
	 * CenterLoginRunnable on the executor; otherwise msgLoggedOut is posted, so the view switch
	 * happens in the handler rather than directly here.
	 */
	public void refreshLoginState() {

		if (userDataUtil.getLoginState()) {
			executorService.execute(new CenterLoginRunnable(this));
		} else {
			Message msg = handler.obtainMessage();
			msg.what = msgLoggedOut;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Unlike showLoggedOutView, this does not call updateUserInfo, so the profile fields keep
	 * whatever text they last held.
	 */
	final void showLoggedInView() {
		notLoginLayout.setVisibility(View.GONE);
		afterLoginLayout.setVisibility(View.VISIBLE);
		logoutButton.setVisibility(View.VISIBLE);
		nicknameText.setVisibility(View.VISIBLE);

	}

	/**
	 * Ends with updateUserInfo, so the avatar, texts and check-in button reflect whatever is
	 * stored at this moment.
	 */
	final void showLoggedOutView() {
		notLoginLayout.setVisibility(View.VISIBLE);
		nicknameText.setVisibility(View.GONE);
		afterLoginLayout.setVisibility(View.VISIBLE);
		logoutButton.setVisibility(View.GONE);
		checkInDetailText.setVisibility(View.GONE);
		updateUserInfo();
	}

	/**
	 * Reads every value from UserDataUtil with an empty-string default (0 for checkinday). It
	 * creates bitmapManager lazily on the first call and reuses it afterwards.
	 */
	@SuppressLint("ResourceAsColor")
	final void updateUserInfo() {

		if (bitmapManager == null) {
			bitmapManager = new BitmapManager();
		}

		String imgurl = userDataUtil.getStringValue("headimage", "");
		avatarImage.setTag(imgurl);

		// A null or empty URL shows the bundled user_head drawable and skips the bitmap load.
		if (imgurl == null || "".equals(imgurl)) {
			avatarImage.setImageResource(R.drawable.user_head);
		} else {
			bitmapManager.loadBitmap(imgurl, avatarImage);
		}

		String nickname = userDataUtil.getStringValue("nickname", "");
		nicknameText.setText(nickname);

		String userscore = userDataUtil.getStringValue("userscore", "");
		if (!userscore.equals("")) {
			scoresText.setText(userscore);
		} else {
			scoresText.setText("");
		}

		String userdescription = userDataUtil.getStringValue(
				"userdescription", "");

		String userrank = userDataUtil.getStringValue("userrank", "");
		if (!userrank.equals("")) {
			rankText.setText(userrank);
		} else {
			rankText.setText("");
		}

		String usergold = userDataUtil.getStringValue("usergold", "");
		if (!usergold.equals("")) {
			goldText.setText(usergold);
		} else {
			goldText.setText("");
		}

		// The year and the day number are compared, so day 45 of a later year does not match.
		// With no stored value the default 0 never matches.
		int checkindata = userDataUtil.getIntValue("checkinday", 0);

		int currentdata = getDayOfYear();

		// Example: a stored 2026045 with today at 2026045 gives the already-checked-in label and
		// an unclickable button. A stored 2025045 does not match, so the button stays clickable
		// and a tap reaches requestCheckIn through onClick.
		if (checkindata == currentdata) {
			checkInButton.setText("已签到");
			checkInButton.setClickable(false);
		} else {
			checkInButton.setText("签到领积分");
			checkInButton.setClickable(true);
		}
	}

	/**
	 * Every lookup goes through getView(), so this can only run after onCreateView. Each cast must
	 * match the widget type in main_center.
	 */
	private void findViews() {
		pushSettingLayout = (RelativeLayout) getView().findViewById(
				R.id.pushsetting_layout);
		messageLayout = (RelativeLayout) getView().findViewById(
				R.id.message_layout_usercenter);
		collectLayout = (RelativeLayout) getView().findViewById(
				R.id.collect_layout_usercenter);
		postInfoLayout = (RelativeLayout) getView().findViewById(
				R.id.postinfo_layout);
		loginButton = (Button) getView().findViewById(R.id.login_bn);
		registerButton = (Button) getView().findViewById(R.id.register_bn);
		avatarImage = (CircularImage) getView().findViewById(R.id.touxiang);
		checkInButton = (Button) getView().findViewById(R.id.checkin_bn);
		nicknameText = (TextView) getView().findViewById(
				R.id.nickname_tv_usercenter);
		scoresText = (TextView) getView().findViewById(R.id.scores_tv);
		rankText = (TextView) getView().findViewById(R.id.rank_tv);
		goldText = (TextView) getView().findViewById(R.id.gold_tv);
		logoutButton = (Button) getView().findViewById(R.id.logout_bn);
		notLoginLayout = (LinearLayout) getView().findViewById(
				R.id.nologin_layout);
		afterLoginLayout = (LinearLayout) getView().findViewById(
				R.id.afterlogin_layout);
		checkInDetailText = (TextView) getView().findViewById(
				R.id.checkin_detail);
		quanLayout = (RelativeLayout) getView().findViewById(R.id.quan_layout);
	}

	/**
	 * Every control shares this fragment as its listener, and onClick tells them apart by view id.
	 * clean_bn is looked up inline because no field keeps it.
	 */
	private void bindClickListeners() {

		pushSettingLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		postInfoLayout.setOnClickListener(this);
		checkInButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		rightTitleImage.setOnClickListener(this);
		quanLayout.setOnClickListener(this);
		getView().findViewById(R.id.clean_bn).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
		// Guards against userDataUtil being null, since onResume reads the login state immediately
		// after this.
		if (userDataUtil == null) {
			userDataUtil = new UserDataUtil(getActivity());
		}
		// A logged-out user gets the view directly. A logged-in user goes through
		// refreshLoginState, which hands the work to CenterLoginRunnable.
		if (!userDataUtil.getLoginState()) {
			showLoggedOutView();
		} else {
			refreshLoginState();
		}

		if (executorService == null) {
			executorService = SinglePool.getInstance();
			DebugUtil.w(logTag, "Executors.newFixedThreadPool(2)");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the page session that onResume opens under the same tag.
		MobclickAgent.onPageEnd(logTag);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_center_rightBtn:
			startActivity(new Intent(getActivity(), MoreActivity.class));
			break;

		case R.id.login_bn:

			startActivity(new Intent(getActivity(), LoginActivity.class));

			break;
		case R.id.register_bn:
			startActivity(new Intent(getActivity(), RegisterActivity.class));
			break;
		case R.id.clean_bn:
			Toast.makeText(getActivity(), "开始清理...", Toast.LENGTH_SHORT).show();
			// setPackage limits resolution of the action to a service inside this app's own
			// package.
			Intent intent2 = new Intent("com.miremex.CleanService").setPackage(getActivity().getPackageName());
			getActivity().startService(intent2);

			break;
		case R.id.logout_bn:
			// Stored user data is cleared in both branches. Only a logged-in user also gets
			// msgLoggedOut posted, to switch the UI back.
			if (userDataUtil.getLoginState()) {
				// 登录状态，注销登录
				Message msg = new Message();
				msg.what = msgLoggedOut;
				handler.sendMessage(msg);
				userDataUtil.clearUserdate();
			} else {
				// 注销状态清空本地数据
				userDataUtil.clearUserdate();
			}
			break;
		// The check-in request is sent only for a logged-in user; a logged-out user is sent to
		// LoginActivity.
		case R.id.checkin_bn:
			if (userDataUtil.getLoginState()) {
				requestCheckIn();
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}

			break;
		// This case and the three after it, up to message_layout_usercenter, follow the same rule:
		// logged in opens the target screen, logged out opens LoginActivity.
		case R.id.collect_layout_usercenter:
			if (userDataUtil.getLoginState()) {
				startActivity(new Intent(getActivity(), ShoucangActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}

			break;
		case R.id.postinfo_layout:
			if (userDataUtil.getLoginState()) {
				startActivity(new Intent(getActivity(), BaoLiaoActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}

			break;
		case R.id.quan_layout:
			if (userDataUtil.getLoginState()) {
				startActivity(new Intent(getActivity(), UserQuanActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.message_layout_usercenter:
			if (userDataUtil.getLoginState()) {
				startActivity(new Intent(getActivity(), MessageActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		// Push settings open without any login check.
		case R.id.pushsetting_layout:
			startActivity(new Intent(getActivity(), PushConfigActivity.class));
		default:
			break;
		}
	}

	/**
	 * Creates a fresh Message that has not been sent, then passes it along with this fragment to
	 * CheckInRunnable on the shared executor.
	 */
	private void requestCheckIn() {

		Message msg = new Message();

		executorService.execute(new CheckInRunnable(this, msg));

	}

	/**
	 * Year times 1000 plus the day of year (1 to 366) at a fixed UTC+8 offset, regardless of the
	 * device time zone. For example, 23:30 UTC on day 45 of 2026 is already 2026046 here.
	 */
	public int getDayOfYear() {
		// The zone is fixed at GMT+08:00 by ID, so the device's own time zone setting has no
		// effect on the result.
		TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00");
		Calendar calendar = Calendar.getInstance(timeZone);
		return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
	}
}
