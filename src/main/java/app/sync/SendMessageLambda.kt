/*
 * Sends one string message on a path to a single node through the activity's wear client. The
 * top-level sendMessageLambda builds the object and invokes it in one call, returning the client's
 * result as Any.
 */
package app.sync

import com.calterel.myphotowatchface.MainActivity
import com.google.android.gms.wearable.Node

class SendMessageLambda internal constructor(
    private val activity: MainActivity,
    private val node: Node,
    private val path: String,
    private val payload: String,
) {

    suspend operator fun invoke(): Any {
        // The payload string goes to the node's id as its UTF-8 bytes.
        return activity.wearClient.sendMessageToNode(
            node.id,
            path,
            payload.toByteArray()
        )
    }
}

suspend fun sendMessageLambda(activity: MainActivity, node: Node, path: String, payload: String) =
    SendMessageLambda(activity, node, path, payload)()
