/*
 * The static initializer runs when Robolectric loads this class, before any onCreate, so the
 * service URL is set before anything reads it.
 */
package com.miremex.quan.util;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric uses this in place of the manifest's ApplicationUtil in every test (its "Test" name
 * prefix), so the stand-in web service runs before any class reads StaticDataUtil.BASEURL. Each
 * test gets a new application, so AppDataHelper's singleton is dropped with the previous one.
 */
public class TestApplicationUtil extends ApplicationUtil {
    static {
        TestWebService.get();
    }

    @Override
    public void onCreate() {
        // This is cleared before super.onCreate so that the new application builds its own
        // AppDataHelper.
        ReflectionHelpers.setStaticField(AppDataHelper.class, "appdatahelper", null);
        super.onCreate();
    }
}
