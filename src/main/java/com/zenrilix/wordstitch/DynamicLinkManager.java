/*
 * Declares one native method, openShopPopup, whose body is supplied by native code.
 */
package com.zenrilix.wordstitch;

public class DynamicLinkManager {
    public static native void openShopPopup();
}
