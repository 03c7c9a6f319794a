/*
 * Holds integer view tag values for activities, fragments, view properties and view ids.
 */
package com.dorsavex;

public class Constants {

    public static final int VIEW_TAG_ACTIVITY = 0x6666;
    public static final int VIEW_TAG_FRAGMENT = 0x8888;
    public static final int VIEW_TAG_VIEW_PROPERTIES = 0x6666;
    public static final int VIEW_TAG_VIEW_ID = 0x7777;
}
