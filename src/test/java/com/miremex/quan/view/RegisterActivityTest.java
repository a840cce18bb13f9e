/*
 * Drives RegisterActivity's form. submit() fills the five fields and presses register, and
 * warning() returns a warning's text only when it is visible. The tests cover local checks that
 * stop before anything is sent, the service's warnings for a name, nickname and email already
 * taken, and the success path. On success the screen registers, logs in automatically and
 * finishes. The last case is a login that fails because the service went away between those two
 * steps. TestWebService.reset() gives every test the same starting accounts.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity activity;

    @Before
    public void open() throws Exception {
        TestWebService.reset();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void submit(String name, String nickname, String password, String again, String email) {
        // ids and values are parallel arrays, so their order must follow the parameter order of
        // submit().
        int[] ids = {R.id.username_reg, R.id.nickname_reg, R.id.password_reg, R.id.password_reg_again, R.id.email_reg};
        String[] values = {name, nickname, password, again, email};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.register_reg).performClick();
    }

    private String warning(int id) {
        TextView warn = (TextView) activity.findViewById(id);
        // A hidden warning gives null even if it still holds old text, so null means the field
        // passed.
        return warn.getVisibility() == View.VISIBLE ? warn.getText().toString() : null;
    }

    @Test
    public void badFieldsAreFlaggedAndNothingIsSent() {
        // The username, nickname and email each fail a check here, while the matching passwords
        // pass.
        submit("ab", "小 明", "secret1", "secret1", "Bad@Mail");
        assertEquals(View.VISIBLE, activity.usernameWarnTv.getVisibility());
        assertEquals(View.VISIBLE, activity.nicknameWarnTv.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.passwordwarn).getVisibility());
        assertEquals(View.VISIBLE, activity.emailWarnTv.getVisibility());
        // A repeat that differs fails the password check alone.
        submit("newbie", "新人", "secret1", "secret2", "newbie@example.com");
        // The second submit rechecks every field, so the username warning from the first call is
        // gone.
        assertNull(warning(R.id.usernamewarn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordwarn).getVisibility());
        // Queued main-thread work runs first, so the missing toast is not just one still waiting
        // in the queue.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takenNameNicknameAndEmailAreWarned() {
        submit("tester", "测试用户", "secret1", "secret1", "tester@example.com");
        // The wait ends when the username warning appears. The nickname and email warnings are
        // asserted right after, so they are expected to be shown in the same step.
        TestWebService.await(() -> warning(R.id.usernamewarn) != null);
        assertEquals("用户名已被注册", warning(R.id.usernamewarn));
        assertEquals("昵称已被注册", warning(R.id.nicknamewarn));
        assertEquals("邮箱已被注册", warning(R.id.emailwarn));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newAccountIsLoggedInAndTheScreenCloses() {
        // Capitals in the email are allowed.
        submit("newbie", "新人", "secret1", "secret1", "Newbie@Example.com");
        TestWebService.await(() -> "恭喜您，注册成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The registration toast comes first, then the automatic login ends the screen. Waiting on
        // isFinishing() makes the login toast the latest one.
        TestWebService.await(activity::isFinishing);
        assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());
        UserDataUtil user = new UserDataUtil(activity);
        assertTrue(user.getLoginState());
        assertEquals("新人", user.getUserNickname());
        assertEquals("newbie", user.getUserName());
        assertEquals(View.GONE, activity.loginProgress.getVisibility());
    }

    @Test
    public void failedAutoLoginLeavesTheUserLoggedOut() {
        submit("newbie", "新人", "secret1", "secret1", "newbie@example.com");
        TestWebService.await(() -> "恭喜您，注册成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The service goes away during the second before the automatic login.
        TestWebService.whileDown(() -> TestWebService.await(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(new UserDataUtil(activity).getLoginState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        activity.findViewById(R.id.agreementurl).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, started).setup().get();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title_backbase)).getText().toString());
        WebView page = (WebView) agreement.findViewById(R.id.agreement_wv);
        // The page is a bundled asset, and the next lines read the same asset to check its
        // content.
        assertEquals("file:///android_asset/agreement.html", shadowOf(page).getLastLoadedUrl());
        String html = new String(agreement.getAssets().open("agreement.html").readAllBytes(), "UTF-8");
        assertTrue(html.contains("用户协议"));
    }
}
