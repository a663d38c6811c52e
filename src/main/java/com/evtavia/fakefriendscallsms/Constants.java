package com.evtavia.fakefriendscallsms;

/**
 * Links and texts shared by the older start screen and its editor.
 */
public class Constants {
    /**
     * The store page of the package com.evtavia.fakefriendscallsms; keep it in step with the
     * package name.
     */
    public static final String appLink = "https://play.google.com/store/apps/details?id=com.evtavia.fakefriendscallsms";
    public static final String shareMessage = "Hey! Check Out Girl Friends Fake Call & SMS,really very helpful to Fool your Friends and Family Member!";
    public static final String contactEmail = "support@mail.example";
    public static final String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
    public static final String fontPath = "font3.ttf";
}
