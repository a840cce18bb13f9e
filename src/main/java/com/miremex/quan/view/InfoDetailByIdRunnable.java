/*
 * Loads the deal whose id a tapped link carried, on a worker thread. It reports to the same
 * detailActivity.handler with the same codes as the first load, 33 and 34. On success parseDetail
 * replaces detailActivity.detail, so case 33 refills the screen with the new deal.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.InfoDetailModel;
import com.miremex.quan.util.ApplicationUtil;

class InfoDetailByIdRunnable implements Runnable {
    final DetailWebViewClient webViewClient;
    private final int infoId;

    InfoDetailByIdRunnable(DetailWebViewClient webViewClient, int infoId) {
        this.webViewClient = webViewClient;
        this.infoId = infoId;
    }

    @Override
    public void run() {
        // The int id is turned into the String form that getInfoDetail takes, so 12345 becomes
        // "12345".
        String jsonString = ApplicationUtil.getInfoDetail(infoId + "");
        Message message = webViewClient.detailActivity.handler.obtainMessage();
        // The failure rules match the first load: code 34.
        if (jsonString == null || "{}".equals(jsonString) || "timeout".equals(jsonString)) {
            // 网络错误: the retry asks for this deal again.
            webViewClient.detailActivity.infoId = infoId + "";
            message.what = 34;
        } else {
            webViewClient.detailActivity.parseDetail(jsonString, InfoDetailModel.class);
            if (webViewClient.detailActivity.detail != null) {
                message.what = 33;
            }
        }
        webViewClient.detailActivity.handler.sendMessage(message);
    }
}
