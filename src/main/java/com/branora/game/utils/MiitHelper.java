/*
 * Requests device identifiers through MdidSdkHelper.InitSdk, passing this object as the listener.
 * When InitSdk returns one of the listed error codes, it marks OAID as unsupported in
 * MyApplication. In OnSupport it records the supplier's support flag, reads the OAID, shuts the
 * supplier down and hands the OAID to the AppIdsUpdater given to the constructor.
 */
package com.branora.game.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.branora.game.MyApplication;

public class MiitHelper implements IIdentifierListener{
    private AppIdsUpdater _listener;
    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        int errCode = CallFromReflect(cxt);

        // SDK init error codes: OAID is not available on this device
        if(errCode == 1008612){
            MyApplication.setIsSupportOaid(false);
        }else if(errCode == 1008613){
            MyApplication.setIsSupportOaid(false);
        }else if(errCode == 1008611){
            MyApplication.setIsSupportOaid(false);
        }else if(errCode == 1008614){
            MyApplication.setIsSupportOaid(false);
        }else if(errCode == 1008615){
            MyApplication.setIsSupportOaid(false);
        }

        // Any other return code leaves the support flag unchanged here.
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
    }

    /**
     * 通过反射调用获取oaid
     */
    private int CallFromReflect(Context cxt){
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    /**
     * 直接调用获取oaid
     */
    private int DirectCall(Context cxt){
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With no supplier, the listener is never called.
        if (_supplier == null){
            return;
        }

        MyApplication.setIsSupportOaid(_supplier.isSupported());

        String oaid = _supplier.getOAID();

        // shutDown runs after the OAID is read and before the listener receives it.
        _supplier.shutDown();
        if(_listener != null){
            _listener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
