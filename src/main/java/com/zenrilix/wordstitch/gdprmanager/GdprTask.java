package com.zenrilix.wordstitch.gdprmanager;

/**
 * GDPR Task class
 */
public class GdprTask
{
    /**
     * The work to run once consent for permission is confirmed.
     */
    public Runnable action;
    public String permission;
}
