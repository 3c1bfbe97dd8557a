/*
 * Pairs a call Status with a capability snapshot. B returns the status, and ResultFieldExtractor
 * kind 0 reads the snapshot straight from the field.
 */
package app.wearable;

import com.google.android.gms.common.api.Status;

public final class CapabilityResult implements y2.m_2 {
    public final CapabilityInfoSnapshot capability;
    public final Status status;

    public CapabilityResult(Status status, CapabilityInfoSnapshot capabilityInfoSnapshot) {
        this.status = status;
        this.capability = capabilityInfoSnapshot;
    }

    @Override
    public final Status B() {
        return this.status;
    }
}
