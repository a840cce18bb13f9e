/*
 * Shows the discover feed in a single-column MyListViewdis with pull-to-refresh, a tips text and a
 * floating label driven by DiscoverScrollLabelListener. Paging and filter state lives in
 * package-visible fields that the Xiaomi listener classes read and change, and results arrive
 * through the DiscoverMessageHandler built on this fragment. onActivityCreated wires the views,
 * gets AppDataHelper, starts DelayedRefreshThread and then binds the listeners. A network failure
 * sets a retry flag in ConfigUtil, and the next onResume refreshes.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.InfoListAdapter;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.UIHelper;
import com.miremex.quan.widget.MyListViewdis;
import com.miremex.quan.widget.PullToRefreshViewdis;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DiscoverFragmentForXiaomi extends Fragment {
	/**
	 * This is the same tag string that DiscoverFragment uses, so analytics count both variants
	 * under one page name.
	 */
	private final String logTag = "DiscoverFragment";

	MyListViewdis listView;
	/**
	 * Starts at 0 and is shared with the load-more listener through package access.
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
	PullToRefreshViewdis pullRefreshView;
	InfoListAdapter adapter;
	LinearLayout errorLayout;
	TextView tipsText;
	ConfigUtil configUtil;
	View footerView;
	AppDataHelper appDataHelper;
	ArrayList<InfoListModel> infoList;
	ArrayList<InfoListModel> infoListCache;

	Handler handler = new DiscoverMessageHandler(this);

	private View rootView;

	/**
	 * catUrl and mallUrl exclude each other, and an empty value clears both. Example: ("CatUrl",
	 * "c") sets catUrl to c and mallUrl to "". Any other key with a non-empty value changes
	 * neither field. Every call then starts a refresh.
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
		// The flag is set by showNetworkError, so coming back after a failed load retries
		// automatically.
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
			rootView = inflater.inflate(R.layout.main_discover, null);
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
		listView = (MyListViewdis) getView().findViewById(R.id.listview_dis);
		pullRefreshView = (PullToRefreshViewdis) getView().findViewById(
				R.id.dis_pull_refresh_view);
		errorLayout = (LinearLayout) getView().findViewById(
				R.id.neterror_layout_dis);
		tipsText = (TextView) getView().findViewById(R.id.dis_tips_tv);
		// The config comes from the host activity, which must be a MainActivity.
		configUtil = ((MainActivity) getActivity()).getConfig();
		// Item clicks compare against this footer.
		footerView = listView.getFooterView();
	}

	private void initDataHelper() {
		appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
		// Started only after appDataHelper is assigned.
		new DelayedRefreshThread(this).start();
	}

	private void bindListeners() {
		errorLayout.setOnClickListener(new XiaomiDiscoverRetryClickListener(this));
		// This variant is the only one with a floating-view listener; it receives the fragment so
		// it can reach the fragment's fields.
		listView.setOnFloatingViewListener(new DiscoverScrollLabelListener(
				this));
		listView.setOnItemClickListener(new XiaomiDiscoverItemClickListener(this));
		listView.setOnLoadMoreListener(new XiaomiDiscoverLoadMoreListener(this));
		pullRefreshView.setOnRefreshListener(new XiaomiDiscoverRefreshListener(this));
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
