/*
 * Checks LoginActivity from typing to the stored result. login() fills both fields, taps the
 * button and sees the progress view appear at once. It then waits until the progress view is
 * hidden, which marks the reply, and returns the latest toast. A good login finishes the activity
 * and stores id, nickname, name and password in UserDataUtil. A wrong password and an unreachable
 * service each give their own toast, leave the screen open and keep the user logged out.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.miremex.quan.R;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void open() throws Exception {
        TestWebService.reset();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the name and password, taps 登录 and waits for the reply; returns the toast. */
    private String login(String name, String password) {
        ((EditText) activity.findViewById(R.id.username_et)).setText(name);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.login_bn).performClick();
        // The progress view is shown as soon as the button is clicked, before any reply, so its
        // disappearing below marks the reply.
        assertEquals(View.VISIBLE, activity.loginProgress.getVisibility());
        TestWebService.await(() -> activity.loginProgress.getVisibility() == View.GONE);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goodCredentialsStoreTheProfileAndClose() {
        assertEquals("登陆成功!", login("tester", "test123"));
        assertTrue(activity.isFinishing());
        UserDataUtil user = new UserDataUtil(activity);
        assertTrue(user.getLoginState());
        assertEquals("1", user.getUserID());
        assertEquals("测试用户", user.getUserNickname());
        assertEquals("tester", user.getUserName());
        assertEquals("test123", user.getPassword());
    }

    @Test
    public void wrongPasswordOrNoServiceKeepsTheScreenOpen() {
        assertEquals("用户名或密码错误", login("tester", "wrong"));
        // Both failures happen in the same activity, so the screen stays usable after a refused
        // login.
        TestWebService.whileDown(() -> assertEquals("貌似网络不给力", login("tester", "test123")));
        assertFalse(activity.isFinishing());
        assertFalse(new UserDataUtil(activity).getLoginState());
    }
}
