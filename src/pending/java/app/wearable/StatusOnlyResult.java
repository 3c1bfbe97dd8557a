/*
 * Holds a Status and an int request id. B returns the status, and SendMessageOperation.b sets the
 * id to -1.
 */
package app.wearable;

import com.google.android.gms.common.api.Status;

public final class StatusOnlyResult implements y2.m_2 {
    public final int requestId;
    public final Status status;

    public StatusOnlyResult(Status status, int requestId) {
        this.status = status;
        this.requestId = requestId;
    }

    @Override
    public final Status B() {
        return this.status;
    }
}
