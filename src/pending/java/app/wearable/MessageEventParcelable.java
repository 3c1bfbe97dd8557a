/*
 * Carries one message as a Parcelable: a request id, a path, a source node id and a byte payload.
 * writeToParcel writes them as fields 2 to 5. toString reports the payload size instead of its
 * bytes.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageEventParcelable extends C2.a_2 {
    public static final Parcelable.Creator<MessageEventParcelable> CREATOR = new MessageEventCreator(6);
    public final byte[] data;
    public final String path;
    public final int requestId;
    public final String sourceNodeId;

    public MessageEventParcelable(int requestId, String path, String sourceNodeId, byte[] data) {
        this.requestId = requestId;
        this.path = path;
        this.data = data;
        this.sourceNodeId = sourceNodeId;
    }

    @Override
    public final String toString() {
        byte[] bytes = this.data;
        // A null payload prints as size=null and a 3-byte payload as size=3, so payload contents
        // never appear in the string.
        Object size = bytes == null ? "null" : Integer.valueOf(bytes.length);
        int requestId = this.requestId;
        String path = this.path;
        return "MessageEventParcelable[" + requestId + "," + path + ", size=" + size.toString() + "]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = T2.l_2.j(parcel, 20293);
        // The int field takes two steps, a call to l for field 2 and then a raw writeInt, and the
        // two must stay adjacent.
        T2.l_2.l(parcel, 2, 4);
        parcel.writeInt(this.requestId);
        T2.l_2.e(parcel, 3, this.path);
        T2.l_2.b(parcel, 4, this.data);
        // sourceNodeId is written last as field 5, even though the constructor takes it before
        // data.
        T2.l_2.e(parcel, 5, this.sourceNodeId);
        T2.l_2.k(parcel, header);
    }
}
