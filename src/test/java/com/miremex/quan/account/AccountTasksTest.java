/*
 * Runs RegisterTask and LoginTask against the test web service, which is reset before each test.
 * The helpers start a task, wait until its callback has filled a shared slot, and return that
 * value. One test registers and then logs in with right and wrong passwords; the other runs both
 * tasks with the service down.
 */
package com.miremex.quan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miremex.quan.model.UserInfoModel;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registration and the login after it, as RegisterActivity runs them, with their results on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class AccountTasksTest {

    /**
     * One slot, written by the callbacks and read by the waiting helper; the helpers run one at a
     * time, so they can share it.
     */
    private final Object[] result = new Object[1];

    @Before
    public void seed() throws Exception {
        TestWebService.reset();
    }

    private String register(String... fields) {
        // Cleared so that the wait below ends only on this call's result, since register always
        // gives a non-null string.
        result[0] = null;
        new RegisterTask(new RegisterTask.RegisterCallback() {
            public void onStart() {}
            public void onResult(String s) { result[0] = s; }
        }).execute(fields);
        TestWebService.await(() -> result[0] != null);
        return (String) result[0];
    }

    private UserInfoModel login(String name, String password) {
        LoginTask task = new LoginTask(new LoginTask.LoginCallback() {
            public void onStart() {}
            public void onResult(UserInfoModel user) { result[0] = user; }
        });
        // The task object itself marks "no answer yet", because a failed login answers null and so
        // null cannot be the thing waited for.
        result[0] = task;
        task.execute(name, password);
        TestWebService.await(() -> result[0] != task);
        return (UserInfoModel) result[0];
    }

    @Test
    public void registeredUserLogsInWithThatPasswordOnly() {
        // A fresh registration is expected to answer "0".
        assertEquals("0", register("newbie", "新人", "secret1", "newbie@example.com"));
        // Name, nickname and email taken: flags 1 + 2 + 4.
        assertEquals("7", register("newbie", "新人", "secret1", "newbie@example.com"));
        UserInfoModel user = login("newbie", "secret1");
        assertTrue(user.isLoginok());
        assertEquals("新人", user.getNickname());
        assertEquals("0", user.getUserScore());
        // A wrong password is expected to give no user at all rather than one whose login flag is
        // off.
        assertNull(login("newbie", "secret2"));
    }

    @Test
    public void unreachableServiceGivesTimeout() {
        // Inside whileDown, registration is expected to report "timeout" as its string and login
        // to give null.
        TestWebService.whileDown(() -> {
            assertEquals("timeout", register("newbie", "新人", "secret1", "newbie@example.com"));
            assertNull(login("tester", "test123"));
        });
    }
}
