/*
 * Receives incoming binder transactions for the callbacks interface and routes each transaction
 * code to a typed handler. M1 picks a Parcelable.Creator by code and unmarshals one argument with
 * it. For six codes (3, 7, 10, 11, 22, 37) it then calls the matching handler, writes a
 * no-exception reply and returns true. Codes with no case return false. Every handler here throws
 * UnsupportedOperationException, so a subclass must override the handler for each event it
 * expects.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class WearableCallbacksStub extends O2.b_2 implements WearableCallbacks {
    /**
     * Passes the interface descriptor string and the integer 5 unchanged to the superclass
     * constructor.
     */
    public WearableCallbacksStub() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks", 5);
    }

    // Codes without a handler here read their argument and then throw the exception built from the parcel.
    @Override
    public final boolean M1(int code, Parcel parcel, Parcel reply) {
        // Reassigned in each case before use. The cast that follows must name the type this
        // creator produces, or a ClassCastException is thrown.
        Parcelable.Creator creator;
        // Case labels match by value, not position, so the default placed after 20 still catches
        // only unlisted codes. Those are 1 and below, 21, 24, 25, 31 to 33, 44, 45, and anything
        // above 48.
        switch (code) {
            // Code 2 reads a channel event. Like the other channel codes 8, 9 and 14, it has no
            // handler.
            case 2:
                creator = ChannelEventParcelable.CREATOR;
                ChannelEventParcelable channelEventParcelable = (ChannelEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Handled codes keep one order: read the argument, call p_2.b on the parcel, run the
            // handler, then write the no-exception marker. A handler that throws therefore leaves
            // the reply without that marker, and M1 does not return true.
            case 3:
                creator = CapabilityEventParcelable.CREATOR;
                CapabilityEventParcelable capabilityEventParcelable = (CapabilityEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                com.google.android.gms.internal.wearable.p_2.b(parcel);
                onCapabilityEvent(capabilityEventParcelable);
                // writeNoException comes only after the handler returns, so a throwing handler is
                // never reported as a success.
                reply.writeNoException();
                // Returning true tells the caller of M1 that this code was handled.
                return true;
            // Code 4 reads an AppEventParcelable.
            case 4:
                creator = AppEventParcelable.CREATOR;
                AppEventParcelable appEventParcelable = (AppEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 5 reads a DataHolder. It is the only argument type here taken from the common
            // data package rather than this package.
            case 5:
                creator = DataHolder.CREATOR;
                DataHolder dataHolder = (DataHolder) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 6 reads a DataItemParcelable. It is distinct from code 37, which reads a
            // DataEventParcelable and is dispatched.
            case 6:
                creator = DataItemParcelable.CREATOR;
                DataItemParcelable dataItemParcelable = (DataItemParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 7 passes an ItemEventParcelable to onItemEvent in the same order as code 3.
            case 7:
                creator = ItemEventParcelable.CREATOR;
                ItemEventParcelable itemEventParcelable = (ItemEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                com.google.android.gms.internal.wearable.p_2.b(parcel);
                onItemEvent(itemEventParcelable);
                reply.writeNoException();
                return true;
            // Code 8 reads a ChannelInfoParcelable.
            case 8:
                creator = ChannelInfoParcelable.CREATOR;
                ChannelInfoParcelable channelInfoParcelable = (ChannelInfoParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 9 reads a ChannelOutputParcelable.
            case 9:
                creator = ChannelOutputParcelable.CREATOR;
                ChannelOutputParcelable channelOutputParcelable = (ChannelOutputParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 10 passes a NodeEventParcelable to onNodeEvent.
            case 10:
                creator = NodeEventParcelable.CREATOR;
                NodeEventParcelable nodeEventParcelable = (NodeEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                com.google.android.gms.internal.wearable.p_2.b(parcel);
                onNodeEvent(nodeEventParcelable);
                reply.writeNoException();
                return true;
            // Code 11 carries a bare Status, read with the standard Status.CREATOR, and hands it
            // to onStatusResult.
            case 11:
                creator = Status.CREATOR;
                Status status = (Status) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                com.google.android.gms.internal.wearable.p_2.b(parcel);
                onStatusResult(status);
                reply.writeNoException();
                return true;
            // Code 12 reads a TransferEventParcelable.
            case 12:
                creator = TransferEventParcelable.CREATOR;
                TransferEventParcelable transferEventParcelable = (TransferEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 13 reads an AssetEventParcelable.
            case 13:
                creator = AssetEventParcelable.CREATOR;
                AssetEventParcelable assetEventParcelable = (AssetEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 14 reads a ChannelClosedParcelable.
            case 14:
                creator = ChannelClosedParcelable.CREATOR;
                ChannelClosedParcelable channelClosedParcelable = (ChannelClosedParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Codes 15 and 16 both read a MessageRequestParcelable with the same creator, so
            // within this method they differ only by number.
            case 15:
                creator = MessageRequestParcelable.CREATOR;
                MessageRequestParcelable messageRequestParcelable = (MessageRequestParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            case 16:
                creator = MessageRequestParcelable.CREATOR;
                MessageRequestParcelable secondMessageRequestParcelable = (MessageRequestParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Codes 17 and 18 read a connection request and a connection state. Only code 22, with
            // a ConnectionEventParcelable, reaches a connection handler.
            case 17:
                creator = ConnectionRequestParcelable.CREATOR;
                ConnectionRequestParcelable connectionRequestParcelable = (ConnectionRequestParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            case 18:
                creator = ConnectionStateParcelable.CREATOR;
                ConnectionStateParcelable connectionStateParcelable = (ConnectionStateParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 19 reads a PeerInfoParcelable.
            case 19:
                creator = PeerInfoParcelable.CREATOR;
                PeerInfoParcelable peerInfoParcelable = (PeerInfoParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 20 reads a RecordEventParcelable.
            case 20:
                creator = RecordEventParcelable.CREATOR;
                RecordEventParcelable recordEventParcelable = (RecordEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Unlisted codes read nothing from the parcel and write no reply before returning
            // false.
            default:
                return false;
            // Code 22 passes a ConnectionEventParcelable to onConnectionEvent.
            case 22:
                creator = ConnectionEventParcelable.CREATOR;
                ConnectionEventParcelable connectionEventParcelable = (ConnectionEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                com.google.android.gms.internal.wearable.p_2.b(parcel);
                onConnectionEvent(connectionEventParcelable);
                reply.writeNoException();
                return true;
            // Code 23 reads a NodeInfoParcelable. It is separate from code 10, whose
            // NodeEventParcelable is dispatched.
            case 23:
                creator = NodeInfoParcelable.CREATOR;
                NodeInfoParcelable nodeInfoParcelable = (NodeInfoParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Codes 26 and 27 read a sync request and a sync result.
            case 26:
                creator = SyncRequestParcelable.CREATOR;
                SyncRequestParcelable syncRequestParcelable = (SyncRequestParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            case 27:
                creator = SyncResultParcelable.CREATOR;
                SyncResultParcelable syncResultParcelable = (SyncResultParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 28 reads a ServiceInfoParcelable.
            case 28:
                creator = ServiceInfoParcelable.CREATOR;
                ServiceInfoParcelable serviceInfoParcelable = (ServiceInfoParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 29 reads a SubscriptionParcelable.
            case 29:
                creator = SubscriptionParcelable.CREATOR;
                SubscriptionParcelable subscriptionParcelable = (SubscriptionParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 30 reads a StatusEventParcelable. It differs from code 11, which reads a plain
            // Status and is dispatched.
            case 30:
                creator = StatusEventParcelable.CREATOR;
                StatusEventParcelable statusEventParcelable = (StatusEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Codes 34 to 36 read throttle, permission and quota arguments.
            case 34:
                creator = ThrottleParcelable.CREATOR;
                ThrottleParcelable throttleParcelable = (ThrottleParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            case 35:
                creator = PermissionParcelable.CREATOR;
                PermissionParcelable permissionParcelable = (PermissionParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            case 36:
                creator = QuotaParcelable.CREATOR;
                QuotaParcelable quotaParcelable = (QuotaParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 37 passes a DataEventParcelable to onDataEvent, after the same p_2.b call as
            // the other handled codes.
            case 37:
                creator = DataEventParcelable.CREATOR;
                DataEventParcelable dataEventParcelable = (DataEventParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                com.google.android.gms.internal.wearable.p_2.b(parcel);
                onDataEvent(dataEventParcelable);
                reply.writeNoException();
                return true;
            // Code 38 reads a DeviceInfoParcelable.
            case 38:
                creator = DeviceInfoParcelable.CREATOR;
                DeviceInfoParcelable deviceInfoParcelable = (DeviceInfoParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 39 reads a ListenerParcelable.
            case 39:
                creator = ListenerParcelable.CREATOR;
                ListenerParcelable listenerParcelable = (ListenerParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Codes 40 and 41 read a batch and a response argument.
            case 40:
                creator = BatchParcelable.CREATOR;
                BatchParcelable batchParcelable = (BatchParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            case 41:
                creator = ResponseParcelable.CREATOR;
                ResponseParcelable responseParcelable = (ResponseParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 42 reads a CapabilityParcelable, which is separate from the
            // CapabilityEventParcelable of code 3.
            case 42:
                creator = CapabilityParcelable.CREATOR;
                CapabilityParcelable capabilityParcelable = (CapabilityParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Code 43 reads a TaskParcelable.
            case 43:
                creator = TaskParcelable.CREATOR;
                TaskParcelable taskParcelable = (TaskParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            // Codes 46 to 48 read view, config and session arguments, the highest codes listed.
            case 46:
                creator = ViewParcelable.CREATOR;
                ViewParcelable viewParcelable = (ViewParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            case 47:
                creator = ConfigParcelable.CREATOR;
                ConfigParcelable configParcelable = (ConfigParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
            case 48:
                creator = SessionParcelable.CREATOR;
                SessionParcelable sessionParcelable = (SessionParcelable) com.google.android.gms.internal.wearable.p_2.a(parcel, creator);
                throw com.google.android.gms.internal.mlkit_vision_face_bundled.E_2.m(parcel);
        }
    }

    /**
     * Reached from code 22. The exception leaves M1 before writeNoException, so a subclass
     * expecting connection events must override this.
     */
    @Override
    public void onConnectionEvent(ConnectionEventParcelable event) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached from code 7; without an override, item events end in UnsupportedOperationException.
     */
    @Override
    public void onItemEvent(ItemEventParcelable event) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached from code 10; without an override, node events end in UnsupportedOperationException.
     */
    @Override
    public void onNodeEvent(NodeEventParcelable event) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached from code 11. A subclass that waits for call results has to override this, or each
     * status delivery throws.
     */
    @Override
    public void onStatusResult(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached from code 3; without an override, capability events end in
     * UnsupportedOperationException.
     */
    @Override
    public void onCapabilityEvent(CapabilityEventParcelable event) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached from code 37; without an override, data events end in UnsupportedOperationException.
     */
    @Override
    public void onDataEvent(DataEventParcelable event) {
        throw new UnsupportedOperationException();
    }
}
