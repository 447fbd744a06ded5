/*
 * Client-side binder proxy that passes its binder and string unchanged to BaseProxy.
 */
package app.signin.parcel;

import android.os.IBinder;

import ipc.BaseProxy;

public final class SignInServiceProxy extends BaseProxy {

    public SignInServiceProxy(IBinder iBinder, String s) {
        super(iBinder, s);
    }
}
