package com.miremex.quan.util;

/**
 * Robolectric uses this in place of the manifest's ApplicationUtil in every test (its "Test" name
 * prefix), so the stand-in web service runs before any class reads StaticDataUtil.BASEURL.
 */
public class TestApplicationUtil extends ApplicationUtil {
    static {
        TestWebService.get();
    }
}
