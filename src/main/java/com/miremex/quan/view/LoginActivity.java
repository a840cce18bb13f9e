/*
 * Login screen. It fills in the saved user name. The login button saves the typed name and
 * password through UserDataUtil, shows the progress bar and queues a LoginRunnable for this
 * activity on the shared SinglePool executor. The register button opens RegisterActivity and
 * finishes this screen. handler holds a LoginHandler bound to this activity. The activity adds
 * itself to AppActivityTracker in onCreate and removes itself in onDestroy.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.util.SinglePool;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;

public class LoginActivity extends BackBnBaseActivity implements View.OnClickListener {
    /**
     * Package-private, so other classes in this package, such as the handler, can reach it;
     * nothing in this class hides it again.
     */
    ProgressBar loginProgress;
    private Button loginButton;
    private Button registerButton;
    private EditText usernameEt;
    private EditText passwordEt;
    UserDataUtil userDataUtil;
    ConfigUtil configUtil;
    private AppActivityTracker appManager = AppActivityTracker.getInstance();
    private ExecutorService executor;
    private final int STATE_IDLE = 0;
    private final int STATE_LOADING = 1;
    private final int STATE_DONE = 2;
    Handler handler = new LoginHandler(this);

    @Override // com.miremex.quan.view.BackBnBaseActivity, android.app.Activity
    protected void onPause() {
        // Pairs with MobclickAgent.onResume in onResume, so the analytics session spans the time
        // the activity is visible.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override // com.miremex.quan.view.BackBnBaseActivity, android.app.Activity
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override // com.miremex.quan.view.BackBnBaseActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appManager.addActivity(this);
        // The login work is queued on this shared executor instead of running inside the click
        // handler.
        this.executor = SinglePool.getInstance();
        // The inner layout must be added before findViews, which looks up views inside it.
        addInnerLayout(R.layout.main_login);
        this.userDataUtil = new UserDataUtil(getApplicationContext());
        this.configUtil = new ConfigUtil(getApplicationContext());
        findViews();
        setListeners();
        initUserName();
    }

    private void initUserName() {
        // Fills in the last stored user name; the password field starts empty.
        this.usernameEt.setText(this.userDataUtil.getUserName());
        setTitleText("登陆");
    }

    private void findViews() {
        this.usernameEt = (EditText) findViewById(R.id.username_et);
        this.passwordEt = (EditText) findViewById(R.id.password_et);
        this.loginButton = (Button) findViewById(R.id.login_bn);
        this.registerButton = (Button) findViewById(R.id.registernow_bn);
        this.loginProgress = (ProgressBar) findViewById(R.id.login_pg);
    }

    private void setListeners() {
        this.loginButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bn:
                String username = this.usernameEt.getText().toString();
                String password = this.passwordEt.getText().toString();
                // Name and password are stored before the login result is known, so any attempt,
                // successful or not, replaces the saved values.
                this.userDataUtil.setUserName(username);
                this.userDataUtil.setPassword(password);
                this.loginProgress.setVisibility(View.VISIBLE);
                // The button stays enabled, so each tap queues another LoginRunnable.
                this.executor.execute(new LoginRunnable(this, username, password));
                return;
            case R.id.registernow_bn:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                // Finishing here means Back from RegisterActivity does not return to this screen.
                finish();
                return;
            default:
                return;
        }
    }

    @Override // com.miremex.quan.view.BackBnBaseActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Removed from the tracker after the base class finishes its own teardown.
        this.appManager.removeActivity(this);
    }
}
