/*
 * Applies, on the UI thread, the results that the detail screen's worker runnables post: vote
 * codes 21-23, collect codes 27-29, review codes 30-32 and detail load codes 33-34. Each case
 * changes only detailActivity's views and stored flags. The collect cases also close
 * progressDialog, and the review cases restore submitReviewButton. Code 21 expects msg.obj to be
 * the formatted good-rate String from VoteRunnable.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.R;
import com.miremex.quan.util.UIHelper;

class DetailMessageHandler extends Handler {
    final DetailActivity detailActivity;

    DetailMessageHandler(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 21:
                UIHelper.ToastMessage(detailActivity.getApplicationContext(), "投票成功");
                detailActivity.goodRateText.setText((String) msg.obj);
                break;
            case 22:
                UIHelper.ToastMessage(detailActivity.getApplicationContext(), "投票失败");
                break;
            case 23:
                UIHelper.ToastMessage(detailActivity.getApplicationContext(), "已投票");
                break;
            case 27:
                UIHelper.ToastMessage(detailActivity.getApplicationContext(), "收藏成功");
                detailActivity.collectIcon.setImageResource(R.drawable.collectselected);
                detailActivity.collectIconBottom.setImageResource(R.drawable.collectselected);
                // Storing true under the deal's id records it as collected; case 28 removes that
                // key again.
                detailActivity.userData.setBoolValue(detailActivity.infoId, true);
                // The count shown is the cached count plus one, so 10 becomes 11. pendingState
                // keeps that value so a later cancel can count down from it.
                detailActivity.collectText.setText("收藏数 " + (detailActivity.cachedCollectCount + 1));
                detailActivity.collectCount.setText(detailActivity.cachedCollectCount + 1 + "");
                detailActivity.pendingState = detailActivity.cachedCollectCount + 1;
                detailActivity.progressDialog.cancel();
                break;
            case 28:
                UIHelper.ToastMessage(detailActivity.getApplicationContext(), "取消收藏");
                detailActivity.collectIcon.setImageResource(R.drawable.collectdefault);
                detailActivity.collectIconBottom.setImageResource(R.drawable.collectdefaultwhite);
                detailActivity.userData.Remove(detailActivity.infoId);

                // CollectRunnable sets pendingState to cachedCollectCount before it sends 28, so
                // this branch shows the cached count unchanged unless pendingState changed in
                // between. Otherwise a pendingState of 11 shows 10.
                if (detailActivity.pendingState == detailActivity.cachedCollectCount) {
                    detailActivity.collectText.setText("收藏数 " + detailActivity.cachedCollectCount);
                    detailActivity.collectCount.setText(detailActivity.cachedCollectCount + "");
                } else {
                    detailActivity.collectText.setText("收藏数 " + (detailActivity.pendingState - 1));
                    detailActivity.collectCount.setText((detailActivity.pendingState - 1) + "");
                }

                detailActivity.progressDialog.cancel();
                break;
            case 29:
                UIHelper.ToastMessage(detailActivity.getApplicationContext(), "收藏失败");
                detailActivity.progressDialog.cancel();
                break;
            case 30:
                detailActivity.reviewProgress.setVisibility(View.GONE);
                detailActivity.submitReviewButton.setVisibility(View.VISIBLE);
                // After a network error the button is clickable again, so the review can be
                // resent.
                detailActivity.submitReviewButton.setClickable(true);
                UIHelper.ToastMessage(detailActivity.getApplicationContext(), "网络错误");
                break;
            case 31:
                detailActivity.reviewProgress.setVisibility(View.GONE);
                detailActivity.submitReviewButton.setVisibility(View.VISIBLE);
                detailActivity.submitReviewButton.setText("已发表");
                detailActivity.reviewContent.setText("");
                // A posted review leaves the button disabled and reading 已发表, and closes
                // reviewPopup if it is open.
                detailActivity.submitReviewButton.setClickable(false);
                if (detailActivity.reviewPopup.isShowing())
                    detailActivity.reviewPopup.dismiss();
                UIHelper.ToastMessage(detailActivity.getApplicationContext(), "发表成功！");
                break;
            case 32:
                // Empty content only hides the progress indicator and shows the button; unlike
                // code 30, it does not change clickability.
                UIHelper.ToastMessage(detailActivity.getApplicationContext(), "评论内容不能为空");
                detailActivity.reviewProgress.setVisibility(View.GONE);
                detailActivity.submitReviewButton.setVisibility(View.VISIBLE);
                break;
            case 33:
                detailActivity.fillDetail();
                // shareLayout is made clickable here, after fillDetail has run on the loaded
                // detail.
                detailActivity.shareLayout.setClickable(true);
                break;
            case 34:
                // A failed load swaps the loading view for netErrorLayout.
                detailActivity.netErrorLayout.setVisibility(View.VISIBLE);
                detailActivity.loadingLayout.setVisibility(View.GONE);
                break;
            // Messages with no code set, such as an unknown vote or collect reply, land here and
            // change nothing.
            default:
                break;
        }
    }
}
