/*
 * Loads detailActivity's current deal on a worker thread. It posts 33 after parseDetail sets
 * detail, or 34 on failure, the same codes DetailLoadRunnable sends.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.InfoDetailModel;
import com.miremex.quan.util.ApplicationUtil;

class InfoDetailRunnable implements Runnable {
    final DetailActivity detailActivity;

    InfoDetailRunnable(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void run() {
        String jsonString = ApplicationUtil.getInfoDetail(detailActivity.infoId + "");
        // A new Message is used instead of obtainMessage; sendMessage sets its target to handler.
        // If detail stays null, the code stays 0 and the handler ignores it.
        Message message = new Message();
        // null, an empty reply ("{}") and "timeout" all fail with 34.
        if (jsonString == null || "{}".equals(jsonString) || "timeout".equals(jsonString)) {
            // 网络错误
            message.what = 34;
        } else {
            detailActivity.parseDetail(jsonString, InfoDetailModel.class);
            if (detailActivity.detail != null) {
                message.what = 33;
            }
        }
        detailActivity.handler.sendMessage(message);
    }
}
