/*
 * Handles a pull-to-refresh on DiscoverFragment. With a network, it turns load-more back on,
 * resets to page 1 and asks appDataHelper for the first page using the fragment's current sort,
 * category, URLs and data type; results go to the fragment's handler. Without a network, it sends
 * code 3 to that handler and sets the timeout-retry flag.
 */
package com.miremex.quan.view;

import android.os.Message;
import android.view.View;

import com.miremex.quan.util.NetUtil;
import com.miremex.quan.widget.PullToRefreshViewForMultiColumnListview;

class DiscoverRefreshListener implements PullToRefreshViewForMultiColumnListview.OnRefreshListener {
    final DiscoverFragment fragment;

    DiscoverRefreshListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override // com.miremex.quan.widget.PullToRefreshViewForMultiColumnListview.OnRefreshListener
    public void onRefresh(PullToRefreshViewForMultiColumnListview pullToRefreshViewForMultiColumnListview) {
        if (NetUtil.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.waterfallListView.setLoadMoreEnabled(true);
            this.fragment.waterfallListView.resetLoadMore();
            // pageIndex must match the page requested on the next line, so that a later load-more
            // continues from page 1.
            this.fragment.pageIndex = 1;
            this.fragment.appDataHelper.getRefreshInfoListData(1, this.fragment.pageSize, this.fragment.sortType, this.fragment.categoryId, this.fragment.listType, this.fragment.catUrl, this.fragment.extraUrl, "", this.fragment.mallUrl, this.fragment.dataType, this.fragment.handler);
            // Clears the retry flag that the no-network branch below sets.
            this.fragment.configUtil.setDisTimeoutRetry(false);
            this.fragment.errorLayout.setVisibility(View.GONE);
            return;
        }
        // No network: let the handler show the error state and retry later
        Message obtainMessage = this.fragment.handler.obtainMessage();
        obtainMessage.what = 3;
        this.fragment.handler.sendMessage(obtainMessage);
        this.fragment.configUtil.setDisTimeoutRetry(true);
    }
}
