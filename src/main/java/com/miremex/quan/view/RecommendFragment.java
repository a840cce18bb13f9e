/*
 * Shows a paged list with pull-to-refresh and a floating position indicator, filled through
 * AppDataHelper requests whose replies go to dataHandler. onActivityCreated sets up the helpers,
 * reads the config from the hosting MainActivity, finds the views, binds listeners and starts the
 * first load by setting the header refreshing. refreshView changes the filters before a refresh.
 * refreshList and loadMoreList send the current filters with the page index, and onResume may
 * refresh again depending on two config flags.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.miremex.quan.adapter.InfoListAdapter2;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.util.BitmapManager;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.MyListViewhai;
import com.miremex.quan.widget.PullToRefreshViewhai;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RecommendFragment extends Fragment implements
		MyListViewhai.OnFloatPositionListener {

	private final String TAG = "RecommendFragment";
	MyListViewhai listView;
	PullToRefreshViewhai refreshView;
	boolean loading = false;
	InfoListAdapter2 adapter;
	/**
	 * sourceType, orderType and sortType go unchanged into every request; catUrl, brightUrl and
	 * filterType are the ones refreshView changes.
	 */
	private int sourceType = 0;
	private int filterType = 0;
	private int orderType=1;
	
	private int sortType = 1;
	private String catUrl = "";
	private String brightUrl = "";
	
	private LayoutInflater inflater;
	int selectedIndex = 0;
	private MainActivity mainActivity;
	private final int headerCount = 3;

	private Bitmap defaultBitmap;
	private int screenWidth;
	private BitmapManager bitmapManager;
	private final String loadedAllText = "已加载全部信息";
	/**
	 * Read by onFloatPositionChanged but not assigned in this class; it must be non-null before
	 * the first position callback.
	 */
	ArrayList<InfoListModel> infoList;
	ArrayList<InfoListModel> cachedInfoList;
	View emptyView;
	TextView tipsText;
	private ImageView backToTopView;
	LinearLayout errorLayout;
	ConfigUtil config;
	int pageSize = 20;
	// 初始化请求数据的参数
	int pageIndex;

	private AppDataHelper dataHelper;

	/**
	 * A non-empty value with key "CatUrl" or "BrightUrl" sets that filter and clears the other;
	 * "infonation" clears both and keeps domestic deals only (filterType 1). Any other key leaves
	 * both filters and filterType as they are, but still refreshes. An empty value clears both
	 * filters.
	 */
	public void refreshView(String key,String value) {
		DebugUtil.e("refreshView", value);
		// A null value counts as non-empty here, so a null with a matching key becomes that
		// filter.
		if(!"".equals(value)){
			if("CatUrl".equals(key)){
				catUrl = value;
				brightUrl = "";
				filterType=0;
			}else if("BrightUrl".equals(key)){
				brightUrl = value;
				catUrl = "";
				filterType=0;
			}else if("infonation".equals(key)){
				brightUrl = "";
				catUrl = "";
				filterType=1;
			}
		}else{
			brightUrl = "";
			catUrl = "";
			filterType=0;
		}
		refreshView.headerRefreshing();
	}

	@Override
	public void onPause() {
		//绑定友盟统计
		super.onPause();
		// Ends the analytics page opened in onResume.
		MobclickAgent.onPageEnd("RecommendFragment");
		// The adapter may still be null here.
		if (adapter != null)
			adapter.pause();

		DebugUtil.i(TAG, "onPause");
	}

	@Override
	public void onSaveInstanceState(Bundle arg0) {
		super.onSaveInstanceState(arg0);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		DebugUtil.i(TAG, "onAttach");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		DebugUtil.i(TAG, "onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		DebugUtil.i(TAG, "onDetach()");
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		DebugUtil.i(TAG, "onViewStateRestored");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		 DebugUtil.i(TAG, "onDestroy()");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DebugUtil.i(TAG, "onCreate");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		DebugUtil.i(TAG, "onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		DebugUtil.i(TAG, "onResume");
		MobclickAgent.onPageStart("RecommendFragment");
		super.onResume();

		// The should-refresh flag is cleared once used, but the timeout-retry flag is left set, so
		// every resume refreshes again until other code clears it.
		if (config.getRecShouldRefresh()) {
			refreshView.headerRefreshing();
			config.setRecShouldRefresh(false);
		} else if (config.getRecTimeoutRetry()) {
			refreshView.headerRefreshing();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugUtil.i(TAG, "oncreatview");
		return inflater.inflate(R.layout.main_recommend, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		DebugUtil.i(TAG, "onActivityCreated");
		dataHelper = AppDataHelper.getAppDataHelper(getActivity());
		// The width comes from a dimension resource, not the actual display, and the cast drops
		// any fraction of a pixel.
		screenWidth = (int) getView().getResources().getDimension(
				R.dimen.window_width);

		bitmapManager = new BitmapManager(
				getActivity(),
				BitmapFactory.decodeResource(getActivity().getResources(),
						R.drawable.scrollerviewdefaultimage));

		// The host must be MainActivity or this cast throws; config must be set here because
		// onResume, which runs later, reads it.
		mainActivity = (MainActivity) getActivity();

		config = mainActivity.getConfig();

		defaultBitmap = ((BitmapDrawable) getActivity().getResources()
				.getDrawable(R.drawable.scrollerviewdefaultimage)).getBitmap();

		  
		brightUrl = "";
		catUrl = "";
		initViews();
		bindListeners();
		// The first load is started by setting the refresh header refreshing, as refreshView also
		// does.
		refreshView.headerRefreshing();
	}

	public void initViews() {
		listView = (MyListViewhai) this.getView()
				.findViewById(R.id.listview_re);
		emptyView = listView.getFooterView();
		refreshView = (PullToRefreshViewhai) this.getView().findViewById(
				R.id.main_pull_refresh_view);
		backToTopView = (ImageView) this.getView().findViewById(
				R.id.backtop_imgv);
		listView.setScrollIndicator(backToTopView);

		tipsText = (TextView) this.getView().findViewById(R.id.tips_tv);
		errorLayout = (LinearLayout) this.getView().findViewById(
				R.id.neterror_iv);
	}

	Handler dataHandler=new RecommendHandler(this);

	public void bindListeners() {
		// 设置重试的监听
		errorLayout.setOnClickListener(new RecommendRetryClickListener(this));
		// 设置返回顶部的监听
		backToTopView.setOnClickListener(new RecommendBackToTopClickListener(this));
		
		listView.setPositionListener(this);
		
		listView.setOnItemClickListener(new RecommendItemClickListener(this));

		// 设置读取更多的监听
		listView.setLoadMoreListener(new RecommendLoadMoreListener(this));

		// 设置刷新的监听
		refreshView.setOnHeaderRefreshListener(new RecommendRefreshListener(this));
	}

	/**
	 * 刷新页面的实现模块
	 */
	final void refreshList() {
		// Resetting to 1 makes the next loadMoreList ask for page 2.
		pageIndex = 1;

		// The two empty strings are fixed arguments; only the page index differs from
		// loadMoreList's request.
		dataHelper.getRefreshInfoListData(pageIndex, pageSize, sourceType, orderType,sortType, catUrl, brightUrl, "", "",filterType, dataHandler);
	}

	final void loadMoreList() {
		// Advanced before the request. After a refresh, the first load-more asks for page 2 of 20
		// items; a failed one steps it back (RecommendHandler, 4).
		pageIndex++;

		dataHelper.getLoadMoreInfoListData(pageIndex, pageSize, sourceType,orderType,sortType, catUrl, brightUrl, "", "",filterType, dataHandler);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * The position counts list rows including the header, so one is subtracted whenever any header
	 * exists, however many there are; with a header, row 5 shows item 4's time. Rows outside
	 * infoList, such as the footer, leave the indicator unchanged. Each space in the time becomes
	 * a line break, so the text shows on two lines.
	 */
	@Override
	public void onFloatPositionChanged(MyListViewhai mylistView, int position,
			View indictor) {
		DebugUtil.i(TAG, "onPositionChanged-position=" + position);
		if (listView.getHeaderViewsCount() >= 1)
			position--;
		if (position < infoList.size() && position >= 0) {
			DebugUtil.i(TAG, "scrollBarPanel).setText");
			((TextView) indictor).setText(infoList.get(position).getInfoTime()
					.replace(" ", "\n"));
		}
	}

}
