/*
 * Settings screen for push notifications. The push, sound, vibration and quiet-time checkboxes
 * mirror preferences stored through ConfigUtil, and tapping a row flips its checkbox. Each
 * checkbox change writes back to ConfigUtil. The push switch and the quiet-time box also call
 * JPush at once. Sound and vibration take effect only in onPause, where a default notification
 * builder is rebuilt from the stored flags. onCreate must load the layout, create configUtil and
 * find the views before onResume reads the quiet hours. The activity joins the shared
 * AppActivityTracker on create and leaves it on destroy.
 */
package com.miremex.quan.view;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.PushUtil;
import com.umeng.analytics.MobclickAgent;

public class PushConfigActivity extends BackBnBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RelativeLayout timePickerLayout, pushWhatLayout, spareLayout, pushTagLayout,
			soundsLayout, vibrationLayout, quietTimeLayout;
	private CheckBox pushSwitchBox, soundsBox, vibrationBox, quietTimeBox;
	private TextView quietTimeText;
	/**
	 * Created in onCreate and read again by onResume, onPause and every checkbox change.
	 */
	private ConfigUtil configUtil;
	private AppActivityTracker appController;
	private final String tag = "PushConfigActivity";

	/**
	 * The tracker singleton is fetched at construction so onCreate and onDestroy can add and
	 * remove this activity.
	 */
	public PushConfigActivity() {
		super();
		appController = AppActivityTracker.getInstance();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// The sound and vibration switches only update stored flags. The JPush default
		// notification style is rebuilt from them here, each time the screen is left.
		configurePushNotification();
		DebugUtil.i(tag, "onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		DebugUtil.i(tag, "onResume");
		// Quiet hours are stored as whole hours and shown with fixed minutes, e.g. start 22 and
		// end 7 give 从22:00到7:00. They are re-read on each resume rather than once in onCreate.
		String quietTime = "从"+configUtil.getQuietTimeStart()+":00"+"到"+configUtil.getQuietTimeEnd()+":00";
		quietTimeText.setText(quietTime);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appController.removeActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addInnerLayout(R.layout.main_pushconfig);
		appController.addActivity(this);
		
		// Must exist before initCheckStates reads from it.
		this.configUtil = new ConfigUtil(getApplicationContext());

		initViews();
		// Runs before bindListeners, so setting the initial states does not fire onCheckedChanged,
		// re-save the values or call JPush.
		initCheckStates();// 初始化check状态
		initTitleBar();
		bindListeners();
	}

	private void initCheckStates() {
		pushSwitchBox.setChecked(configUtil.getPushState());
		soundsBox.setChecked(configUtil.getSoundsState());
		vibrationBox.setChecked(configUtil.getVibrationState());
		quietTimeBox.setChecked(configUtil.getQuietTimeState());
	}

	private void initViews() {
		timePickerLayout = (RelativeLayout) findViewById(R.id.timepicker_pushconfig);
		pushWhatLayout = (RelativeLayout) findViewById(R.id.pushwhat_layout);
		pushTagLayout = (RelativeLayout) findViewById(R.id.pushswitch_layout);
		soundsLayout = (RelativeLayout) findViewById(R.id.sounds_layout);
		vibrationLayout = (RelativeLayout) findViewById(R.id.vibration_layout);
		quietTimeLayout = (RelativeLayout) findViewById(R.id.quiettime_layout);
		pushSwitchBox = (CheckBox) findViewById(R.id.pushswitch_box);
		soundsBox = (CheckBox) findViewById(R.id.sounds_box);
		vibrationBox = (CheckBox) findViewById(R.id.vibration_box);
		quietTimeBox = (CheckBox) findViewById(R.id.quiettime_box);
		quietTimeText = (TextView) findViewById(R.id.quiettime_tv);
	}

	private void initTitleBar() {
		setTitleText("推送设置");
	}

	private void bindListeners() {
		timePickerLayout.setOnClickListener(this);
		pushWhatLayout.setOnClickListener(this);
		pushTagLayout.setOnClickListener(this);
		soundsLayout.setOnClickListener(this);
		vibrationLayout.setOnClickListener(this);
		quietTimeLayout.setOnClickListener(this);
		pushSwitchBox.setOnCheckedChangeListener(this);
		soundsBox.setOnCheckedChangeListener(this);
		vibrationBox.setOnCheckedChangeListener(this);
		quietTimeBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// Row taps only flip the matching checkbox. Saving and any JPush call then happen in
		// onCheckedChanged, which the flip triggers. The time picker and push-content rows open
		// other screens instead.
		switch (v.getId()) {
		case R.id.pushswitch_layout:
			if (pushSwitchBox.isChecked()) {
				pushSwitchBox.setChecked(false);
			} else
				pushSwitchBox.setChecked(true);
			break;
		case R.id.sounds_layout:
			if (soundsBox.isChecked()) {
				soundsBox.setChecked(false);
			} else
				soundsBox.setChecked(true);
			break;
		case R.id.vibration_layout:
			if (vibrationBox.isChecked()) {
				vibrationBox.setChecked(false);
			} else
				vibrationBox.setChecked(true);
			break;
		case R.id.quiettime_layout:
			if (quietTimeBox.isChecked()) {
				quietTimeBox.setChecked(false);
			} else
				quietTimeBox.setChecked(true);
			break;

		case R.id.timepicker_pushconfig: {
			startActivity(new Intent(this, TimeActivity.class));
		}
			break;

		case R.id.pushwhat_layout: {
			// 跳转到选择推送内容的页面
			startActivity(new Intent(this, PushTagActivity.class));
		}
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each box writes its state straight to ConfigUtil. Only the push switch and quiet time
		// also act on JPush immediately.
		switch (buttonView.getId()) {
		case R.id.pushswitch_box: {
			if (isChecked) {
				configUtil.SetPushSwitchOn();
				// 重启推送服务
				if(JPushInterface.isPushStopped(getApplicationContext())){
					JPushInterface.init(getApplicationContext());
					JPushInterface.resumePush(getApplicationContext());
					// setTag uploads the tags, so it runs off the UI thread, as PushTagThread does.
					new Thread() { public void run() { PushUtil.setTag(getApplicationContext()); } }.start();
				}
			} else {
				configUtil.SetPushSwitchOff();
				// 停止推送服务
				if(!JPushInterface.isPushStopped(getApplicationContext())){
					JPushInterface.stopPush(getApplicationContext());
				}
			}
			break;
		}
		case R.id.sounds_box: {
			if (isChecked) {
				configUtil.SetSoundsOn();
			} else {
				configUtil.SetSoundsOff();
			}
			break;
		}
		case R.id.vibration_box: {
			if (isChecked) {
				configUtil.SetVibrationOn();
			} else {
				configUtil.SetVibrationOff();
			}
			break;
		}
		case R.id.quiettime_box: {
			if (isChecked) {
				configUtil.SetQuietTimeOn();
				//设置免打扰时间
				JPushInterface.setSilenceTime(getApplicationContext(), configUtil.getQuietTimeStart(),
						0, configUtil.getQuietTimeEnd(), 0);
			} else {
				configUtil.SetQuietTimeOff();
				//关闭免打扰时间
				JPushInterface.setSilenceTime(getApplicationContext(), 0,0,0,0);
			}
			break;
		}
		}
	}
	
	//根据用户设置配置默认通知样式
	private void configurePushNotification(){
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
		boolean sounds = configUtil.getSoundsState();
		boolean vibration = configUtil.getVibrationState();
		// Maps the two switches to notification defaults. Both on gives sound plus vibration, and
		// one on gives just that one. Both off falls back to the default light only.
		if(sounds && vibration){
			builder.notificationDefaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;  //设置为使用用户所设置的声音和震动
		} else if(sounds){
			builder.notificationDefaults = Notification.DEFAULT_SOUND;
		} else if(vibration){
			builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
		} else{
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
		}
		// Replaces the default builder, so the choice applies to notifications shown after this
		// call.
		JPushInterface.setDefaultPushNotificationBuilder(builder);
	}
}
