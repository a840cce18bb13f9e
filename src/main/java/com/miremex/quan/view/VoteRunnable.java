/*
 * Sends the user's vote on the deal from a worker thread and posts the outcome to
 * detailActivity.handler: 22 when there is no usable reply, 23 when the reply is "0", and 21 with
 * the new good rate for "1". The rate is computed locally from detail's good and bad counts plus
 * this vote, without reloading the detail.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ApplicationUtil;

import java.text.NumberFormat;

class VoteRunnable implements Runnable {
    final DetailActivity detailActivity;
    private final String voteReason;
    private final String voteRemark;
    private final int voteType;

    VoteRunnable(DetailActivity detailActivity, String voteReason, String voteRemark, int voteType) {
        this.detailActivity = detailActivity;
        this.voteReason = voteReason;
        this.voteRemark = voteRemark;
        this.voteType = voteType;
    }

    @Override
    public void run() {
        // voteType is sent as its decimal string, for example "1".
        String result = ApplicationUtil.vote(detailActivity.infoId, this.voteReason, this.voteRemark,
                this.voteType + "");
        Message message = detailActivity.handler.obtainMessage();
        // null, "" and "timeout" count as failure and send code 22.
        if (result == null || result.equals("") || result.equals("timeout")) {
            // 网络错误
            if (result == null || result.equals("timeout") || result.equals("")) {
                message.what = 22;
            }
        } else {
            if (result.equals("0")) {
                // 已投票
                message.what = 23;
            } else if (result.equals("1")) {
                // 投票成功，计算当前的好评率
                message.obj = this.voteType;

                int goodCount = detailActivity.detail.getIsGood();
                int badCount = detailActivity.detail.getIsBad();

                // voteType 1 counts as a good vote; any other value counts as a bad one.
                if (this.voteType == 1) {
                    goodCount++;
                } else {
                    badCount++;
                }
                int vote = goodCount + badCount;
                double rate = 1;
                if (vote != 0) {
                    try {
                        // Example: 3 good and 1 bad plus a good vote gives 4 / 5 = 0.8.
                        rate = Double.parseDouble(goodCount + "") / Double.parseDouble(vote + "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                NumberFormat fmt = NumberFormat.getPercentInstance();
                fmt.setMinimumFractionDigits(0);
                // The percent format has no fraction digits by default, so 0.8 gives "80%" and 2/3
                // rounds to "67%". The sign and digits follow the default locale.
                String goodRate = fmt.format(rate);
                message.obj = goodRate;
                message.what = 21;
            }
        }
        detailActivity.handler.sendMessage(message);
    }
}
