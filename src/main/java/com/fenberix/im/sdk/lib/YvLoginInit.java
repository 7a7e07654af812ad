package com.fenberix.im.sdk.lib;

import android.content.Context;

/**
 * Holds the Context that the path providers read; the library's caller sets it first.
 */
public class YvLoginInit {
    public static Context context;
}
