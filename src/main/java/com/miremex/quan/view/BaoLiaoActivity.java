/*
 * Lets a user submit a post made of a title, a link and a reason, inside the back-button frame of
 * its base class. On creation it restores a saved draft into the three fields, then attaches click
 * listeners for save, clear, help and submit, plus a text watcher for each field. submitPost
 * checks the input on the UI thread and hands valid input to a background thread. The activity
 * joins the app's activity tracker on create, leaves it on destroy, and reports resume and pause
 * to Umeng analytics.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.util.UIHelper;
import com.umeng.analytics.MobclickAgent;

public class BaoLiaoActivity extends BackBnBaseActivity {

	EditText titleEdit;
	EditText urlEdit;
	EditText reasonEdit;
	private TextView whatIsView;

	Button submitButton;
	private Button saveButton;
	private Button clearButton;

	UserDataUtil userData;
	private AppActivityTracker app = AppActivityTracker.getInstance();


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
		app.removeActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before initViews, because the form's fields live in this inflated layout
		// and findViewById finds them only once it is attached.
		addInnerLayout(R.layout.main_baoliao);
		app.addActivity(this);
		userData = new UserDataUtil(getApplicationContext());
		setTitleText("爆料");
		initViews();
		bindListeners();

	}

	Handler handler = new SubmitHandler(BaoLiaoActivity.this);

	private void initViews() {

		whatIsView = (TextView) findViewById(R.id.whatisbaoliao_tv);

		titleEdit = (EditText) findViewById(R.id.baoliao_title);
		urlEdit = (EditText) findViewById(R.id.baoliao_url);
		reasonEdit = (EditText) findViewById(R.id.baoliao_reason);
		submitButton = (Button) findViewById(R.id.baoliao_submit_bn);
		saveButton = (Button) findViewById(R.id.baoliao_save_bn);
		clearButton = (Button) findViewById(R.id.baoliao_clear_bn);

		// check whether draft exists
		String title = userData.getPostTitle();
		String url = userData.getPostUrl();
		String reason = userData.getPostContent();
		if (!title.equals("")) {
			titleEdit.setText(title);
		}
		if (!url.equals("")) {
			urlEdit.setText(url);
		}
		if (!reason.equals("")) {
			reasonEdit.setText(reason);
		}

	}

	private void bindListeners() {
		saveButton.setOnClickListener(new BaoLiaoSaveListener(BaoLiaoActivity.this));
		clearButton.setOnClickListener(new BaoLiaoClearListener(BaoLiaoActivity.this));
		whatIsView.setOnClickListener(new BaoLiaoHelpListener(BaoLiaoActivity.this));
		submitButton.setOnClickListener(new BaoLiaoSubmitListener(BaoLiaoActivity.this));

		// Watchers are added only after initViews has restored the draft, so filling the fields
		// from the draft does not fire them.
		titleEdit.addTextChangedListener(new BaoLiaoTitleWatcher(BaoLiaoActivity.this));
		urlEdit.addTextChangedListener(new BaoLiaoUrlWatcher(BaoLiaoActivity.this));
		reasonEdit.addTextChangedListener(new BaoLiaoDescWatcher(BaoLiaoActivity.this));
	}

	public void submitPost() {
		String userId = userData.getUserID();
		String userName = userData.getUserName();
		String nickName = userData.getStringValue("nickname", "");
		String title = titleEdit.getText().toString();
		String url = urlEdit.getText().toString();
		String reason = reasonEdit.getText().toString();

		// counts the fields that are filled in and contain no "script"
		int info = 0;
		if (!title.toLowerCase().contains("script") && !title.equals("")) {
			info++;
		}
		if (!url.toLowerCase().contains("script") && !url.equals("")) {
			info++;
		}
		if (!reason.toLowerCase().contains("script") && !reason.equals("")) {
			info++;
		}

		// A stored nickname is required as well as the id and name. The network work runs on
		// SubmitPostThread, so the UI thread is not blocked.
		if (!userId.equals("") && !userName.equals("") && !nickName.equals("") && info == 3) {

			new SubmitPostThread(BaoLiaoActivity.this, userId, userName, nickName, title, url, reason).start();
		} else {
			UIHelper.ToastMessage(getApplicationContext(), "提交失败，请检查输入内容");
		}
	}
}
