/*
 * Drives the detail screen's WebView. When a page finishes, it swaps the loading view for the
 * content and starts DetailShowDelayThread. Each link tap is handled in the app rather than in the
 * WebView: a link to one of the listed hosts that ends in a numeric id reloads that deal through
 * InfoDetailByIdRunnable on pendingExecutor, and any other link opens WebActivity with the URL and
 * the current deal title.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miremex.quan.util.DebugUtil;

class DetailWebViewClient extends WebViewClient {
    final DetailActivity detailActivity;

    DetailWebViewClient(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        detailActivity.loadingLayout.setVisibility(View.GONE);
        detailActivity.contentLayout.setVisibility(View.VISIBLE);
        new DetailShowDelayThread(this).start();
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugUtil.i("shouldOverrideUrlLoading", url);
        // The id is the last path segment. Both ".../12345" and ".../12345/" give 12345, because
        // split drops trailing empty strings, while a segment such as "12345?a=1" fails to parse
        // and falls back to WebActivity.
        if (url.contains("www.deals.example") || url.contains("haitao.deals.example")
                || url.contains("faxian.deals.example")) {
            String urls[] = url.split("/");
            String infoIdString = urls[urls.length - 1];
            try {
                int infoId = Integer.parseInt(infoIdString);
                detailActivity.pendingExecutor.execute(new InfoDetailByIdRunnable(this, infoId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // 跳转到webActivity
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // Both fallbacks read detail's title, so detail must already be loaded when a link
                // is tapped.
                bundle.putString("title", detailActivity.detail.getInfoTitle());
                Intent intent = new Intent(detailActivity, WebActivity.class);
                intent.putExtras(bundle);
                detailActivity.startActivity(intent);
            }
        } else {
            // 跳转到webActivity
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", detailActivity.detail.getInfoTitle());
            Intent intent = new Intent(detailActivity, WebActivity.class);
            intent.putExtras(bundle);
            detailActivity.startActivity(intent);
        }
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
