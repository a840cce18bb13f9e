/*
 * Groups permission-name string constants by area; the nested class holds a single string.
 */
package com.miremex.quan;

public final class Permissions {


    public static final class PushPermission {

        public static final String JPUSH_MESSAGE = "com.miremex.quan.permission.JPUSH_MESSAGE";

    }

}
