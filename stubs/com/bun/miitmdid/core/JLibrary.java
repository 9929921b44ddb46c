package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA OAID SDK's entry point. The real one loads the SDK's native library; the
 * stand-in has none to load.
 */
public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
