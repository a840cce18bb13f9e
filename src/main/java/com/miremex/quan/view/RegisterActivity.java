/*
 * Registration screen: validateInput reads the five form fields and checks each against a pattern.
 * It shows or hides that field's warning, and only when all four checks pass it starts a
 * RegisterTask with username, nickname, password and email. The submit and agreement clicks go
 * through listener objects that receive this activity, and login() starts a LoginTask with a
 * callback built the same way. The activity registers with the shared AppActivityTracker in
 * onCreate and unregisters in onDestroy.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.account.LoginTask;
import com.miremex.quan.account.RegisterTask;
import com.miremex.quan.util.DebugUtil;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BackBnBaseActivity {
	private TextView agreementTv;
	private EditText usernameEt, nicknameEt, passwordEt, passwordAgainEt,
			emailEt;
	private Button registerBn;
	TextView usernameWarnTv, nicknameWarnTv, emailWarnTv;
	private TextView passwordWarnTv;
	ProgressBar loginProgress;
	UserDataUtil userDataUtil;
	ConfigUtil configUtil;

	String logTag = "RegisterActivity";

	/**
	 * Filled by validateInput on every attempt, so they hold the last submitted values even when
	 * validation fails.
	 */
	String username = null;
	String password = null;

	private final int STATE_IDLE = 0;
	private final int STATE_LOADING = 1;
	private final int STATE_DONE = 2;
	private AppActivityTracker appManager = AppActivityTracker.getInstance();

	Handler handler = new RegisterHandler( this);

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager.unregister(this);
	}

	/**
	 * Reads the username and password edit texts at call time, not the username and password
	 * fields, so it sends whatever the form currently shows.
	 */
	public void login() {
		new LoginTask(new RegisterLoginCallback( this))
				.execute(usernameEt.getText().toString(), passwordEt.getText()
						.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inner layout must be added before findViews, because every view it looks up lives in
		// that layout.
		addInnerLayout(R.layout.main_register);
		appManager.register(this);
		userDataUtil = new UserDataUtil(getApplicationContext());
		configUtil = new ConfigUtil(getApplicationContext());
		findViews();
		initTitle();
		setListeners();
	}

	private void findViews() {
		agreementTv = (TextView) findViewById(R.id.agreementurl);
		usernameEt = (EditText) findViewById(R.id.username_reg);
		nicknameEt = (EditText) findViewById(R.id.nickname_reg);
		passwordEt = (EditText) findViewById(R.id.password_reg);
		passwordAgainEt = (EditText) findViewById(R.id.password_reg_again);
		emailEt = (EditText) findViewById(R.id.email_reg);
		registerBn = (Button) findViewById(R.id.register_reg);
		usernameWarnTv = (TextView) findViewById(R.id.usernamewarn);
		nicknameWarnTv = (TextView) findViewById(R.id.nicknamewarn);
		passwordWarnTv = (TextView) findViewById(R.id.passwordwarn);
		emailWarnTv = (TextView) findViewById(R.id.emailwarn);
		loginProgress = (ProgressBar) findViewById(R.id.login_pg);
	}

	private void initTitle() {
		agreementTv.setText(Html.fromHtml("<u>优品汇用户协议</u>"));
		setTitleText("注册");
	}

	private void setListeners() {
		registerBn.setOnClickListener(new RegisterSubmitClickListener( this));
		agreementTv.setOnClickListener(new RegisterAgreementClickListener( this));
	}

	/**
	 * Each of the four checks below adds at most one to okCount and sets its own warning either
	 * way, so a second attempt clears the warnings of fields that now pass.
	 */
	final void validateInput() {
		username = usernameEt.getText().toString();
		String nickname = nicknameEt.getText().toString();
		password = passwordEt.getText().toString();
		String passwordAgain = passwordAgainEt.getText().toString();
		String email = emailEt.getText().toString();
		int okCount = 0;

		// Username: 3 to 20 ASCII letters, digits or underscores; "ab" fails and "ab_1" passes.
		if (username.matches("^[a-zA-Z0-9_]{3,20}$")) {
			usernameWarnTv.setVisibility(View.GONE);
			okCount++;
		} else {
			usernameWarnTv.setVisibility(View.VISIBLE);
		}
		// Nickname: 1 to 20 characters, each an ASCII letter or digit or any character from U+0391
		// to U+FFE5, a range that includes CJK ideographs; a space fails it.
		if (nickname.matches("^[\u0391-\uffe5A-Za-z0-9]{1,20}$")) {
			okCount++;
			nicknameWarnTv.setVisibility(View.GONE);
		} else {
			nicknameWarnTv.setVisibility(View.VISIBLE);
		}
		// Both password entries must be equal and 6 to 22 long, using only letters, digits and @ !
		// # $ % ^ & * . ~; one warning covers a mismatch and a bad pattern alike.
		if ((password.equals(passwordAgain))
				&& (password.matches("^[\\@A-Za-z0-9\\!\\#\\$\\%\\^\\&\\*\\.\\~]{6,22}$"))) {
			okCount++;
			passwordWarnTv.setVisibility(View.GONE);
		} else {
			passwordWarnTv.setVisibility(View.VISIBLE);
		}
		if (email
				.matches("^[0-9a-zA-Z][a-zA-Z0-9\\._-]{1,}@[a-zA-Z0-9-]{1,}[a-zA-Z0-9]\\.[a-zA-Z\\.]{1,}[a-zA-Z]$")) {
			okCount++;
			emailWarnTv.setVisibility(View.GONE);
		} else {
			emailWarnTv.setVisibility(View.VISIBLE);
		}

		DebugUtil.i("okcount", okCount + "");

		// all four fields valid
		if (okCount == 4) {
			// The task receives its arguments by position, in the order username, nickname,
			// password, email.
			new RegisterTask(new RegisterStringCallback( this)).execute(
					username, nickname, password, email);
		}
	}

}
