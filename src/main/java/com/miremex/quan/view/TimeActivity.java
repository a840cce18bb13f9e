/*
 * Quiet-hours picker. Two cyclic wheels offer the same 24 hour labels and start at the stored
 * quiet start and end values. The OK and cancel buttons pass this activity to
 * TimeConfirmClickListener and TimeCancelClickListener, and the confirm listener also gets both
 * wheels. The window title is removed before the layout is set, as Android requires.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.miremex.quan.R;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.timepickerview.ArrayWheelAdapter;
import com.miremex.quan.timepickerview.WheelView;
import com.umeng.analytics.MobclickAgent;

/**
 * 时间设置页 夜间免打扰
 * 
 * 
 */

public class TimeActivity extends Activity {

	ConfigUtil configUtil;
	private Button okButton, cancelButton;
	private boolean pickerChanged = false;

	/**
	 * Index i holds the label for hour i, so a wheel index is also its hour; for example, index 22
	 * shows "22:00".
	 */
	String hourLabels[] = { "0:00", "1:00", "2:00", "3:00", "4:00", "5:00",
			"6:00", "7:00", "8:00", "9:00", "10:00", "11:00", "12:00",
			"13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00",
			"20:00", "21:00", "22:00", "23:00", };

	int hourIndexes[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
			16, 17, 18, 19, 20, 21, 22, 23, };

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		configUtil = new ConfigUtil(getApplicationContext());

		setContentView(R.layout.time_layout);

		okButton = (Button) findViewById(R.id.ok_bn);
		cancelButton = (Button) findViewById(R.id.cancel_bn);

		WheelView wheel1 = (WheelView) findViewById(R.id.hour);
		wheel1.setAdapter(new ArrayWheelAdapter(hourLabels));
		wheel1.setCyclic(true);
		WheelView wheel2 = (WheelView) findViewById(R.id.mins);
		// The second wheel also shows whole hours, using the same labels as the first.
		wheel2.setAdapter(new ArrayWheelAdapter(hourLabels));
		wheel2.setCyclic(true);
		// The stored values are used directly as wheel indexes, so they must lie in 0 to 23; a
		// stored 7 selects "7:00".
		wheel1.setCurrentItem(configUtil.getQuietTimeStart());
		wheel2.setCurrentItem(configUtil.getQuietTimeEnd());
		// The wheel views are passed in so the confirm listener can read their final positions.
		okButton.setOnClickListener(new TimeConfirmClickListener(this, wheel1,
				wheel2));
		cancelButton.setOnClickListener(new TimeCancelClickListener(this));

	}

}
