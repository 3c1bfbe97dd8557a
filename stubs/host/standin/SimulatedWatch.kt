/*
 * Stand-in for the paired watch and Google Play services' Wearable service, installed into every
 * Robolectric run (tests and the start) through the shadows in WearableShadows.kt. The app's code
 * runs unchanged against it. The watch reports capability calterel_wear with one node, answers
 * /start-sync with a /sync-response data item listing the files it holds, stores each photo the
 * phone puts and answers again with its new list, keeps the last settings string from
 * /update-settings and the list from /sync-reply, and can be switched off by a run.
 */
package standin

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import java.util.WeakHashMap

class SimulatedWatch {
    var on = true
    val name = "Pixel Watch"
    val nodeId = "watch-1"
    /** The photo names the watch holds. */
    val files = mutableListOf<String>()
    /** Every message the phone sent, as path to text, oldest first. */
    val received = mutableListOf<Pair<String, String>>()
    var lastSettings: String? = null
    var lastReply: String? = null
    val dataListeners = mutableListOf<DataClient.OnDataChangedListener>()
    val messageListeners = mutableListOf<MessageClient.OnMessageReceivedListener>()
    private val main = Handler(Looper.getMainLooper())
    private var requestId = 0

    fun capability(capability: String): CapabilityInfo =
        WatchCapability(capability, if (on && capability == CAPABILITY) setOf(WatchNode(nodeId, name)) else emptySet())

    fun onMessage(nodeId: String, path: String, data: ByteArray?): Task<Int> {
        if (!on || nodeId != this.nodeId) return Tasks.forException(ApiException(Status(4000, "TARGET_NODE_NOT_CONNECTED")))
        val text = data?.let { String(it) }.orEmpty()
        received += path to text
        when (path) {
            "/start-sync" -> answer()
            "/update-settings" -> lastSettings = text
            "/sync-reply" -> lastReply = text
        }
        return Tasks.forResult(++requestId)
    }

    fun onPut(request: PutDataRequest): Task<DataItem> {
        if (!on) return Tasks.forException(ApiException(Status(4000, "TARGET_NODE_NOT_CONNECTED")))
        val item = WatchDataItem(request.uri, request.data, request.assets.keys.associateWith { WatchAsset(it) })
        DataMapItem.fromDataItem(item).dataMap.getString("filename")?.let { if (it !in files) files += it }
        answer()
        return Tasks.forResult(item)
    }

    /** The watch asks the phone for its list of photos. */
    fun askForList() {
        val event = WatchMessage("/sync-request", ByteArray(0), nodeId, ++requestId)
        main.post { messageListeners.toList().forEach { it.onMessageReceived(event) } }
    }

    private fun answer() {
        val request = PutDataMapRequest.create("/sync-response")
        request.dataMap.putString("required-files", files.joinToString(","))
        request.dataMap.putLong("time", System.nanoTime())
        val put = request.asPutDataRequest()
        val item = WatchDataItem(Uri.parse("wear://$nodeId/sync-response"), put.data, emptyMap())
        main.post {
            val buffer = WatchEventBuffer(listOf(WatchDataEvent(item)))
            dataListeners.toList().forEach { it.onDataChanged(buffer) }
        }
    }

    companion object {
        const val CAPABILITY = "calterel_wear"
        private val watches = WeakHashMap<Context, SimulatedWatch>()

        /** One watch per Application, so each test gets a fresh one. */
        fun of(context: Context): SimulatedWatch {
            val app = context.applicationContext as Application
            return synchronized(watches) { watches.getOrPut(app) { SimulatedWatch() } }
        }
    }
}

class WatchNode(private val id: String, private val name: String) : Node {
    override fun getId() = id
    override fun getDisplayName() = name
    override fun isNearby() = true
}

class WatchCapability(private val name: String, private val nodes: Set<Node>) : CapabilityInfo {
    override fun getName() = name
    override fun getNodes() = nodes
}

class WatchAsset(private val key: String) : DataItemAsset {
    override fun getId() = key
    override fun getDataItemKey() = key
    override fun freeze() = this
    override fun isDataValid() = true
}

class WatchDataItem(private val uri: Uri, private var bytes: ByteArray?, private val assets: Map<String, DataItemAsset>) : DataItem {
    override fun getUri() = uri
    override fun getData() = bytes
    override fun setData(data: ByteArray?): DataItem = apply { bytes = data }
    override fun getAssets() = assets
    override fun freeze() = this
    override fun isDataValid() = true
}

class WatchDataEvent(private val item: DataItem) : DataEvent {
    override fun getType() = DataEvent.TYPE_CHANGED
    override fun getDataItem() = item
    override fun freeze() = this
    override fun isDataValid() = true
}

class WatchMessage(private val path: String, private val bytes: ByteArray, private val node: String, private val id: Int) : MessageEvent {
    override fun getRequestId() = id
    override fun getPath() = path
    override fun getData() = bytes
    override fun getSourceNodeId() = node
}
