/*
 * Shows three swipeable pages (sent reviews, my messages and system messages), each with a tab, a
 * list, an empty-text view and a progress bar. onCreate inflates the pages into a ViewPager, binds
 * their widgets and collects the tab layouts in the same index order, so index 0, 1 and 2 name the
 * same page everywhere. Tapping a tab or swiping fires onPageSelected, which highlights that tab
 * and calls the matching load method. Each load method shows the page's progress bar and hands a
 * runnable holding this activity to the shared executor, unless the page's loaded flag is already
 * true.
 */
package com.miremex.quan.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.model.MessageModel;
import com.miremex.quan.model.MySendReviewModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.SinglePool;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

@SuppressLint("NewApi")
public class MessageActivity extends BackBnBaseActivity {
	String logTag = "MessageActivity";

	/**
	 * Checked by the load methods; once a flag is true, selecting that page again starts no new
	 * load.
	 */
	boolean myMessagesLoaded = false;
	boolean sysMessagesLoaded = false;
	boolean reviewsLoaded = false;

	private LinearLayout spareLayout, text2Layout, text3Layout, text4Layout;
	private TextView reviewsTab, myMessageTab, sysMessageTab, text4Tab;

	private ViewPager viewPager;
	private List<View> pageViews;
	private List<View> tabLayouts;

	private View spareView, reviewsPage, myMessagePage, sysMessagePage;

	private Drawable selectedTabBackground;
	private Drawable defaultTabBackground;

	ListView reviewsListView, myMessageListView, sysMessageListView;
	ArrayList<MessageModel> myMessages, sysMessages;

	ArrayList<MySendReviewModel> sentReviews;
	TextView noSysMessageText, noMyMessageText, noReviewsText;
	ProgressBar myMessageProgress, sysMessageProgress, reviewsProgress;

	private ExecutorService executor;
	private final int reviewsTabIndex = 0;
	private final int myMessageTabIndex = 1;
	private final int sysMessageTabIndex = 2;
	UserDataUtil userDataUtil;

	private AppActivityTracker appManager = AppActivityTracker.getInstance();
	Handler handler = new MessageHandler(this);

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the MobclickAgent.onResume call so Umeng analytics can count the time this
		// screen is shown.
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
		addInnerLayout(R.layout.main_message);
		// Registered with the shared activity tracker here and removed again in onDestroy.
		appManager.addActivity(this);
		executor = SinglePool.getInstance();
		userDataUtil = new UserDataUtil(getApplicationContext());

		// Order matters: initViewPager inflates the pages that bindPageViews searches, and
		// bindPageViews must set reviewsProgress before loadSentReviews uses it.
		initTabButtons();
		initViewPager();
		bindPageViews();
		initTabLayouts();

		// The first page is shown without onPageSelected firing, because the listener is attached
		// after setCurrentItem(0), so its reviews are loaded here directly.
		loadSentReviews();
	}

	private void bindPageViews() {
		reviewsListView = (ListView) reviewsPage.findViewById(R.id.mysendreview_lv);
		myMessageListView = (ListView) myMessagePage.findViewById(R.id.mymessage_lv);
		sysMessageListView = (ListView) sysMessagePage.findViewById(R.id.sysmessage_lv);

		noMyMessageText = (TextView) myMessagePage.findViewById(R.id.nomymsg_tv);
		noSysMessageText = (TextView) sysMessagePage.findViewById(R.id.nosysmsg_tv);
		noReviewsText = (TextView) reviewsPage.findViewById(R.id.noreview_tv);

		myMessageProgress = (ProgressBar) myMessagePage.findViewById(R.id.mymessage_pg);
		sysMessageProgress = (ProgressBar) sysMessagePage.findViewById(R.id.sysmessage_pg);
		reviewsProgress = (ProgressBar) reviewsPage.findViewById(R.id.mysendreview_pg);

	}

	@Override
	public void closeActivity() {
		// Only logs; super is not called, so whatever the base class does in closeActivity does
		// not run here.
		DebugUtil.i("MessageActivity", "flingleft");
	}

	private void initTabLayouts() {
		selectedTabBackground = getApplicationContext().getResources().getDrawable(
				R.drawable.search_tab_selected);
		defaultTabBackground = getApplicationContext().getResources().getDrawable(
				R.drawable.search_tab_default);
		tabLayouts = new ArrayList<View>();
		text2Layout = (LinearLayout) findViewById(R.id.text2layout_msg);
		text3Layout = (LinearLayout) findViewById(R.id.text3layout_msg);
		text4Layout = (LinearLayout) findViewById(R.id.text4layout_msg);

		// Added in tab order so list index i matches page index i, which onPageSelected relies on
		// when highlighting.
		tabLayouts.add(text2Layout);
		tabLayouts.add(text3Layout);
		tabLayouts.add(text4Layout);

	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();

		// Inflated without a parent; the pager adapter attaches and detaches these views.
		reviewsPage = inflater.inflate(R.layout.view_reviewsended, null);
		myMessagePage = inflater.inflate(R.layout.view_mymessage, null);
		sysMessagePage = inflater.inflate(R.layout.view_sysmessage, null);

		pageViews.add(reviewsPage);
		pageViews.add(myMessagePage);
		pageViews.add(sysMessagePage);

		viewPager.setAdapter(new MyViewPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	private void initTabButtons() {
		// Only the constructor argument decides which page a tab opens.
		reviewsTab = (TextView) findViewById(R.id.text2);
		myMessageTab = (TextView) findViewById(R.id.text3);
		sysMessageTab = (TextView) findViewById(R.id.text4);

		reviewsTab.setOnClickListener(new MyOnClickListener(0));
		myMessageTab.setOnClickListener(new MyOnClickListener(1));
		sysMessageTab.setOnClickListener(new MyOnClickListener(2));
		setTitleText("评论及消息");

	}

	public class MyOnClickListener implements View.OnClickListener {
		private int tabIndex = 0;

		public MyOnClickListener(int i) {
			DebugUtil.i(logTag + "+MyOnClickListener", i + "");
			tabIndex = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(tabIndex);
		}

	}

	public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> pageViews;

		public MyViewPagerAdapter(List<View> pageViews) {
			this.pageViews = pageViews;
		}

		public void destroyItem(ViewGroup container, int index, Object object) {
			container.removeView(pageViews.get(index));
		}

		public Object instantiateItem(ViewGroup container, int index) {
			// The same View objects are reused: they stay in pageViews and are only re-added here,
			// so widgets bound once in bindPageViews stay valid.
			container.addView(pageViews.get(index), 0);

			return pageViews.get(index);
		}

		public int getCount() {
			return pageViews.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			// The identity check works because instantiateItem returns the page view itself as the
			// key object.
			return view == object;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int tabIndex) {

			DebugUtil.i(logTag, tabIndex + "");

			// Exactly one tab gets the selected background; for example, tabIndex 1 marks
			// text3Layout and resets the other two.
			for (int i = 0; i < tabLayouts.size(); i++) {

				if (i == tabIndex) {
					tabLayouts.get(i).setBackgroundDrawable(selectedTabBackground);
				}
				else
					tabLayouts.get(i).setBackgroundDrawable(defaultTabBackground);

			}
			// Page 0 loads sent reviews, 1 loads my messages and 2 loads system messages; other
			// indexes do nothing.
			switch (tabIndex) {
				case 0:
					loadSentReviews();
				break;
				case 1:
					loadMyMessages();
				break;
				case 2:
					loadSysMessages();
				break;
				default:
				break;
			}
		}

		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int currentTabIndex, float offset, int offsetPixels) {

		}

	}

	private void loadMyMessages() {
		if (myMessagesLoaded)
			return;
		myMessageProgress.setVisibility(View.VISIBLE);
		// Hands the work to the executor from SinglePool, passing this activity to the runnable;
		// this method does not hide the progress bar it just showed.
		executor.execute(new LoadMessagesRunnable(this));
	}

	private void loadSysMessages() {
		if (sysMessagesLoaded)
			return;
		sysMessageProgress.setVisibility(View.VISIBLE);
		executor.execute(new LoadSystemMessagesRunnable(this));
	}

	private void loadSentReviews() {
		if (reviewsLoaded)
			return;
		reviewsProgress.setVisibility(View.VISIBLE);
		executor.execute(new LoadReviewsRunnable(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager.removeActivity(this);
	}

}
