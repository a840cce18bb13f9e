/*
 * Shows the discover feed in a multi-column waterfall list with pull-to-refresh. Paging and filter
 * state (page, sort, category, list type, catUrl, mallUrl) lives in package-visible fields that
 * the separate listener classes read and change. onActivityCreated wires the views, gets
 * AppDataHelper, starts DiscoverLoadThread, which posts message 10 to handler after 500 ms, and
 * then binds the listeners. Load results come back through the DiscoverHandler built on this
 * fragment. A network failure sets a retry flag in ConfigUtil, and the next onResume refreshes.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miremex.quan.R;
import com.miremex.quan.adapter.InfoListAdapter;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.UIHelper;
import com.miremex.quan.widget.MultiColumnPullToRefreshListView;
import com.miremex.quan.widget.PullToRefreshViewForMultiColumnListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DiscoverFragment extends Fragment {
	private final String logTag = "DiscoverFragment";

	MultiColumnPullToRefreshListView waterfallListView;

	/**
	 * DiscoverLoadMoreListener increments this before each request, so from the default 0 its
	 * first request asks for page 1.
	 */
	int pageIndex;
	int pageSize = 20;
	int sortType = 2;
	int dataType = 0;
	int categoryId = 0;
	int listType = 1;
	String catUrl = "";
	String extraUrl = "";
	String mallUrl = "";
	/**
	 * When this is true, showNetworkError leaves the error layout hidden so the existing items
	 * stay visible.
	 */
	boolean hasData = false;
	PullToRefreshViewForMultiColumnListview pullRefreshView;
	InfoListAdapter waterfallAdapter;
	LinearLayout errorLayout;
	ConfigUtil configUtil;
	View footerView;
	AppDataHelper appDataHelper;
	ArrayList<InfoListModel> infoList;
	ArrayList<InfoListModel> infoListCache;

	Handler handler = new DiscoverHandler(this);

	private View rootView;

	/**
	 * catUrl and mallUrl exclude each other, and an empty value clears both. Example: ("MallUrl",
	 * "x") sets mallUrl to x and catUrl to "". A non-empty value with any other key leaves both
	 * unchanged. Every call then starts a refresh.
	 */
	public void applyFilter(String filterKey, String filterValue) {
		if (!"".equals(filterValue)) {
			if ("CatUrl".equals(filterKey)) {
				catUrl = filterValue;
				mallUrl = "";
			} else if ("MallUrl".equals(filterKey)) {
				mallUrl = filterValue;
				catUrl = "";
			}
		} else {
			catUrl = "";
			mallUrl = "";
		}
		pullRefreshView.startRefresh();

	}

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd(logTag);
		DebugUtil.i(logTag, "onPause");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
		// The flag is set by showNetworkError, so returning to the screen after a failed load
		// retries automatically.
		if (configUtil.getDisTimeoutRetry()) {
			pullRefreshView.startRefresh();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once and reused when the fragment is shown again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_diswaterfall, null);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must come first, because bindListeners attaches listeners to the views it
		// finds.
		initViews();
		initDataHelper();
		bindListeners();
	}

	private void initViews() {
		waterfallListView = (MultiColumnPullToRefreshListView) getView()
				.findViewById(R.id.dis_waterFall_listview);
		pullRefreshView = (PullToRefreshViewForMultiColumnListview) getView()
				.findViewById(R.id.dis_pull_refresh_view);
		errorLayout = (LinearLayout) getView().findViewById(
				R.id.neterror_layout_dis);
		// The config comes from the host activity, which must be a MainActivity.
		configUtil = ((MainActivity) getActivity()).getConfig();
		// DiscoverItemClickListener compares a tapped view's id with this footer's id to ignore
		// footer taps.
		footerView = waterfallListView.getFooterView();
	}

	private void initDataHelper() {
		appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
		// Started after appDataHelper is assigned, so the delayed message arrives when the helper
		// is already available.
		new DiscoverLoadThread(this).start();
	}

	private void bindListeners() {
		errorLayout.setOnClickListener(new DiscoverRetryClickListener(this));
		waterfallListView.setOnItemClickListener(new DiscoverItemClickListener(this));
		waterfallListView.setOnLoadMoreListener(new DiscoverLoadMoreListener(this));
		pullRefreshView.setOnRefreshListener(new DiscoverRefreshListener(this));
	}

	/**
	 * Shows a toast and stops the refresh animation. The error layout appears only when the list
	 * has no data yet. It then sets the retry flag that onResume checks.
	 */
	public void showNetworkError() {
		UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
		pullRefreshView.finishRefresh();
		if (!hasData) {
			errorLayout.setVisibility(View.VISIBLE);
		}
		configUtil.setDisTimeoutRetry(true);
	}

}
