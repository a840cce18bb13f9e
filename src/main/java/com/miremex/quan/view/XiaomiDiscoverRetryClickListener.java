/*
 * Retry button for the discover error layout. It goes through the pull view's refresh listener,
 * which checks the network again and hides the layout when online.
 */
package com.miremex.quan.view;

import android.view.View;

class XiaomiDiscoverRetryClickListener implements View.OnClickListener {
    final DiscoverFragmentForXiaomi fragment;

    XiaomiDiscoverRetryClickListener(DiscoverFragmentForXiaomi discoverFragmentForXiaomi) {
        this.fragment = discoverFragmentForXiaomi;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Retries through the pull view, so the normal refresh listener path runs.
        this.fragment.pullRefreshView.startRefresh();
    }
}
