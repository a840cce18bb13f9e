/*
 * Opens ImageZoomDialog the way a deal page does. UIHelper.addWebImageShow registers the image
 * bridge on a WebView inside a plain activity, a simulated tap starts the viewer, and the started
 * intent builds it. The first test waits for the save button, which appears once the image is
 * shown. It then checks that the image was cached in the app's files directory and that saving
 * adds one file to the picture folder on external storage. The second test asks for a URL the
 * service does not serve, and the viewer closes itself with a failure toast.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.miremex.quan.R;
import com.miremex.quan.util.PathUtil;
import com.miremex.quan.util.TestWebService;
import com.miremex.quan.util.UIHelper;
import com.miremex.quan.widget.ImageClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageZoomDialogTest {

    /**
     * Images are served under "img/" next to the service endpoint, so picture URLs follow the
     * service's port.
     */
    private final String images = TestWebService.get().baseUrl().replace("WebService.asmx/", "img/");

    /** Taps a picture in a deal page, as UIHelper's JavaScript bridge reports it, and opens the viewer. */
    private ImageZoomDialog tapImage(String url) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView content = new WebView(page);
        UIHelper.addWebImageShow(page, content);
        ((ImageClickListener) shadowOf(content).getJavascriptInterface("mWebViewImageListener")).onImageClick(url);
        return Robolectric.buildActivity(ImageZoomDialog.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsAPictureFromTheNetworkThenTheCacheAndSavesIt() {
        ImageZoomDialog dialog = tapImage(images + "deal1.png");
        TestWebService.await(() -> dialog.saveButton.getVisibility() == View.VISIBLE);
        assertNotNull(dialog.imageView.getDrawable());
        assertTrue(new File(dialog.getFilesDir(), "deal1.png").exists());

        File folder = new File(PathUtil.getSDPath() + "/Huitaotao/Picture/");
        // The folder may already hold files, so the check expects one more file than before rather
        // than exactly one.
        int saved = folder.exists() ? folder.list().length : 0;
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功,路径：" + PathUtil.getSDPath() + "/Huitaotao/Picture/", ShadowToast.getTextOfLatestToast());
        assertEquals(saved + 1, folder.list().length);

        // Opened again, the picture comes from the cache, with no service.
        TestWebService.whileDown(() -> {
            ImageZoomDialog again = tapImage(images + "deal1.png");
            TestWebService.await(() -> again.saveButton.getVisibility() == View.VISIBLE);
        });
        dialog.findViewById(R.id.back_iv).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void pictureThatCannotBeLoadedClosesTheViewer() {
        // Replacing "img/" with "missing.png" gives a URL the service does not serve.
        ImageZoomDialog dialog = tapImage(images.replace("img/", "missing.png"));
        TestWebService.await(dialog::isFinishing);
        assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast());
    }
}
