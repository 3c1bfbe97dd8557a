/*
 * Binds a remote IBinder as a WearableCallbacksClient, passing the binder, descriptor and code
 * unchanged to O2.a_2.
 */
package app.wearable;

import android.os.IBinder;

public final class WearableCallbacksProxy extends O2.a_2 implements WearableCallbacksClient {
    public WearableCallbacksProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
