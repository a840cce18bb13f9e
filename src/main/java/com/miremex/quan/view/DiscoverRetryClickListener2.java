package com.miremex.quan.view;

import android.view.View;

class DiscoverRetryClickListener2 implements View.OnClickListener {
    final DiscoverFragmentForXiaomi fragment;

    DiscoverRetryClickListener2(DiscoverFragmentForXiaomi discoverFragmentForXiaomi) {
        this.fragment = discoverFragmentForXiaomi;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Retries through the pull view, so the normal refresh listener path runs.
        this.fragment.pullRefreshView.startRefresh();
    }
}
