/*
 * Follows one link from a deal page into the in-app browser. UIHelper.addWebImageShow registers a
 * JavaScript interface on a WebView, and calling its button listener must start WebActivity with a
 * URL built from the id, titled with the given text. Robolectric's WebView loads nothing, so the
 * test then calls the WebView's client callbacks by hand. It checks the progress text and bar, the
 * back and forward icons, the toolbar buttons and the hand-off of links to the system browser.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.util.UIHelper;
import com.miremex.quan.widget.ButtonClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void browsesTheLinkAPageButtonOpens() {
        // A deal page's "buy" button opens WebActivity through UIHelper's JavaScript bridge.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity hosts the WebView, so only the interface and the intent it starts are
        // under test.
        WebView content = new WebView(page);
        UIHelper.addWebImageShow(page, content);
        ((ButtonClickListener) shadowOf(content).getJavascriptInterface("mWebViewButtonListener"))
                .onButtonClick("12", "好价");
        Intent started = shadowOf(page).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        ShadowWebView view = shadowOf(web.webView);
        // The id 12 becomes the path segment of the first loaded URL.
        assertEquals("http://go.deals.example/to/12/", view.getLastLoadedUrl());
        assertEquals("好价", ((TextView) web.findViewById(R.id.title_web)).getText().toString());

        // Progress shows while loading, as a percentage, and hides when the page is done.
        view.getWebViewClient().onPageStarted(web.webView, view.getLastLoadedUrl(), null);
        view.getWebChromeClient().onProgressChanged(web.webView, 40);
        // Progress 40 shows both as the text 40% and as the bar's value.
        assertEquals("40%", web.progressText.getText().toString());
        assertEquals(40, web.progressBar.getProgress());
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        view.getWebChromeClient().onProgressChanged(web.webView, 100);
        // At 100 the text hides; the bar stays until the page finishes, as checked below.
        assertEquals(View.GONE, web.progressText.getVisibility());

        // A link loads in place; when it finishes, back is enabled and forward is not.
        view.getWebViewClient().shouldOverrideUrlLoading(web.webView, "http://go.deals.example/mall/m/");
        assertEquals("http://go.deals.example/mall/m/", view.getLastLoadedUrl());
        // Pushing both pages gives the view a history with one step back and none forward, which
        // the icons are expected to follow once the page finishes.
        view.pushEntryToHistory("http://go.deals.example/to/12/");
        view.pushEntryToHistory(view.getLastLoadedUrl());
        view.getWebViewClient().onPageFinished(web.webView, view.getLastLoadedUrl());
        // Idling the main looper runs anything onPageFinished posted before the icons are read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, web.progressBar.getVisibility());
        // The drawables are compared by the resource they were made from, since the two objects
        // differ.
        assertEquals(shadowOf(web.backwardDrawable).getCreatedFromResId(),
                shadowOf(web.backwardButton.getDrawable()).getCreatedFromResId());
        assertEquals(shadowOf(web.forwardDisabledDrawable).getCreatedFromResId(),
                shadowOf(web.forwardButton.getDrawable()).getCreatedFromResId());

        web.findViewById(R.id.backward_bn).performClick();
        web.findViewById(R.id.forward_bn).performClick();
        web.findViewById(R.id.refresh_bn).performClick();
        // Each button was clicked once, and the shadow counts one call of each, whatever the
        // history allows.
        assertEquals(1, view.getGoBackInvocations());
        assertEquals(1, view.getGoForwardInvocations());
        assertEquals(1, view.getReloadInvocations());

        // The browser button opens the first URL outside; so does a download link.
        web.findViewById(R.id.browser_bn).performClick();
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser button uses the first URL, not the link loaded after it.
        assertEquals("http://go.deals.example/to/12/", browser.getDataString());
        // A download link is handed to the system as a view intent on its URL.
        view.getDownloadListener().onDownloadStart("http://go.deals.example/app.apk", "", "", "", 0);
        assertEquals("http://go.deals.example/app.apk", shadowOf(web).getNextStartedActivity().getDataString());
    }
}
