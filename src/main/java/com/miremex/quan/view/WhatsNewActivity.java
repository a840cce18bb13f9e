/*
 * Forwards straight to MainActivity and calls finish, so pressing back on the main screen does not
 * return here.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 新版本介绍：本版本没有介绍页，启动后直接进入主界面
 */
public class WhatsNewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
