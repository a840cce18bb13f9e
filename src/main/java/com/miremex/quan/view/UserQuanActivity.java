/*
 * Pull-to-refresh, paged list of the user's coupons. A refresh resets to page 1, and load-more
 * asks for the next page. Both go through AppDataHelper with fixed status "0", type "1" and page
 * size 20, and the results come back to UserQuanHandler. Refresh, load-more, item, error-view and
 * item-menu listeners each receive this activity and call back into its package-private members.
 * onCreate binds views, then listeners, then data, and the last step starts the first refresh.
 */
package com.miremex.quan.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.UserExChangeAdapter;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.model.UserExChangeModel;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.MyListViewrec;
import com.miremex.quan.widget.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class UserQuanActivity extends BackBnBaseActivity {
	PullToRefreshView refreshView;
	MyListViewrec listView;

	TextView emptyTextView;
	RelativeLayout errorLayout;
	UserExChangeAdapter adapter;
	AppDataHelper dataHelper;
	private UserDataUtil userDataUtil;

	ArrayList<UserExChangeModel> exchangeList;
	ArrayList<UserExChangeModel> moreExchangeList;
	ProgressDialog progressDialog;

	/**
	 * The page number of the last request, set to 1 by refreshList and raised by 1 in
	 * loadMoreList.
	 */
	int page;
	private int pageSize = 20;
	private String statusFilter = "0";
	private String typeFilter = "1";
	boolean hasMore = true;
	private final String logTag = "UserQuanActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addInnerLayout(R.layout.main_userquan);

		// Views must be bound before listeners are attached to them. initData runs last because it
		// starts the first refresh.
		initViews();
		initListeners();
		initData();
	}

	private void initViews() {
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view_userquan);
		listView = (MyListViewrec) findViewById(R.id.listview_userquan);
		emptyTextView = (TextView) findViewById(R.id.no_quan_tv);
		errorLayout = (RelativeLayout) findViewById(R.id.neterror_iv_userquan_layout);
		setTitleText("优惠券");
	}

	private void initData() {
		dataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		userDataUtil = new UserDataUtil(getApplicationContext());
		// dataHelper and userDataUtil are set just above, before any refresh can read them.
		refreshView.startRefresh();
	}

	private void initListeners() {
		refreshView.setOnRefreshListener(new UserQuanRefreshListener(this));
		listView.setOnLoadMoreListener(new UserQuanLoadMoreListener(this));
		listView.setOnItemClickListener(new UserQuanItemClickListener(this));
		errorLayout.setOnClickListener(new UserQuanErrorClickListener(this));
	}

	/**
	 * Hides the empty and error views before a new first-page request, so a stale message does not
	 * stay over fresh results.
	 */
	final void refreshList() {
		emptyTextView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		page = 1;
		dataHelper.getRefreshUserExChangeListQuery(page, pageSize,
				userDataUtil.getUserID(), statusFilter, typeFilter, "1", handler);
	}

	/**
	 * Created at construction, so refreshList and loadMoreList can pass it to dataHelper as the
	 * reply target.
	 */
	Handler handler = new UserQuanHandler(this);

	/**
	 * Pre-increments page, so after a refresh the first call requests page 2 with 20 items per
	 * page.
	 */
	final void loadMoreList() {
		page++;
		dataHelper.getLoadMoreUserExChangeListQuery(page, pageSize,
				userDataUtil.getUserID(), statusFilter, typeFilter, "1", handler);
	}

	public void showItemMenu(final int position) {
		DebugUtil.i(logTag, "showItemDialog");

		AlertDialog.Builder builder = new AlertDialog.Builder(UserQuanActivity.this);
		// The menu entries come from R.array.quandialog_menu. The chosen row's position goes to
		// the listener with the clicked item index.
		builder.setItems(R.array.quandialog_menu, new UserQuanItemMenuListener(this, position));

		builder.create().show();
	}

	/**
	 * Each call creates and shows a new ProgressDialog and stores it in progressDialog.
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(UserQuanActivity.this);
		progressDialog.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
