/*
 * Exposes one constant int, logo, set once in a static initializer.
 */
package com.obtaren.webview;

public final class LogoResources {
    public final static int logo;

    static {
        logo = 2131558400;
    }
}
