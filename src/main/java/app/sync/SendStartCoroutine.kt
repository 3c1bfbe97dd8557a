/*
 * Gets the reachable nodes that have the watch capability. With none, it marks the sync state
 * disconnected, clears the last status and sync time, shows a toast and returns. Otherwise it
 * switches a disconnected state to connected. It then sends the message to every node concurrently
 * in the caller's scope and waits for all sends. Cancellation is logged and rethrown, and other
 * exceptions are only logged.
 */
package app.sync

import android.widget.Toast
import com.google.android.gms.wearable.CapabilityClient
import com.calterel.myphotowatchface.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.withLock
import app.log.AppLog
import java.util.concurrent.CancellationException

/**
 *START メッセージを送信するコライン
 */
suspend fun sendStartCoroutine(
    scope: CoroutineScope,
    activity: MainActivity,
    message: String,
    name: String
) {
    try {

        val flag = CapabilityClient.FILTER_REACHABLE
        val capabilityInfo = activity.wearClient.getCapability("calterel_wear", flag)
        val nodes = capabilityInfo.nodes

        // ===== wearable 未接続チェック =====
        if (nodes.isEmpty()) {

            activity.viewModel.syncState.setValue("disconnected")
            AppLog.debug("[Sync] >> no connected nodes")
            // Both fields are reset inside the activity's mutex, so other holders of the lock
            // never see only one of them cleared.
            activity.syncMutex.withLock {
                activity.lastStatus = ""
                activity.lastSyncTime = 0L
            }

            if (activity.viewModel.syncState.value == "disconnected") {
                Toast.makeText(
                    activity,
                    com.calterel.myphotowatchface.R.string.disconnected,
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }

        // ===== 接続済みステータス更新 =====
        if (activity.viewModel.syncState.value == "disconnected") {
            activity.viewModel.syncState.setValue("connected")

        }

        AppLog.info("[Sync] >> sent message Start to ${nodes.size} nodes")

        // ===== 全ノードに send message =====
        nodes.map { node ->

            scope.async {
                // Each node gets its own async child of scope. awaitAll throws if any send fails.
                sendMessageLambda(activity, node, name, message)

            }
        }.awaitAll()


        AppLog.verbose("[Sync] >> sent message successfully: $message")
    } catch (e: CancellationException) {
        AppLog.error("[Sync] Message sent CancellationException: $e")
        // Rethrowing keeps cancellation going to the caller instead of letting the generic catch
        // below swallow it.
        throw e

    } catch (e: Exception) {
        AppLog.error("[Sync] Message sent failed: $e")
    }

}
