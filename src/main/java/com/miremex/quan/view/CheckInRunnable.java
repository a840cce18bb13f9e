/*
 * Runs the daily check-in off the UI thread. It calls ApplicationUtil.checkIn with the stored user
 * ID and name, records the outcome in centerFragment.userDataUtil, and posts the caller's Message
 * to centerFragment.handler with one of three codes: 4 for a check-in (obj holds the HTML text), 5
 * for result "0", or 6 for no reply or a timeout. The Message is passed in, so the caller must
 * obtain a new one for each run, because a Message cannot be sent twice.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.CheckInModel;
import com.miremex.quan.util.ApplicationUtil;

/**
 * class：CheckInRunnable <br/>
 * description：签到运行
 */
class CheckInRunnable implements java.lang.Runnable {
    final CenterFragment centerFragment;
    private final Message message;

    CheckInRunnable(CenterFragment centerFragment, Message message) {
        this.centerFragment = centerFragment;
        this.message = message;
    }

    public void run() {
        CheckInModel model = ApplicationUtil.checkIn(
                centerFragment.userDataUtil.getUserID(), centerFragment.userDataUtil.getUserName());
        // Success means a model with no result and a check-in count. A model whose result is
        // anything other than "timeout" or "0" is sent with whatever code it arrived with.
        if (null != model && null == model.getResult() && null != model.getCheckInCount()) {
            int newScore = Integer.parseInt(model.getUserScore());
            int oldScore = Integer.parseInt(centerFragment.userDataUtil.getScore());
            // The points gained are the reply's score minus the stored one, for example 120 - 100
            // = 20. A non-numeric score makes parseInt throw out of run.
            int score = newScore - oldScore;

            centerFragment.userDataUtil.setCheckInCount(Integer.parseInt(model.getCheckInCount()));
            centerFragment.userDataUtil.setAddScore(score);

            String text = "连续签到<font color=\"red\">" + model.getCheckInCount()
                    + "</font>天，可获得<font color=\"red\">" + score
                    + "</font>积分";
            centerFragment.userDataUtil.setStringValue("userscore", model.getUserScore());
            centerFragment.userDataUtil.setIntValue("checkinday", centerFragment.getDayOfYear());
            message.what = 4;
            message.obj = text;
        } else if (model == null || "timeout".equals(model.getResult())) {
            // timeout
            message.what = 6;
        } else if ("0".equals(model.getResult())) {
            centerFragment.userDataUtil.setIntValue("checkinday", centerFragment.getDayOfYear());
            message.what = 5;
        }
        centerFragment.handler.sendMessage(message);
    }


}
