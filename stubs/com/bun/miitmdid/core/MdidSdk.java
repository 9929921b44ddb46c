package com.bun.miitmdid.core;

import android.content.Context;

/** Stand-in for the MSA OAID SDK's direct entry; it answers as MdidSdkHelper does. */
public class MdidSdk {
    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, true, listener);
    }
}
