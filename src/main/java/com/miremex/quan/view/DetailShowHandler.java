/*
 * Makes collectRedirectLayout visible for any message it receives; msg.what and msg.obj are not
 * read. A Handler built with no Looper argument runs on the looper of the thread that creates it.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DetailShowHandler extends Handler {
    final DetailActivity detailActivity;

    DetailShowHandler(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        detailActivity.collectRedirectLayout.setVisibility(View.VISIBLE);
    }
}
