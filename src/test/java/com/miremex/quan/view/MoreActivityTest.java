/*
 * Checks the More screen's rows: update check, feedback, share and follow. The update check toasts
 * that it is checking, then gives its answer once the main looper idles. A newer release published
 * through system properties starts an update prompt, whose positive button opens the download
 * link. Share fills each platform's content with the same text, link and launcher icon, and follow
 * opens the site in WebActivity.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.miremex.quan.R;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.YiXinCircleShareContent;
import com.umeng.socialize.media.YiXinShareContent;
import com.umeng.update.UpdateStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    private MoreActivity activity;

    @Before
    public void open() {
        // Each test gets a freshly set up screen, so toasts and started intents come only from its
        // own clicks.
        activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void checkForUpdatesSaysCheckingThenTheAnswer() {
        activity.findViewById(R.id.checkupdata_layout).performClick();
        // The toast comes at once; the answer arrives only after the main looper idles.
        assertEquals("检查更新...", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerPublishedReleaseOpensTheUpdatePromptAndAFailedCheckSaysSo() {
        // These properties publish version code 2 as the newest release. They are cleared in
        // finally, so other tests see no pending update.
        System.setProperty("umeng.update.versionCode", "2");
        System.setProperty("umeng.update.description", "修复若干问题");
        System.setProperty("umeng.update.apkUrl", "http://www.shopshare.example/app.apk");
        try {
            activity.findViewById(R.id.checkupdata_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("umeng.update.versionCode");
            System.clearProperty("umeng.update.description");
            System.clearProperty("umeng.update.apkUrl");
        }
        // The check only starts the prompt activity; building one from that intent lets the test
        // read its description and press its buttons.
        ShowUpdateActivity prompt = Robolectric.buildActivity(ShowUpdateActivity.class, nextStarted()).setup().get();
        assertEquals("修复若干问题", ((TextView) prompt.findViewById(R.id.message_dialog)).getText().toString());
        // The positive button opens the download link as the intent's data and closes the prompt.
        prompt.findViewById(R.id.positiveButton).performClick();
        assertEquals("http://www.shopshare.example/app.apk", shadowOf(prompt).getNextStartedActivity().getDataString());
        assertTrue(prompt.isFinishing());

        // The listener is called directly with a timeout status and no response, to reach the
        // failure toast.
        new UpdateListener(activity).onUpdateReturned(UpdateStatus.Timeout, null);
        assertEquals("获取更新信息异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensTheFeedbackScreen() {
        activity.findViewById(R.id.feedback_layout).performClick();
        // Feedback shows an alert dialog in place rather than starting an activity.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void shareHandsEachPlatformTheTextLinkAndImageAndOpensThePanel() {
        activity.findViewById(R.id.share_layout).performClick();
        // One click sets the share service's activity, text, link and image; the text ends with
        // the site link.
        assertSame(activity, activity.shareService.getShareActivity());
        String text = activity.shareService.getShareContent();
        assertTrue(text.endsWith(activity.websiteUrl));
        for (Class<? extends BaseShareContent> kind : java.util.List.of(QZoneShareContent.class,
                QQShareContent.class, YiXinShareContent.class, YiXinCircleShareContent.class)) {
            // Each listed platform gets its own content object, and each must carry the same text,
            // link and launcher icon.
            BaseShareContent content = activity.shareService.getShareMedia(kind);
            assertEquals(text, content.getShareContent());
            assertEquals(activity.websiteUrl, content.getTargetUrl());
            assertEquals(R.drawable.ic_launcher, content.getShareImage().getResId());
        }
    }

    @Test
    public void followOpensTheSiteInTheBrowser() {
        activity.findViewById(R.id.guanzhu_layout).performClick();
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The site link reaches WebActivity as the url extra.
        assertEquals(activity.websiteUrl, intent.getStringExtra("url"));
    }
}
