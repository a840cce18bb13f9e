/*
 * Screen that shows one deal and queues every network action on the executor from SinglePool.
 * onCreate fills in the title and collect count from the intent, then a DetailLoadRunnable fetches
 * the deal. parseDetail runs on that worker thread, and fillDetail later replaces the
 * placeholders. Vote, collect and review clicks first pass checkLogin, then queue a VoteRunnable,
 * CollectRunnable or PostReviewRunnable. Views and state are package-private so that the
 * runnables, handlers and web view client built with this activity can read and change them.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miremex.quan.R;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.model.InfoDetailModel;
import com.miremex.quan.util.SinglePool;
import com.miremex.quan.util.UIHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.text.NumberFormat;
import java.util.concurrent.ExecutorService;

/**
 * Deal detail screen: the deal's content, votes, collecting, reviews, the shop link and sharing. The
 * launching intent carries "infoid", and may carry "infotitle", "bartitle" and "collectcount". The
 * runnables report through DetailMessageHandler.
 */
public class DetailActivity extends Activity implements OnClickListener {

	/**
	 * Starts as the intent's id and is replaced by the loaded deal's id when it has one; the
	 * collected flag and the review screen are keyed by it.
	 */
	String infoId;
	/**
	 * Null until a load has been parsed; fillDetail, the review count, the shop link and the share
	 * action all read it.
	 */
	InfoDetailModel detail;
	UserDataUtil userData;
	/**
	 * The collect count without this user's own collect; the handler shows one more after
	 * collecting, and this count after un-collecting.
	 */
	int cachedCollectCount, pendingState;
	/**
	 * Replaced by a new dialog on each collect click.
	 */
	ProgressDialog progressDialog;
	TextView goodRateText, collectText, collectCount;
	ImageView collectIcon, collectIconBottom;
	ProgressBar reviewProgress;
	Button submitReviewButton;
	EditText reviewContent;
	PopupWindow reviewPopup;
	View shareLayout, netErrorLayout, loadingLayout, contentLayout, collectRedirectLayout;
	private TextView titleText, priceText, mallTimeText;
	private Button reviewCountButton;
	private WebView webView;
	private UMSocialService shareService;
	/**
	 * Loads, retries and every action go through this one executor.
	 */
	ExecutorService pendingExecutor = SinglePool.getInstance();
	Handler handler = new DetailMessageHandler(this);
	/**
	 * Receives code 0 from DetailShowDelayThread.
	 */
	Handler uiHandler = new DetailShowHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before findViews, whose lookups would otherwise return null.
		setContentView(R.layout.main_detail);
		userData = new UserDataUtil(getApplicationContext());
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		findViews();
		initPopup();
		// The list's title and count show until the deal's own arrive.
		Bundle bundle = getIntent().getExtras();
		// getExtras() is null for an intent with no extras, so this screen has to be started with
		// at least infoid.
		infoId = bundle.getString("infoid");
		((TextView) findViewById(R.id.title_web)).setText(bundle.getString("bartitle"));
		titleText.setText(bundle.getString("infotitle"));
		// getInt gives 0 when collectcount is absent.
		showCollectCount(bundle.getInt("collectcount"));
		pendingExecutor.execute(new DetailLoadRunnable(this));
	}

	private void findViews() {
		titleText = (TextView) findViewById(R.id.infotitle_tv);
		priceText = (TextView) findViewById(R.id.price_tv);
		mallTimeText = (TextView) findViewById(R.id.malltime_tv);
		goodRateText = (TextView) findViewById(R.id.goodrate_tv);
		collectText = (TextView) findViewById(R.id.collect_tv);
		collectCount = (TextView) findViewById(R.id.collectcount_tv);
		collectIcon = (ImageView) findViewById(R.id.collect_iv);
		collectIconBottom = (ImageView) findViewById(R.id.collect_bottom_iv);
		reviewCountButton = (Button) findViewById(R.id.review_count_bn);
		webView = (WebView) findViewById(R.id.detail_wv);
		shareLayout = findViewById(R.id.share_layout);
		netErrorLayout = findViewById(R.id.neterror_layout);
		loadingLayout = findViewById(R.id.loading_layout);
		contentLayout = findViewById(R.id.content_layout);
		collectRedirectLayout = findViewById(R.id.collect_redirect_layout);
		// Every id here must exist in main_detail, or setOnClickListener is called on null.
		for (int id : new int[] {R.id.back_review_iv, R.id.neterror_layout, R.id.vote_good_bn, R.id.vote_bad_bn,
				R.id.collect_iv, R.id.collect_bottom_iv, R.id.review_count_bn, R.id.writereview_tv, R.id.redirect_bn,
				R.id.share_layout}) {
			findViewById(id).setOnClickListener(this);
		}
		// Sharing needs the detail; DetailMessageHandler makes it clickable once it is shown.
		shareLayout.setClickable(false);
		webView.setWebViewClient(new DetailWebViewClient(this));
		UIHelper.addWebImageShow(this, webView);
	}

	/**
	 * The same popup as ReviewActivity's; it takes the soft keyboard and stays above it.
	 */
	private void initPopup() {
		View popView = LayoutInflater.from(this).inflate(R.layout.review, null);
		submitReviewButton = (Button) popView.findViewById(R.id.review_bn);
		reviewProgress = (ProgressBar) popView.findViewById(R.id.review_pg);
		reviewContent = (EditText) popView.findViewById(R.id.review_content_et);
		reviewContent.addTextChangedListener(new CommentLengthWatcher(this));
		submitReviewButton.setOnClickListener(this);
		popView.findViewById(R.id.cancel_bn).setOnClickListener(this);
		// Passing true makes the popup focusable, so its EditText can take typing.
		reviewPopup = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		reviewPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text));
		reviewPopup.setOutsideTouchable(true);
		reviewPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		reviewPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		reviewPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/** Called on the worker threads of the loads. */
	final void parseDetail(String json, Class<InfoDetailModel> type) {
		detail = new Gson().fromJson(json, type);
	}

	/**
	 * Shows the loaded deal. From then on votes, collects and reviews go to its id, also when it was
	 * reached through a link in another deal.
	 */
	final void fillDetail() {
		// A deal with no id of its own keeps the id from the intent.
		if (detail.getInfoID() != null) {
			infoId = detail.getInfoID();
		}
		titleText.setText(detail.getInfoTitle());
		priceText.setText(detail.getCommodityPrice());
		mallTimeText.setText(detail.getMallName() + "  " + detail.getInfoTime());
		// The rate VoteRunnable works out: good votes of all, 100% when there are none.
		int votes = detail.getIsGood() + detail.getIsBad();
		// Example: 30 good and 10 bad votes give 0.75, shown as 75% in the default locale's
		// percent format.
		goodRateText.setText(NumberFormat.getPercentInstance().format(votes == 0 ? 1 : (double) detail.getIsGood() / votes));
		// The collected flag is a boolean stored in UserDataUtil under the deal id.
		boolean collected = userData.getBoolValue(infoId);
		collectIcon.setImageResource(collected ? R.drawable.collectselected : R.drawable.collectdefault);
		collectIconBottom.setImageResource(collected ? R.drawable.collectselected : R.drawable.collectdefaultwhite);
		// Example: a server count of 12 with this user's collect stored gives 11.
		cachedCollectCount = detail.getInfoCollection() - (collected ? 1 : 0);
		// The view shows the full server count, not the cached one.
		showCollectCount(detail.getInfoCollection());
		reviewCountButton.setText("评论(" + detail.getInfoReview() + ")");
		// The deal's HTML follows WEB_STYLE and is loaded as UTF-8 text/html.
		webView.loadDataWithBaseURL(null, UIHelper.WEB_STYLE + detail.getInfoContent(), "text/html", "utf-8", null);
	}

	private void showCollectCount(int count) {
		collectText.setText("收藏数 " + count);
		collectCount.setText(count + "");
	}

	/** A user who is not logged in is sent to LoginActivity instead, as ReviewActivity does. */
	private boolean checkLogin() {
		// Login happens on the other screen, and the original action is not repeated; the user has
		// to tap again after logging in.
		if (!userData.getLoginState()) {
			startActivity(new Intent(this, LoginActivity.class));
		}
		return userData.getLoginState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_review_iv:
			finish();
			break;
		case R.id.neterror_layout:
			// The error panel gives way to the loading panel before the retry, which uses
			// InfoDetailRunnable rather than DetailLoadRunnable.
			netErrorLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			pendingExecutor.execute(new InfoDetailRunnable(this));
			break;
		case R.id.vote_good_bn:
		case R.id.vote_bad_bn:
			// VoteRunnable takes the user id and name; 1 is a good vote, 0 a bad one.
			if (checkLogin()) {
				// The ids and name are read at click time, so they belong to whoever is logged in
				// at that moment.
				pendingExecutor.execute(new VoteRunnable(this, userData.getUserID(), userData.getUserName(),
						v.getId() == R.id.vote_good_bn ? 1 : 0));
			}
			break;
		case R.id.collect_iv:
		case R.id.collect_bottom_iv:
			// The handler closes the progress dialog when the toggle answers.
			if (checkLogin()) {
				// The dialog shows with no message until the toggle answers.
				progressDialog = new ProgressDialog(this);
				progressDialog.show();
				pendingExecutor.execute(new CollectRunnable(this, userData.getUserID(), userData.getUserName()));
			}
			break;
		case R.id.writereview_tv:
			// A posted review leaves the button "已发表" and not clickable; it is reset on opening.
			if (!reviewPopup.isShowing()) {
				reviewPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				submitReviewButton.setText("发表");
				submitReviewButton.setClickable(true);
			}
			break;
		case R.id.cancel_bn:
			reviewPopup.dismiss();
			break;
		case R.id.review_bn:
			if (checkLogin()) {
				// The button is hidden while posting, so it cannot be pressed again until
				// something shows it.
				reviewProgress.setVisibility(View.VISIBLE);
				submitReviewButton.setVisibility(View.GONE);
				pendingExecutor.execute(new PostReviewRunnable(this));
			}
			break;
		case R.id.review_count_bn:
			Intent reviews = new Intent(this, ReviewActivity.class);
			// ReviewActivity receives the current id and the loaded review count.
			reviews.putExtra("infoid", infoId);
			reviews.putExtra("reviewcount", detail.getInfoReview());
			startActivity(reviews);
			break;
		case R.id.redirect_bn:
			Intent web = new Intent(this, WebActivity.class);
			web.putExtra("url", detail.getRedirectUrl());
			web.putExtra("title", detail.getInfoTitle());
			startActivity(web);
			break;
		case R.id.share_layout:
			// The shared text is the title and the deal's URL separated by a space, with the main
			// image URL as the media.
			shareService.setShareContent(detail.getInfoTitle() + " " + detail.getInfoUrl());
			shareService.setShareMedia(new UMImage(getApplicationContext(), detail.getMainImage()));
			shareService.openShare(this, false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The paired analytics calls time this screen's visits.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
