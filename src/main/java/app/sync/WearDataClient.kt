package app.sync

import android.content.Context
import com.calterel.myphotowatchface.MainActivity
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.tasks.await

class WearDataClient(private val context: Context) {

    val dataClient: DataClient
    val messageClient: MessageClient
    val capabilityClient: CapabilityClient

    init {
        dataClient = Wearable.getDataClient(context)
        messageClient = Wearable.getMessageClient(context)
        capabilityClient = Wearable.getCapabilityClient(context)
    }

    suspend fun putData(req: PutDataRequest): DataItem {
        val client = dataClient
        val task = client.putDataItem(req)
        return task.await()
    }

    suspend fun sendMessageToNode(nodeId: String, path: String, data: ByteArray?): Any {
        val client = messageClient
        val task = client.sendMessage(nodeId, path, data)
        return task.await()
    }

    // filter must be FILTER_ALL or FILTER_REACHABLE
    suspend fun getCapability(capability: String, filter: Int): CapabilityInfo {
        val client = capabilityClient
        if (capability == null) {
            throw IllegalArgumentException("capability must not be null")
        }
        // Only these two pass this check; any other filter fails here, before any call is built or
        // passed to the client.
        Preconditions.checkArgument(filter == CapabilityClient.FILTER_ALL || filter == CapabilityClient.FILTER_REACHABLE)
        val task = client.getCapability(capability, filter)
        return task.await()
    }

    /** The connection check: the watch's name and the connection state, then a sync if one is due. */
    suspend fun requestSync() = ConnectionCheckLambda(context as MainActivity).run()

    /** Sends [message] on [path] to every reachable watch. */
    suspend fun sendMessage(message: String, path: String) = syncLaunchCoroutine(context as MainActivity, message, path)
}
