/*
 * Notified when GdprManager finishes initializing with a known country.
 */
package com.zenrilix.wordstitch.gdprmanager;

public interface GdprManagerListener
{
    void onInitializationComplete();
}
