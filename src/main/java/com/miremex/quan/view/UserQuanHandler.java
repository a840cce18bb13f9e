/*
 * Applies coupon list request results on the handler's thread. Refresh results rebuild the
 * adapter, load-more results append to the shared exchangeList, and the no-data codes close paging
 * by clearing hasMore and switching the footer to its all-loaded state.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.adapter.UserExChangeAdapter;
import com.miremex.quan.model.UserExChangeModel;
import com.miremex.quan.util.UIHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 55/56 are the refresh result, 58/59 the load-more result, 57 and 60 mean no more data.
 */
class UserQuanHandler extends Handler {

	final UserQuanActivity activity;
	UserQuanHandler(UserQuanActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 55:
			// A refresh replaces the list.
			activity.exchangeList = (ArrayList<UserExChangeModel>) msg.obj;
			// A successful refresh reopens paging, even if an earlier 57 or 60 had closed it.
			activity.hasMore = true;
			activity.errorLayout.setVisibility(View.GONE);
			// A new adapter is built on the new list rather than notifying the old one, so rows
			// from before the refresh are dropped.
			activity.adapter = new UserExChangeAdapter(activity, activity.exchangeList);
			activity.listView.setAdapter(activity.adapter);

			// 刷新后，更新刷新显示时间
			String currentDate = DateFormat.getDateTimeInstance(
					DateFormat.SHORT, DateFormat.SHORT).format(new Date());
			activity.refreshView.finishRefresh("上次刷新：" + currentDate);
			activity.listView.onLoadComplete();
			break;
		case 56:
			UIHelper.ToastMessage(activity, "貌似网络不给力");
			activity.refreshView.finishRefresh();
			// A list shown before stays; without one the error layout offers a retry.
			if (activity.exchangeList == null) {
				activity.errorLayout.setVisibility(View.VISIBLE);
			}
			activity.listView.onLoadComplete();
			break;
		case 57:
			activity.emptyTextView.setVisibility(View.VISIBLE); //显示没有优惠券
			activity.refreshView.finishRefresh(); //刷新头部回弹
			// On an empty first page, hasMore goes false and the footer shows all loaded, so
			// further load-more calls stop.
			activity.hasMore = false;
			activity.listView.onNoMoreData();
			break;
		case 58:
			activity.moreExchangeList = (ArrayList<UserExChangeModel>) msg.obj;
			// 将每次获取的优惠券添加到现有的列表中
			activity.exchangeList.addAll(activity.moreExchangeList);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadComplete();
			break;
		case 59:
			UIHelper.ToastMessage(activity, "貌似网络不给力");
			// loadMoreList advanced the page before asking; the next load-more asks for it again.
			activity.page--;
			activity.listView.onLoadComplete();
			break;
		case 60:
			UIHelper.ToastMessage(activity, "已加载全部信息");
			activity.hasMore = false;
			// Rows loaded so far stay on screen; only paging ends.
			activity.listView.onNoMoreData();
			break;
		}
	}

}
