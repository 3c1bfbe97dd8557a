/*
 * Sends a message to the wearable service over binder. i writes a callback binder, the path, the
 * payload string and the byte array into a parcel and submits it with transaction code 12. The
 * ResultCallbackAdapter built with this operation carries the reply back. b covers results known
 * only by a Status and returns a StatusOnlyResult with request id -1.
 */
package app.wearable;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class SendMessageOperation extends ServiceOperation {
    public final byte[] data;
    public final String payload;
    public final String path;

    public SendMessageOperation(z2.s_2 apiClient, String path, String payload, byte[] data) {
        super(apiClient);
        this.path = path;
        this.payload = payload;
        this.data = data;
    }

    @Override
    public final y2.m_2 b(Status status) {
        return new StatusOnlyResult(status, -1);
    }

    @Override
    public final void i(y2.c_2 client) {
        O2.a_2 service = (WearableServiceProxy) ((WearableClientImpl) client).u();
        ResultCallbackAdapter callback = new ResultCallbackAdapter(this, 3);
        Parcel parcel = service.M1();
        int ignored = com.google.android.gms.internal.wearable.p_2.a;
        // Parcel values are read back in the order they were written, so the sequence callback,
        // path, payload, data must not change.
        parcel.writeStrongBinder(callback);
        parcel.writeString(this.path);
        parcel.writeString(this.payload);
        parcel.writeByteArray(this.data);
        service.E1(parcel, 12);
    }
}
