/*
 * Waits 500 ms on its own thread, then sends a message with code 10 to the fragment's handler. If
 * the wait is interrupted, the message is still sent at once and the stack trace is printed.
 */
package com.miremex.quan.view;

import android.os.Message;

class DelayedRefreshThread extends Thread {
    final DiscoverFragmentForXiaomi fragment;

    DelayedRefreshThread(DiscoverFragmentForXiaomi f) {
        this.fragment = f;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Message message = new Message();
        message.what = 10;
        // Thread.run does nothing here because this thread was built without a Runnable.
        super.run();
        try {
            sleep(500L);
            this.fragment.handler.sendMessage(message);
        } catch (InterruptedException e) {
            this.fragment.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
