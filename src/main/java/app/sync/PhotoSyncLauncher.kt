/*
 * Sends the first named photo to the watch as an urgent data item at PHOTO_PATH. The item holds
 * the photo as an asset, its file name, and the watch's known files joined by commas. The
 * activity's lastStatus and lastSyncTime, guarded by syncMutex, skip a repeat of the same file
 * within one minute. ConnectionCheckLambda clears these two fields when no node is reachable. The
 * mutex is held only for the check and for the update, not while the bytes are read or sent.
 */
package app.sync

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.calterel.myphotowatchface.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class PhotoSyncLauncher internal constructor(
    private val photoNames: ArrayList<String>,
    private val activity: MainActivity,
) {

    suspend fun run() {
        supervisorScope {
            try {
                // An empty list makes first() throw, and the generic catch below only logs that;
                // names after the first are never sent.
                val fileName = photoNames.first()
                // photo already be sent?
                activity.syncMutex.lock()
                try {
                    // Worked example: if lastSyncTime is 10_000 and now is 69_999, the gap is
                    // 59_999, which is below 60_000, so the send is skipped. At 70_000 the photo
                    // goes out again.
                    if (activity.lastStatus == fileName &&
                        System.currentTimeMillis() - activity.lastSyncTime < 1000 * 60
                    ) {
                        Timber.i("[Sync] >> skip sending data request: $fileName")
                        // The finally block still runs on this early return, so the mutex is
                        // released.
                        return@supervisorScope
                    }
                } finally {
                    activity.syncMutex.unlock(null)
                }
                val imgBuffer = MainActivity.readPhotoBytes(activity, fileName)
                // A null read sends nothing and leaves the guard fields unchanged.
                if (imgBuffer == null) return@supervisorScope
                val assetPhoto = Asset.createFromBytes(imgBuffer)
                val req = PutDataMapRequest.create(PHOTO_PATH)
                val dataMap = req.dataMap
                dataMap.putAsset("photo", assetPhoto)
                dataMap.putString("filename", fileName)
                dataMap.putString("exist-files", activity.viewModel.watchFiles.joinToString(","))
                val putRequest = req.asPutDataRequest()
                    .apply {
                        setUrgent()
                    }
                val ret = activity.wearClient.putData(req = putRequest)
                // The guard is written only after putData returns, so a failed put leaves it
                // unchanged and the same file can be retried at once.
                activity.syncMutex.lock()
                try {
                    activity.lastStatus = fileName
                    activity.lastSyncTime = System.currentTimeMillis()
                } finally {
                    activity.syncMutex.unlock(null)
                }
                Timber.d("[Sync] >> sent data request with photo: $fileName -> $ret")
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not logged as a failed send.
                throw e
            } catch (e: Exception) {
                Timber.i("[Sync] send data failed: $e")
            }
        }
    }

    fun launch() = activity.lifecycleScope.launch { run() }

    companion object {
        /** The data path the photos go out on. */
        const val PHOTO_PATH = "/sync-photo"
    }
}
