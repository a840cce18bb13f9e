/*
 * Lists collected items in a load-more list inside the base activity's back-button frame, and
 * offers a menu dialog and a progress dialog for deleting one. Loading, loading more and deleting
 * are Thread objects run on the SinglePool executor, and all are built with this activity, as is
 * the handler. onCreate sets the layout, the tracker registration, the executor and the views
 * before the first load is queued. The activity registers with AppActivityTracker in onCreate and
 * removes itself in onDestroy.
 */
package com.miremex.quan.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.MyCollectAdapter;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.model.MyCollectModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.NetUtil;
import com.miremex.quan.util.SinglePool;
import com.miremex.quan.widget.MyListViewrec;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class ShoucangActivity extends BackBnBaseActivity {

	MyListViewrec listView;

	ProgressBar progressBar;

	ArrayList<MyCollectModel> collectList;

	UserDataUtil userDataUtil;

	int loadState;
	MyCollectAdapter adapter;

	String tag = "ShoucangActivity";

	ProgressDialog progressDialog;

	int pageSize = 20;// 每页信息条数
	TextView emptyTextView;

	/**
	 * Taken in onCreate before loadData, which needs it.
	 */
	ExecutorService pool;

	int deleteState;
	/**
	 * loadData writes loadingState (1) into loadState before it queues a load.
	 */
	private final int loadingState = 1;
	private final int deletingState = 2;

	private AppActivityTracker appTracker = AppActivityTracker.getInstance();

	Handler handler = new CollectHandler(this);

	/**
	 * pool.execute calls run on a pool thread rather than start, so each of these Thread objects
	 * can be queued again for every load or delete.
	 */
	Thread loadThread = new CollectRefreshThread(this);

	Thread loadMoreThread = new CollectLoadMoreThread(this);

	Thread deleteThread = new CollectCancelThread(this);

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The adapter stays null until one is assigned, so both lifecycle hooks check it first.
		if (adapter != null) {
			adapter.notifyDataChangedSilently();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inner layout must be added before findViews looks up its views.
		addInnerLayout(R.layout.main_shoucang);
		appTracker.addActivity(this);
		userDataUtil = new UserDataUtil(getApplicationContext());
		pool = SinglePool.getInstance();
		setTitleText("我的收藏");
		findViews();
		// loadData needs both pool and the views, so it follows their setup. Listeners are bound
		// after the first load has been queued.
		loadData();
		bindListeners();
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		listView.setOnItemLongClickListener(new CollectItemLongClickListener(this));
		listView.setOnLoadMoreListener(new CollectLoadMoreListener(this));

	}

	@Override
	public void closeActivity() {
		super.closeActivity();
	}

	private void findViews() {
		listView = (MyListViewrec) findViewById(R.id.mylistview_rec);
		progressBar = (ProgressBar) findViewById(R.id.rec_pg);
		emptyTextView = (TextView) findViewById(R.id.no_collect_tv);
	}

	public void loadData() {
		// Without a network, nothing is queued. The handler is sent a message with what 1 and arg1
		// 0x18 instead, so the handler, not this method, reacts.
		if (NetUtil.isNetworkAvailable(getApplicationContext())) {
			loadState = loadingState;
			pool.execute(loadThread);
		} else {
			Message message = handler.obtainMessage();
			message.arg1 = 0x18;
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	/**
	 * 显示删除"收藏"的对话框
	 */
	public void showItemDialog(final int position) {

		DebugUtil.i(tag, "showItemDialog");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Each menu item click reaches the listener along with the row position captured here.
		builder.setItems(R.array.dialog_menu, new CollectDeleteDialogListener(this, position));
		builder.create().show();
	}

	/**
	 * 显示等待动画
	 */
	public void showProgressDialog() {
		// The dialog is kept in a field rather than a local, so it stays reachable after this
		// method returns.
		progressDialog = new ProgressDialog(this);
		progressDialog.show();

	}

	public void deleteCollect() {
		showProgressDialog();
		// The progress dialog is shown on the calling thread before the delete is queued on the
		// pool.
		pool.execute(deleteThread);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with addActivity in onCreate.
		appTracker.removeActivity(this);
	}
}
