/*
 * Shows one coupon's details and lets the user claim it. onCreate binds the views and requests the
 * detail for the giftID from the intent extras through AppDataHelper. Results come back on the
 * QuanDetailHandler built in the constructor, and the claim request reuses the same handler.
 * exchangeQuan and showConfirmDialog read the quan field, so they can run only after it has been
 * assigned. The close, receive, retry and dialog buttons each get their own listener class holding
 * this activity. onResume refreshes the user's score and gold line.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.quan.R;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.model.QuanModel;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.util.BitmapHelp;
import com.miremex.quan.util.UIHelper;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

public class QuanDetailActivity extends Activity{

	TextView nameView,discountView,endTimeView,countView,contentView,reduceView,userScoreView;
	ImageView imageView;
	LinearLayout netErrorLayout;
	private ImageView backReviewView;
	private TextView titleView;
	private Button submitButton;
	QuanModel quan;
	AppDataHelper dataHelper;
	ScrollView scrollView;
	RelativeLayout loadingLayout;
	BitmapUtils bitmapUtils;
	UserDataUtil userData;
	ProgressDialog progressDialog;
	private final String tag="QuanDetailActivity";
	Handler handler;
	
	/**
	 * The handler is made at construction, so it exists before initData passes it to the detail
	 * request.
	 */
	public QuanDetailActivity(){
		super();	
		handler=new QuanDetailHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_quandetail);
		initViews();
		initData();
		bindListeners();
		
	}
	
	private void initViews(){
		titleView=(TextView)findViewById(R.id.title_web);
		nameView = (TextView) findViewById(R.id.name_quandetail);
		imageView = (ImageView) findViewById(R.id.img_quandetail);
		backReviewView=(ImageView)findViewById(R.id.back_review_iv);
		discountView = (TextView) findViewById(R.id.discount_quandetail);
		endTimeView = (TextView) findViewById(R.id.endtime_quandetail);
		countView = (TextView) findViewById(R.id.count_quandetail);
		contentView = (TextView) findViewById(R.id.content_quandetail);
		submitButton=(Button) findViewById(R.id.submit_quandetail);
		reduceView=(TextView)findViewById(R.id.reduce_quandetail);
		userScoreView=(TextView)findViewById(R.id.userscoreandgold_quandetail);
		scrollView=(ScrollView)findViewById(R.id.quan_scrollview);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		netErrorLayout = (LinearLayout) findViewById(R.id.neterror_iv_quandetail);
	}

	private void initData() {
		titleView.setText("优惠券详情");
		dataHelper=AppDataHelper.getAppDataHelper(getApplicationContext());
		// The launching intent must carry extras with a giftID. With no extras, getExtras returns
		// null and this line throws.
		String giftID=getIntent().getExtras().getString("giftID");
		// The detail is requested before the image loader and user data are set up. The result
		// arrives through handler.
		dataHelper.getGiftDetail(giftID, "", "1", handler);
		//初始化图片加载器
		bitmapUtils=BitmapHelp.getBitmapUtils(getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils
		.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		//初始化用户数据
		userData=new UserDataUtil(getApplicationContext());
	}
	
	private void bindListeners() {
		backReviewView.setOnClickListener(new QuanDetailCloseListener(this));
		submitButton.setOnClickListener(new QuanDetailReceiveListener(this));		
		netErrorLayout.setOnClickListener(new QuanDetailRetryListener(this));
	}
	
	/**
	 * Status 1 means the coupon can be claimed: the exchange request is sent and a progress dialog
	 * shown. Status 2 toasts that all coupons are claimed and 3 that it has expired. Any other
	 * value, e.g. 0 or 4, toasts that claiming is paused.
	 */
	final void exchangeQuan() {
		if(quan.getGiftStatus()==1){
			String userId=userData.getUserID();
			String userName=userData.getUserName();
			String userNickname=userData.getUserNickname();
			String giftId=quan.getGiftID();
			String giftName=quan.getGiftName();
			String discount=quan.getDiscounts();
			String startTime=quan.getStartTime();
			String endTime=quan.getRawEndTime();
			String mallClassId=quan.getGiftType();
			String scoreQuantity=quan.getReduceScore();
			String goldQuantity=quan.getReduceGold();
			String mallUrl=quan.getMallUrl();
			String mallName=quan.getMallName();
			// Sends the user's id, name and nickname plus the coupon's id, name, discount, dates,
			// type, score and gold cost and mall. It uses the same handler that received the
			// detail.
			dataHelper.getUserExchangeApply(userId, userName, userNickname, giftId, giftName, discount, startTime, endTime, mallClassId, scoreQuantity, goldQuantity, mallUrl,mallName, handler);
			// The progress dialog appears only on this branch, after the request has been sent.
			showProgress();
		}else if(quan.getGiftStatus()==2){
			UIHelper.showToast(getApplicationContext(), "优惠券已兑换完", Toast.LENGTH_SHORT);
		}else if(quan.getGiftStatus()==3){
			UIHelper.showToast(getApplicationContext(), "优惠券已过期", Toast.LENGTH_SHORT);
		}else{
			UIHelper.showToast(getApplicationContext(), "优惠券已暂停领取", Toast.LENGTH_SHORT);
		}
	}
	
	protected void showFailDialog() {
		AlertDialog.Builder dialog= new AlertDialog.Builder(this);
		dialog.setMessage("对不起，领取失败，原因：网络不给力或优惠券有领取限制。");
		dialog.setTitle("提示");
		// Has only one button, handled by QuanDetailDismissListener.
		dialog.setPositiveButton("确认", new QuanDetailDismissListener(this));
		dialog.create().show();
	}

	protected void showConfirmDialog() {
		AlertDialog.Builder dialog= new AlertDialog.Builder(this);
		// Reads quan, so the detail must already be loaded. Confirm goes to
		// QuanDetailConfirmListener and cancel to QuanDetailCancelListener.
		dialog.setMessage("确认领取"+quan.getGiftName()+"？");
		dialog.setTitle("提示");
		dialog.setPositiveButton("确认", new QuanDetailConfirmListener(this));
		dialog.setNegativeButton("取消", new QuanDetailCancelListener(this));
		dialog.create().show();
	}
	
	public void showProgress() {
		// Each call makes a new dialog and overwrites the field, so only the latest one stays
		// reachable through progressDialog.
		progressDialog=new ProgressDialog(this);
		progressDialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//统计应用连接时间
		MobclickAgent.onResume(this);
		// The score line is shown only when logged in. Otherwise the view keeps whatever
		// visibility the layout gives it.
		if(userData.getLoginState()){
			userScoreView.setVisibility(View.VISIBLE);
			// HTML markup colours the score and gold red, with two non-breaking spaces between
			// them. For example, score 120 and gold 5 read 您的积分：120  金币：5.
			String userscoreandgold="您的积分："+"<font color=\"red\">"+userData.getScore()+"</font>"+"&nbsp;&nbsp;"+"金币："+"<font color=\"red\">"+userData.getGold()+"</font>";
			userScoreView.setText(Html.fromHtml(userscoreandgold));
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//统计应用连接时间
		MobclickAgent.onPause(this);
	}
}
