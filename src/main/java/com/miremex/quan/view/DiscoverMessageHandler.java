/*
 * Applies list-load results to DiscoverFragmentForXiaomi's views, choosing the action by msg.what.
 * Replace (11) and append (12) both first store the ArrayList from msg.obj in infoListCache. Code
 * 11 then builds a new adapter over that list, while code 12 grows the existing infoList and needs
 * the adapter an earlier 11 created. Every handled code except 5 and 10 puts the list footer back
 * to idle. Codes 10 and 11 clear the configUtil refresh flag.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.adapter.InfoListAdapter;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.UIHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Handles loader results by code: 1 nothing found, 3 network error, 4 weak-network toast, 5 all
 * loaded, 10 start refresh, 11 replace list, 12 append page.
 */
class DiscoverMessageHandler extends Handler {
    final DiscoverFragmentForXiaomi fragment;

    DiscoverMessageHandler(DiscoverFragmentForXiaomi discoverFragmentForXiaomi) {
        this.fragment = discoverFragmentForXiaomi;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DebugUtil.w("DiscoverFragment", "setadapter");
        switch (msg.what) {
            case 1:
                this.fragment.listView.setVisibility(View.GONE);
                this.fragment.tipsText.setVisibility(View.VISIBLE);
                // Even with nothing found, the pull header gets a fresh last-refresh stamp, so it
                // shows when this empty answer arrived.
                this.fragment.pullRefreshView.setLastUpdateText("上次刷新：" + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date()));
                this.fragment.listView.showIdleFooter();
                return;
            case 3:
                this.fragment.showNetworkError();
                this.fragment.listView.showIdleFooter();
                return;
            case 4:
                UIHelper.ToastMessage(this.fragment.getActivity(), "貌似网络不给力");
                // The load-more listener advanced the page before asking; the next one asks for it again.
                this.fragment.pageIndex--;
                this.fragment.listView.showIdleFooter();
                return;
            case 5:
                UIHelper.ToastMessage(this.fragment.getActivity(), "全部信息已加载完");
                this.fragment.listView.showAllLoaded();
                return;
            case 10:
                this.fragment.pullRefreshView.startRefresh();
                this.fragment.configUtil.setDisShouldRefresh(false);
                return;
            case 11:
                // The raw cast is unchecked. A null obj leaves infoList and the adapter as they
                // were and takes the network-error path.
                this.fragment.infoListCache = (ArrayList) msg.obj;
                if (this.fragment.infoListCache != null) {
                    // infoList holds the received list itself, not a copy.
                    this.fragment.infoList = this.fragment.infoListCache;
                    this.fragment.errorLayout.setVisibility(View.GONE);
                    this.fragment.adapter = new InfoListAdapter(this.fragment.getActivity(), this.fragment.infoList);
                    if (this.fragment.adapter != null) {
                        this.fragment.listView.setAdapter(this.fragment.adapter);
                        Date date = new Date();
                        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
                        String dateTime = format.format(date);
                        this.fragment.pullRefreshView.setLastUpdateText("上次刷新：" + dateTime);
                        this.fragment.listView.setVisibility(View.VISIBLE);
                        // On success, hasData is set and both configUtil flags are cleared. This
                        // includes the timeout-retry flag that DiscoverRefreshListener sets when
                        // there is no network.
                        this.fragment.hasData = true;
                        this.fragment.configUtil.setDisShouldRefresh(false);
                        this.fragment.configUtil.setDisTimeoutRetry(false);
                    } else {
                        this.fragment.showNetworkError();
                    }
                } else {
                    this.fragment.showNetworkError();
                }
                this.fragment.listView.showIdleFooter();
                return;
            case 12:
                DebugUtil.i("DiscoverFragment", "正常加载");
                this.fragment.infoListCache = (ArrayList) msg.obj;
                if (this.fragment.infoListCache != null) {
                    this.fragment.infoList.addAll(this.fragment.infoListCache);
                    // Trim the list once it grows past 1000 entries
                    if (this.fragment.infoList != null && this.fragment.infoList.size() > 1000) {
                        // Removes one page from the front per append. For example, with pageSize
                        // 20 and 1010 items after addAll, the 20 oldest go, leaving 990. Each
                        // remove(0) shifts every later element of the ArrayList.
                        for (int i = 0; i < this.fragment.pageSize; i++) {
                            this.fragment.infoList.remove(0);
                        }
                    }
                }
                // Depends on the adapter set by an earlier code 11. This runs even when msg.obj
                // was null, and it redraws the grown list without building a new adapter.
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.listView.showIdleFooter();
                return;
            default:
                return;
        }
    }
}
