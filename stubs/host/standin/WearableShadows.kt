/*
 * Stand-in for Google Play services' Wearable service in the Robolectric host: shadows of
 * Wearable's client factories return clients that talk to the SimulatedWatch, and a DataEventBuffer
 * that carries the watch's events without a DataHolder. Registered in robolectric.properties.
 */
package standin

import android.content.Context
import android.net.Uri
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Wearable::class)
class ShadowWearable {
    companion object {
        @JvmStatic
        @Implementation
        fun getDataClient(context: Context): DataClient = WatchDataClient(context)

        @JvmStatic
        @Implementation
        fun getMessageClient(context: Context): MessageClient = WatchMessageClient(context)

        @JvmStatic
        @Implementation
        fun getCapabilityClient(context: Context): CapabilityClient = WatchCapabilityClient(context)
    }
}

/** Skips DataEventBuffer's real constructor, which needs a DataHolder, for the watch's buffers. */
@Implements(DataEventBuffer::class)
class ShadowDataEventBuffer {
    @Implementation
    protected fun __constructor__(holder: DataHolder?) {
    }
}

/**
 * Methods routed here throw in this stub, where Wearable's clients perform the call.
 */
private fun unsupported(): Nothing = throw UnsupportedOperationException("not used by the app")

class WatchDataClient(context: Context) : DataClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
    private val watch = SimulatedWatch.of(context)
    override fun putDataItem(request: PutDataRequest): Task<DataItem> = watch.onPut(request)
    override fun addListener(listener: DataClient.OnDataChangedListener): Task<Void> {
        watch.dataListeners += listener
        return Tasks.forResult(null)
    }
    // The uri and filter are ignored here, so this listener gets every data event, whereas
    // Wearable's DataClient delivers only items whose path matches the uri under the given filter.
    override fun addListener(listener: DataClient.OnDataChangedListener, uri: Uri, filter: Int) = addListener(listener)
    override fun removeListener(listener: DataClient.OnDataChangedListener): Task<Boolean> = Tasks.forResult(watch.dataListeners.remove(listener))
    override fun getDataItem(uri: Uri): Task<DataItem> = unsupported()
    override fun getDataItems(): Task<DataItemBuffer> = unsupported()
    override fun getDataItems(uri: Uri): Task<DataItemBuffer> = unsupported()
    override fun getDataItems(uri: Uri, filter: Int): Task<DataItemBuffer> = unsupported()
    override fun deleteDataItems(uri: Uri): Task<Int> = unsupported()
    override fun deleteDataItems(uri: Uri, filter: Int): Task<Int> = unsupported()
    override fun getFdForAsset(asset: Asset): Task<DataClient.GetFdForAssetResponse> = unsupported()
    override fun getFdForAsset(asset: DataItemAsset): Task<DataClient.GetFdForAssetResponse> = unsupported()
}

class WatchMessageClient(context: Context) : MessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
    private val watch = SimulatedWatch.of(context)
    override fun sendMessage(nodeId: String, path: String, data: ByteArray?): Task<Int> = watch.onMessage(nodeId, path, data)
    override fun addListener(listener: MessageClient.OnMessageReceivedListener): Task<Void> {
        watch.messageListeners += listener
        return Tasks.forResult(null)
    }
    override fun addListener(listener: MessageClient.OnMessageReceivedListener, uri: Uri, filter: Int) = addListener(listener)
    override fun removeListener(listener: MessageClient.OnMessageReceivedListener): Task<Boolean> = Tasks.forResult(watch.messageListeners.remove(listener))
    override fun sendRequest(nodeId: String, path: String, data: ByteArray?): Task<ByteArray> = unsupported()
    override fun addRpcService(service: MessageClient.RpcService, path: String): Task<Void> = unsupported()
    override fun addRpcService(service: MessageClient.RpcService, path: String, node: String): Task<Void> = unsupported()
    override fun removeRpcService(service: MessageClient.RpcService): Task<Boolean> = unsupported()
}

class WatchCapabilityClient(context: Context) : CapabilityClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
    private val watch = SimulatedWatch.of(context)
    /**
     * The filter is ignored in this stub, whereas Wearable's CapabilityClient tells FILTER_ALL
     * apart from FILTER_REACHABLE.
     */
    override fun getCapability(name: String, filter: Int): Task<CapabilityInfo> = Tasks.forResult(watch.capability(name))
    /**
     * Capability listeners are never stored or called here, unlike Wearable, which notifies them
     * when the nodes with a capability change.
     */
    override fun addListener(listener: CapabilityClient.OnCapabilityChangedListener, name: String): Task<Void> = Tasks.forResult(null)
    override fun addListener(listener: CapabilityClient.OnCapabilityChangedListener, uri: Uri, filter: Int): Task<Void> = Tasks.forResult(null)
    override fun removeListener(listener: CapabilityClient.OnCapabilityChangedListener, name: String): Task<Boolean> = Tasks.forResult(true)
    override fun removeListener(listener: CapabilityClient.OnCapabilityChangedListener): Task<Boolean> = Tasks.forResult(true)
    override fun getAllCapabilities(filter: Int): Task<Map<String, CapabilityInfo>> = unsupported()
    override fun addLocalCapability(name: String): Task<Void> = unsupported()
    override fun removeLocalCapability(name: String): Task<Void> = unsupported()
}
