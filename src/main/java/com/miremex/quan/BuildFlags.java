/*
 * Holds one compile-time constant, so any code testing DEBUG is fixed when the app is built.
 */
package com.miremex.quan;

/**
 * Build-time flags.
 */
public final class BuildFlags {

    public static final boolean DEBUG  = false;
    
}
