/*
 * Shows one tab of search results as a pull-to-refresh list with load-more paging, a back-to-top
 * button, a tips text and a network-error panel. onActivityCreated wires this up in a fixed order:
 * first the views, then listeners on those views, then the keyword from the hosting
 * SearchActivity, and finally a delay thread is started. The paging settings, the three keyword
 * fields and the result list are package-private, so the handler, threads and listeners built with
 * this fragment can read and change them. Background work goes to an executor held in a static
 * field, so every instance of this class shares one reference.
 */
package com.miremex.quan.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.BrightInfoListAdapter;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.SinglePool;
import com.miremex.quan.widget.MyListViewdis;
import com.miremex.quan.widget.PullToRefreshViewdis;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class SearchViewDiscoverFragment extends Fragment implements
		MyListViewdis.OnFloatingViewListener {

	MyListViewdis listView;

	BrightInfoListAdapter adapter;

	View footerView;// 加载更多的视图
	PullToRefreshViewdis refreshView;
	private ImageView backToTopView;
	/**
	 * onFloatingViewMoved indexes into this list, so it must be assigned before the list widget
	 * reports positions.
	 */
	ArrayList<InfoListModel> dataList;
	TextView tipsView;
	LinearLayout errorLayout;
	private final String tag = "SearchViewDiscoverFragment";

	boolean loading = false;
	/**
	 * Each new instance starts at page 1 with a page size of 20 and these request settings.
	 */
	int page = 1;
	int pageSize = 20;
	int requestType = 2;
	int sourceType = 0;
	int sortType = 1;
	int viewType = 0;

	private final int maxRetry = 2;
	String lastKeyword = "";
	String pendingKeyword = "";
	String keyword = "";
	int retryCount = 0;

	private SearchActivity searchActivity;

	private final int stateIdle = 0;
	private final int stateLoading = 1;
	private final int stateLoaded = 3;
	private final int stateError = 4;
	private final int stateEmpty = 5;
	private final String loadedAllText = "已加载全部信息";
	
	/**
	 * Static, so the reference belongs to the class rather than to one fragment. onActivityCreated
	 * sets it from SinglePool, and onResume sets it again if it is null.
	 */
	static ExecutorService pool;

	/**
	 * 设置关键词
	 * 
	 * @param keyword 关键词
	 */
	public void setKeyword(String keyword) {
		// The keyword is stored before the refresh starts, so it is already in place when the
		// refresh begins. refreshView is only set by initViews, so this method needs
		// onActivityCreated to have run first.
		this.keyword = keyword;
		refreshView.startRefresh();
	}

	/**
	 * Does the same assignment as setKeyword but touches no view, so it can be called before the
	 * views exist.
	 */
	public void storeKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
		// Asks SinglePool for the executor only when the static field is still null; an existing
		// reference is kept.
		if (pool == null) {
			pool = SinglePool.getInstance();
			DebugUtil.w(tag, "Executors.newFixedThreadPool(" + 2 + ")");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugUtil.i(tag, "onCreateView");
		return inflater.inflate(R.layout.main_discover, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The executor is assigned before anything else, so work started from the listeners or the
		// delay thread finds it set.
		pool = SinglePool.getInstance();
		// initViews must run before initListeners, because the listeners attach to the views it
		// looks up. initData casts the host to SearchActivity, so this fragment only works inside
		// that activity.
		initViews();// 初始化控件
		initListeners();// 为各控件添加监听事件
		initData();// 初始化数据
		// Started last, once the views, listeners and keyword are in place, and given this
		// fragment.
		new DiscoverDelayThread(this).start();
		
	}

	public void initViews() {
		listView = (MyListViewdis) getView().findViewById(R.id.listview_dis);
		refreshView = (PullToRefreshViewdis) getView().findViewById(
				R.id.dis_pull_refresh_view);
		backToTopView = (ImageView) getView().findViewById(R.id.backtop_dis);
		listView.setScrollHintView(backToTopView);
		tipsView = (TextView) getView().findViewById(R.id.dis_tips_tv);
		errorLayout = (LinearLayout) getView().findViewById(
				R.id.neterror_layout_dis);
	}

	public void initData() {
		// The load-more footer is inflated with no parent and is only held in this field.
		footerView = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loadingmore,
				null);
		searchActivity = (SearchActivity) getActivity();

		// Takes the starting keyword from the host's app utility. This overwrites any value that
		// storeKeyword set before the activity was created.
		keyword = searchActivity.getAppUtil().getSearchKeyWord();

		DebugUtil.w(tag + keyword, keyword);
	}

	public void initListeners() {

		// Each listener is built with this fragment, so it works on the same fields.
		errorLayout.setOnClickListener(new DiscoverRetryListener(this));
		listView.setOnFloatingViewListener(this);
		listView.setOnItemClickListener(new SearchDiscoverItemClickListener(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		refreshView.setOnRefreshListener(new SearchDiscoverRefreshListener(this));
		backToTopView.setOnClickListener(new SearchDiscoverScrollTopListener(this));
	}

	/**
	 * The handler and both threads are created with the fragment during construction. The threads
	 * are never start()ed here. Because a Thread is a Runnable, the same object can be handed to
	 * the executor again and again.
	 */
	Handler handler = new SearchDiscoverHandler(this);

	Thread refreshThread = new DiscoverRefreshThread(this);

	Thread loadMoreThread = new DiscoverLoadMoreThread(this);

	@Override
	public void onFloatingViewMoved(MyListViewdis listView, int position,
			View floatingView) {
		// The bounds check means that a position at or past the end (for example, position 20 with
		// 20 rows) leaves the label unchanged. Each space in the time text becomes a line break,
		// so a time with one space shows on two lines.
		if (position < dataList.size()) {
			((TextView) floatingView).setText(dataList.get(position)
					.getInfoTime().replace(" ", "\n"));
		}
	}

}
