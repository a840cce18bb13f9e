/*
 * Sends the deal's collect toggle from a worker thread and reports to detailActivity.handler: 29
 * when there is no usable reply, 27 for "0" and 28 for "1". DetailMessageHandler uses these codes
 * to update the icons and the collect count.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ApplicationUtil;

class CollectRunnable implements Runnable {
    final DetailActivity detailActivity;
    private final String collectTag;
    private final String collectSource;

    CollectRunnable(DetailActivity detailActivity,
                    String collectTag, String collectSource) {
        this.detailActivity = detailActivity;
        this.collectTag = collectTag;
        this.collectSource = collectSource;
    }

    @Override
    public void run() {
        String result = ApplicationUtil.setCollect(detailActivity.infoId, this.collectTag,
                this.collectSource);
        Message message = detailActivity.handler.obtainMessage();
        // null, "" and "timeout" count as failure and send code 29.
        if (result == null || result.equals("") || result.equals("timeout")) {
            // 网络错误
            if (result == null || result.equals("timeout") || result.equals("")) {
                message.what = 29;
            }
        } else {
            // Any real reply first resets pendingState to cachedCollectCount. The handler's case
            // 28 compares against this value to choose which count to show.
            detailActivity.pendingState = detailActivity.cachedCollectCount;
            if (result.equals("0")) {
                // 收藏成功
                message.what = 27;
            } else if (result.equals("1")) {
                message.what = 28;
            }
        }
        detailActivity.handler.sendMessage(message);
    }
}
