/*
 * Delivers a Status result and, on certain statuses, removes a ListenerCallback from a shared map
 * and cancels it. The map and key are held only through weak references. If either has been
 * garbage-collected, the removal is skipped but the status is still delivered. The constructor
 * chosen fixes the mode: the d3.n_2 form gives mode 0 and the S0.k_2 form gives mode 1.
 */
package app.wearable;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class WeakMapRemovingCallback extends ResultCallbackBase {
    public final int mode;
    public final WeakReference mapRef;
    public final WeakReference keyRef;

    public WeakMapRemovingCallback(HashMap map, Object key, d3.n_2 callback) {
        super(callback);
        this.mode = 0;
        // The weak references let this callback outlive the map or key without keeping them
        // reachable.
        this.mapRef = new WeakReference<>(map);
        this.keyRef = new WeakReference<>(key);
    }

    public WeakMapRemovingCallback(HashMap map, Object key, S0.k_2 resultHolder) {
        super(resultHolder);
        this.mode = 1;
        this.mapRef = new WeakReference<>(map);
        this.keyRef = new WeakReference<>(key);
    }

    // Mode 0 drops the registered listener when the call did not succeed; mode 1 only on status code 4002.
    @Override
    public final void onStatusResult(Status status) {
        switch (this.mode) {
            case 0:
                // Both references are read once into locals, so the null checks and the removal
                // act on the same objects.
                Map map = (Map) this.mapRef.get();
                Object key = this.keyRef.get();
                if (!status.a0() && map != null && key != null) {
                    // Removal and cancel run while holding the map's own monitor, so other code
                    // that synchronizes on the same map sees both at once.
                    synchronized (map) {
                        ListenerCallback listenerCallback = (ListenerCallback) map.remove(key);
                        if (listenerCallback != null) {
                            listenerCallback.cancel();
                        }
                    }
                }
                // deliverResult always runs after any removal, so the result is still passed on
                // when the map or key is gone.
                deliverResult(status);
                return;
            default:
                Map otherMap = (Map) this.mapRef.get();
                Object otherKey = this.keyRef.get();
                // Any failing code other than 4002 leaves the entry in place.
                if (status.a == 4002 && otherMap != null && otherKey != null) {
                    synchronized (otherMap) {
                        ListenerCallback otherListenerCallback = (ListenerCallback) otherMap.remove(otherKey);
                        if (otherListenerCallback != null) {
                            otherListenerCallback.cancel();
                        }
                    }
                }
                deliverResult(status);
                return;
        }
    }
}
