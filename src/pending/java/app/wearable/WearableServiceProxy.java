/*
 * Wraps a binder for the IWearableService interface. SendMessageOperation obtains its parcel from
 * this proxy and submits it through it.
 */
package app.wearable;

import android.os.IBinder;

public final class WearableServiceProxy extends O2.a_2 {
    public WearableServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.wearable.internal.IWearableService", 6);
    }
}
