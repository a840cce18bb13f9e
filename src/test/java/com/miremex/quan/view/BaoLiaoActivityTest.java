/*
 * Drives BaoLiaoActivity's form through its public title, url and reason fields and its submit
 * button, and judges each outcome by the latest toast. Before each test the service is reset and a
 * fresh activity is built. open() is also called mid-test to show that a saved draft survives a
 * new activity and a cleared one does not. postsATip goes through its cases in order: logged out,
 * empty title, a script tag in the reason, the 50-character title limit, the service down, and
 * then success, which empties the title and relabels the button. The help test also reads the
 * bundled baoliao.html asset to check that it names each form field.
 */
package com.miremex.quan.view;

import static com.miremex.quan.view.QuanDetailActivityTest.logIn;
import static com.miremex.quan.view.QuanDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.miremex.quan.R;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaoLiaoActivityTest {

    private static final String REFUSED = "提交失败，请检查输入内容";
    private BaoLiaoActivity activity;

    @Before
    public void seed() throws Exception {
        TestWebService.reset();
        open();
    }

    private void open() {
        activity = Robolectric.buildActivity(BaoLiaoActivity.class).setup().get();
    }

    private void fill(String title, String url, String reason) {
        activity.titleEdit.setText(title);
        activity.urlEdit.setText(url);
        activity.reasonEdit.setText(reason);
    }

    private void submit(String toast) {
        activity.submitButton.performClick();
        // Waits, running the main looper, until the latest toast equals the expected text.
        TestWebService.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void postsATip() {
        fill("无线鼠标 99元", "http://shop.example/item/1", "比平时便宜30元");
        // This refusal comes before logIn, so a logged-out user gets the same toast as bad input
        // does.
        submit(REFUSED);
        logIn("tester", "test123");
        fill("", "http://shop.example/item/1", "比平时便宜30元");
        submit(REFUSED);
        fill("无线鼠标 99元", "http://shop.example/item/1", "<script>alert(1)</script>");
        submit(REFUSED);
        // A 51st character typed at the end of the title is taken back.
        activity.titleEdit.setText(new String(new char[50]).replace('\0', '好'));
        // The cursor is placed at the end so the appended character lands at position 50.
        activity.titleEdit.setSelection(50);
        activity.titleEdit.getText().append('好');
        assertEquals("字数限制50", ShadowToast.getTextOfLatestToast());
        assertEquals(50, activity.titleEdit.length());
        // A paste past it keeps what fits, with the cursor after that.
        activity.titleEdit.setText("无线鼠标");
        activity.titleEdit.setSelection(2);
        activity.titleEdit.getText().insert(2, new String(new char[60]).replace('\0', '好'));
        assertEquals("无线好", text(activity.titleEdit).substring(0, 3));
        assertEquals(50, activity.titleEdit.length());
        // Worked example: inserting 60 characters at position 2 of a 4-character title would make
        // 64. Only 46 of the inserted characters are kept, the last two title characters follow
        // them, and the cursor sits at 2 + 46 = 48.
        assertEquals(48, activity.titleEdit.getSelectionStart());

        fill("无线鼠标 99元", "http://shop.example/item/1", "比平时便宜30元");
        // The post fails but the fields keep their text, so the next submit sends the same input
        // without filling the form again.
        TestWebService.whileDown(() -> submit("貌似网络不给力"));
        submit("爆料成功");
        assertEquals("", text(activity.titleEdit));
        assertEquals("已提交", text(activity.submitButton));
    }

    @Test
    public void savesADraftAndClearsIt() {
        fill("无线鼠标 99元", "http://shop.example/item/1", "比平时便宜30元");
        // Saving stores the three fields; the new activity from open() reloads them.
        activity.findViewById(R.id.baoliao_save_bn).performClick();
        assertEquals("草稿已保存", ShadowToast.getTextOfLatestToast());
        open();
        assertEquals("无线鼠标 99元", text(activity.titleEdit));
        assertEquals("http://shop.example/item/1", text(activity.urlEdit));
        assertEquals("比平时便宜30元", text(activity.reasonEdit));
        activity.findViewById(R.id.baoliao_clear_bn).performClick();
        assertEquals("", text(activity.reasonEdit));
        // The new activity starts empty, so clearing also removes the stored draft, not only the
        // text in the fields.
        open();
        assertEquals("", text(activity.titleEdit) + text(activity.urlEdit) + text(activity.reasonEdit));
    }

    @Test
    public void explainsWhatATipIs() throws Exception {
        activity.findViewById(R.id.whatisbaoliao_tv).performClick();
        BaoliaoShuoMingActivity help = Robolectric.buildActivity(BaoliaoShuoMingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("爆料说明", text(help.findViewById(R.id.title_backbase)));
        assertEquals("file:///android_asset/baoliao.html", shadowOf((WebView) help.findViewById(R.id.agreement_wv)).getLastLoadedUrl());
        String html = new String(help.getAssets().open("baoliao.html").readAllBytes(), "UTF-8");
        for (String field : new String[] {"标题", "商品链接", "推荐理由", "保存", "清空"})
            assertTrue(field, html.contains(field));
    }
}
