/*
 * Thread holding a DetailWebViewClient, through whose detailActivity field it posts one empty
 * message, code 0, to the activity's uiHandler.
 */
package com.miremex.quan.view;

class DetailShowDelayThread extends Thread {
    final DetailWebViewClient webViewClient;

    DetailShowDelayThread(DetailWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void run() {
        try {
            // Waits 350 ms and then posts code 0. An interrupt posts it at once, so the message is
            // always sent.
            sleep(350);
            webViewClient.detailActivity.uiHandler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            webViewClient.detailActivity.uiHandler.sendEmptyMessage(0);
            e.printStackTrace();
        }
        super.run();
    }
}
