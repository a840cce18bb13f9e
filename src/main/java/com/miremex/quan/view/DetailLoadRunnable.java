/*
 * Loads the current deal's detail on a worker thread and tells detailActivity.handler the outcome:
 * 34 on failure, or 33 once parseDetail has filled detailActivity.detail.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.InfoDetailModel;
import com.miremex.quan.util.ApplicationUtil;

class DetailLoadRunnable implements Runnable {
    final DetailActivity detailActivity;

    DetailLoadRunnable(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void run() {
        String jsonString = ApplicationUtil.getInfoDetail(detailActivity.infoId);
        Message message = detailActivity.handler.obtainMessage();
        // null, an empty reply ("[{}]", cut to "{}") and "timeout" all count as a failed load, code 34.
        if (jsonString == null || "{}".equals(jsonString) || "timeout".equals(jsonString)) {
            // 网络错误
            message.what = 34;
        } else {
            detailActivity.parseDetail(jsonString, InfoDetailModel.class);
            // If parsing leaves detail null, the message keeps the code 0 it had from
            // obtainMessage, and the handler ignores it.
            if (detailActivity.detail != null) {
                message.what = 33;
            }
        }
        detailActivity.handler.sendMessage(message);
    }
}
