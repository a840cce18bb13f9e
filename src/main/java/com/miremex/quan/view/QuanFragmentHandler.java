/*
 * Main-thread handler for the coupon list fragment, turning posted results into list,
 * refresh-header and banner updates. Code 42 replaces the list after a refresh and, on first use
 * with a banner header, starts auto-scrolling. Code 45 appends a loaded page. Codes 43, 46, 47 and
 * 44 cover refresh failure, load-more failure, end of data and an empty result. Codes 6 and 7
 * start the header refresh, 6 after binding banner promotions. The handler shares cachedQuans,
 * quanList, loading, page and scheduler with QuanFragment.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.adapter.QuanAdapter;
import com.miremex.quan.model.QuanModel;
import com.miremex.quan.util.UIHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class QuanFragmentHandler extends Handler {

	final QuanFragment fragment;
	QuanFragmentHandler(QuanFragment fragment){
		this.fragment = fragment;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Date date = null;
		String currentDate = null;
		switch (msg.what) {
		case 42:

			fragment.cachedQuans = (ArrayList<QuanModel>) msg.obj;
			
			fragment.quanList = fragment.cachedQuans;

			if (fragment.quanList != null) {

				fragment.errorLayout.setVisibility(View.GONE);
				// The adapter is built on this same list object, so case 45 appends into it and
				// notifyDataSetChanged shows the new rows.
				fragment.quanListAdapter = new QuanAdapter(fragment.getActivity(),
						fragment.quanList);  // 通过activity获取上下文

				fragment.listView.setAdapter(fragment.quanListAdapter);

				// 刷新后，更新刷新显示时间
				date = new Date();
				currentDate = DateFormat.getDateTimeInstance(
						DateFormat.SHORT, DateFormat.SHORT).format(date);
				fragment.refreshView.finishHeaderRefreshAt("上次刷新：" + currentDate);
				fragment.tipsText.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
				
				// This marks that a list has loaded once; case 43 then leaves that list on screen
				// instead of showing the error layout.
				fragment.loading = true;
				fragment.listView.onLoadComplete();

			}
			// scheduler stays non-null once created, so later refreshes do not start a second
			// auto-scroll task.
			if (fragment.scheduler == null) {
				// 如果是第一次进入，开始自动滚动
				if (fragment.listView.getHeaderViewsCount() > 0) {

					fragment.scheduler = Executors
							.newSingleThreadScheduledExecutor();
					// The first run comes after 10 seconds, then one every 10 seconds.
					fragment.scheduler.scheduleAtFixedRate(fragment.new TickRunnable(), 10,
							10, TimeUnit.SECONDS);

				}
			}

			break;
		case 43:

			UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
			fragment.refreshView.finishHeaderRefresh();

			if (!fragment.loading) {
				fragment.errorLayout.setVisibility(View.VISIBLE);
			}
			fragment.listView.onLoadComplete();
			break;
		case 45:

			fragment.cachedQuans = (ArrayList<QuanModel>) msg.obj;
			// 将每次获取的商品列表添加到现有的列表中
			fragment.quanList.addAll(fragment.cachedQuans);

			if (fragment.quanList != null) {
				// 每次获取商品列表后，判断列表的长度，若超过1000，则删除最前面的pageSize个数据
				if (fragment.quanList.size() > 1000) {

					for (int i = 0; i < fragment.pageSize; i++) {

						// Each removal at index 0 shifts the rest down, so pageSize removals drop
						// the first pageSize items.
						fragment.quanList.remove(0);
					}
				}
				fragment.quanListAdapter.notifyDataSetChanged();
			}

			fragment.listView.onLoadComplete();
			break;
		case 46:
			UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
			// loadMoreList advanced the page before asking; the next load-more asks for it again.
			fragment.page--;
			fragment.listView.onLoadComplete();
			break;
		case 47:

			UIHelper.ToastMessage(fragment.getActivity(), "已加载全部信息");
			fragment.listView.onNoMoreData();
			break;

		// An empty result shows the grey tips view in place of the list and ends both the header
		// refresh and load-more.
		case 44:
			fragment.tipsText.setVisibility(View.VISIBLE); //显示灰色提示底
			fragment.listView.setVisibility(View.GONE);
			fragment.refreshView.finishHeaderRefresh(); //刷新头部回弹
			fragment.listView.onNoMoreData();
			break;
		case 6:
			// The banner data is bound and the header built before the refresh starts, so the
			// header already exists when case 42 checks getHeaderViewsCount.
			fragment.bindPromotions((ArrayList) msg.obj);

			fragment.setupHeader();

			fragment.refreshView.startHeaderRefresh();

			break;

		// Code 7 starts the list refresh without touching the banner.
		case 7:
			fragment.refreshView.startHeaderRefresh();

			break;

		}
	}

}
