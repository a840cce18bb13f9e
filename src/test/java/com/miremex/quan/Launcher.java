/*
 * Runs the app's startup path inside a JUnit test and dumps what the resulting screen shows.
 * launch builds the splash activity and then repeats one step: it waits until the current activity
 * either starts another activity or shows a list with data rows, and it builds that next activity
 * when there is one. start prints the visible texts of the final screen and renders its whole
 * window to a PNG file. Two helpers walk the view tree: listLoaded searches it for a loaded
 * ListView, and print writes out the text of each visible view.
 */
package com.miremex.quan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.quan.util.TestWebService;
import com.miremex.quan.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in Robolectric, the host here, and does the host's part only: it builds the
 * launcher's SplashActivity, lets its looper and threads run, follows each activity it starts,
 * and waits until the first tab's list has loaded from the stand-in web service (TestApplicationUtil
 * starts it in-process and points StaticDataUtil.BASEURL at it). It then prints what the screen
 * shows and writes target/screen.png. Run it with `mvn -q test -Dtest=Launcher` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher {

    @Test
    public void start() throws IOException {
        // Returns only once some screen shows a loaded list and starts nothing further.
        Activity screen = launch();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The bitmap size comes from the window's laid-out size, which the 360x640 dp qualifier
        // sets.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screen.png");
    }

    /** Starts the launcher's activity and follows the activities it starts, until one shows a loaded list. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // first loads can begin.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        while (true) {
            Activity current = activity;
            // peek leaves the started intent in place, so the get call below still receives it.
            TestWebService.await(() -> shadowOf(current).peekNextStartedActivity() != null || listLoaded(current.getWindow().getDecorView()));
            Intent next = shadowOf(current).getNextStartedActivity();
            // No pending start means the await ended on a loaded list, so this screen is the final
            // one.
            if (next == null)
                return current;
            // The activity is built from the class named in the intent, with the intent itself
            // passed on so its extras reach it.
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Assumes an explicit intent; the class named in its component must be on the test
            // classpath.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean listLoaded(View view) {
        // A hidden subtree is never counted as loaded, even if its list holds data.
        if (!view.isShown())
            return false;
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // Only rows beyond the headers and footers count. Example: one header and one
            // load-more footer give a count of 2, which is not yet loaded; 3 is loaded.
            return list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (listLoaded(((ViewGroup) view).getChildAt(i)))
                    return true;
        return false;
    }

    private static void print(View view) {
        // The main looper is idled at every view visited, so work posted during the walk has run
        // before that view's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
