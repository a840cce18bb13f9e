/*
 * Review screen for one item: onCreate reads the item id and review count from the launching
 * intent, builds the write-review popup, binds listeners and starts the first page load. Loading
 * and submitting both run as tasks on the executor from SinglePool, with the ReviewHandler created
 * with this activity as the handler. Load-more and scroll events go to listener objects that
 * receive this activity, and the list pages through pageIndex and pageSize. Sending a review needs
 * a logged-in user and at least 10 characters; otherwise LoginActivity opens or a toast is shown.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.quan.R;
import com.miremex.quan.adapter.ReviewAdapter;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.model.ReviewModel;
import com.miremex.quan.util.SinglePool;
import com.miremex.quan.util.UIHelper;
import com.miremex.quan.widget.MyListViewdis;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class ReviewActivity extends BackBnBaseActivity implements
		OnClickListener {
	private TextView writeReviewTv;
	MyListViewdis reviewListView;
	String infoId;
	int reviewCount;
	ReviewAdapter reviewAdapter;
	ArrayList<ReviewModel> reviews;
	/**
	 * Pages count from 1; loadReviews sets it back to 1 on every reload.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	boolean isLoading = false;
	private boolean hasMore = true;
	private final String logTag = "ReviewActivity";
	private final String allLoadedMsg = "已加载全部信息";

	private ImageView backIv;
	Button reviewBn;
	private Button cancelBn;
	private int viewFlags;
	PopupWindow popupWindow;
	EditText contentEt;
	UserDataUtil userDataUtil;
	ProgressBar reviewProgress, barProgress;
	private TextView titleTv;
	TextView tipsTv;
	String pendingText, draftText, lastText;
	ExecutorService executor;
	private AppActivityTracker appManager = AppActivityTracker.getInstance();

	/**
	 * Package-private fields of this class can be reached by helper objects like this one, which
	 * sit in the same package and are given this activity.
	 */
	Handler handler = new ReviewHandler( this);
	Thread reviewThread = new ReviewWorkerThread( this);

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
		setContentView(R.layout.main_read_review);
		appManager.register(this);
		executor = SinglePool.getInstance();
		userDataUtil = new UserDataUtil(getApplicationContext());
		// The launching intent must carry extras: "infoid" as a String and "reviewcount" as an
		// int; a missing count reads as 0.
		Bundle bundle = getIntent().getExtras();
		infoId = bundle.getString("infoid");
		reviewCount = bundle.getInt("reviewcount");
		findViews();
		initPopup();
		bindListeners();
		// Runs after findViews, since it writes to titleTv and barProgress, and after the executor
		// is set.
		loadReviews();
	}

	final void loadReviews() {
		// Shows the count passed in the intent, not one taken from loaded data; a count of 5 gives
		// "评论(5)".
		titleTv.setText("评论" + "(" + reviewCount + ")");
		barProgress.setVisibility(View.VISIBLE);
		pageIndex = 1;
		executor.execute(new ReviewLoadTask( this));
	}

	private void bindListeners() {
		writeReviewTv.setOnClickListener(this);
		reviewBn.setOnClickListener(this);
		cancelBn.setOnClickListener(this);
		backIv.setOnClickListener(this);
		reviewListView.setOnLoadMoreListener(new ReviewLoadMoreListener( this));
		reviewListView.setOnScrollListener(new ReviewScrollListener( this));
	}

	private void findViews() {
		writeReviewTv = (TextView) findViewById(R.id.writereview_tv);
		reviewListView = (MyListViewdis) findViewById(R.id.review_lv);
		barProgress = (ProgressBar) findViewById(R.id.bar_pg);
		tipsTv = (TextView) findViewById(R.id.tips_tv);
		titleTv = (TextView) findViewById(R.id.title_web);
		backIv = (ImageView) findViewById(R.id.back_review_iv);
	}

	private void initPopup() {
		// The popup layout is inflated on its own, so its buttons, progress bar and edit text must
		// be looked up on popView; findViewById on the activity does not search it.
		View popView = LayoutInflater.from(ReviewActivity.this).inflate(
				R.layout.review, null);
		cancelBn = (Button) popView.findViewById(R.id.cancel_bn);
		reviewBn = (Button) popView.findViewById(R.id.review_bn);
		reviewProgress = (ProgressBar) popView.findViewById(R.id.review_pg);
		contentEt = (EditText) popView.findViewById(R.id.review_content_et);
		contentEt.addTextChangedListener(new ReviewTextWatcher( this));

		initpop(popView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_review_iv:
			finish();
			break;
		case R.id.writereview_tv:
			// Keeps the popup from being shown twice; each opening resets the button text and
			// makes the button clickable again.
			if (popupWindow != null && !popupWindow.isShowing()) {
				popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				reviewBn.setText("发表");
				reviewBn.setClickable(true);
			}
			break;
		case R.id.cancel_bn:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.review_bn:
			// This toast appears on every press, before the login and length checks.
			UIHelper.ToastMessage(getApplicationContext(), "发表评论");
			if (userDataUtil.getLoginState()) {
				// Counts the characters in the edit text, so 9 characters are refused and 10
				// accepted.
				if (contentEt.length() >= 10) {
					submitReview();
				} else {
					UIHelper.showToast(getApplicationContext(), "评论字数不可少于10",
							Toast.LENGTH_SHORT);
				}
			} else {
				startActivity(new Intent(ReviewActivity.this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the button and shows the progress bar, so the review cannot be sent again from this
	 * button while SubmitReviewTask runs.
	 */
	private void submitReview() {
		reviewProgress.setVisibility(View.VISIBLE);
		reviewBn.setVisibility(View.GONE);
		executor.execute(new SubmitReviewTask( this));
	}

	public void initpop(View v) {

		popupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.edit_text));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		// Being focusable, together with INPUT_METHOD_NEEDED and SOFT_INPUT_ADJUST_RESIZE, lets
		// the edit text open the soft keyboard and resizes the popup so it stays above the
		// keyboard.
		popupWindow.setFocusable(true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the register call made in onCreate on the shared tracker.
		appManager.unregister(this);
	}

}
