/*
 * Asks the wearable capability client which nodes advertising "calterel_wear" are reachable right
 * now, and records the result on the activity's view model. If any node answers, a node's display
 * name becomes deviceModel, syncState moves from "disconnected" to "connected", and
 * activity.startSyncIfConnected() runs. If none answers, the state is set to "disconnected" and
 * the duplicate-send guard shared with PhotoSyncLauncher is reset. run() can be awaited directly,
 * and launch() starts it on the activity's lifecycle scope.
 */
package app.sync

import androidx.lifecycle.lifecycleScope
import com.calterel.myphotowatchface.MainActivity
import com.google.android.gms.wearable.CapabilityClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class ConnectionCheckLambda internal constructor(private val activity: MainActivity) {

    suspend fun run() {
        supervisorScope {
            try {
                val capabilityInfo = activity.wearClient.getCapability(
                    "calterel_wear", CapabilityClient.FILTER_REACHABLE
                )
                val nodes = capabilityInfo.nodes
                Timber.i("[Sync] Check connected nodes: ${nodes.size} nodes")
                if (!nodes.isEmpty()) {
                    for (node in nodes) { // use last one
                        Timber.i("[Sync] Node ID: ${node.id}, Name: ${node.displayName}")
                        activity.viewModel.deviceModel = node.displayName
                    }
                    // Only a "disconnected" state is promoted; any other current value is left
                    // untouched. postValue applies later on the main thread, so the value read
                    // here may lag a recent post.
                    if (activity
                            .viewModel
                            .syncState
                            .value == "disconnected"
                    ) {
                        activity
                            .viewModel
                            .syncState
                            .postValue("connected")
                    }
                    activity
                        .startSyncIfConnected()
                } else {
                    // With no nodes, lastStatus and lastSyncTime are cleared under syncMutex, so
                    // the next send of the same file is not skipped as a repeat.
                    activity.viewModel.syncState.postValue("disconnected")
                    // The lock is taken before the try, so the finally only unlocks a mutex this
                    // call really holds.
                    activity.syncMutex.lock()
                    try {
                        activity.lastStatus = ""
                        activity.lastSyncTime = 0
                    } finally {
                        activity.syncMutex.unlock(null)
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops as asked. Without this, the
                // generic catch below would log it as a failed check.
                throw e
            } catch (e: Exception) {
                Timber.e("[Sync] Check connected node failed: $e")
            }
        }
    }

    fun launch() = activity.lifecycleScope.launch { run() }
}
