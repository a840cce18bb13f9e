/*
 * Stores a password through UserDataUtil and reads it back through a new instance. It checks that
 * the value in the "logindata" preferences is not plain text and that clearUserdate keeps it.
 */
package com.miremex.quan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataUtilTest {

    @Test
    public void savedPasswordReadsBackEncodedOnDisk() {
        Context context = RuntimeEnvironment.getApplication();
        // Mixes non-ASCII letters, a space and the characters $, =, + and / to check that the
        // encoding round trip keeps every character.
        String password = "密码 pa$$=+/ü";
        new UserDataUtil(context).setPassword(password);

        assertEquals(password, new UserDataUtil(context).getPassword());
        String stored = context.getSharedPreferences("logindata", Context.MODE_PRIVATE).getString("password", "");
        // Looks only for a fragment of the plain password, so any reversible encoding passes.
        assertFalse(stored.contains("pa$$"));
        // Clearing the profile keeps the saved login.
        new UserDataUtil(context).clearUserdate();
        assertEquals(password, new UserDataUtil(context).getPassword());
    }
}
