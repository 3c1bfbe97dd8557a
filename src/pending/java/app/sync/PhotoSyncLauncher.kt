package app.sync

import R2.T_2
import a6.d_2
import com.google.android.gms.wearable.Asset
import com.calterel.myphotowatchface.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.supervisorScope
import r5.j
import r5.o

class PhotoSyncLauncher internal constructor(
    private val photoNames: ArrayList<String>,
    private val activity: MainActivity,
) {

    suspend fun run() {
        supervisorScope {
            try {
                val fileName = photoNames.j()
                // photo already be sent?
                activity.syncLock.d()
                try {
                    // Skips sending the same file again within one minute (1000 * 60 = 60000 ms)
                    // of its last recorded put.
                    if (activity.lastStatus == fileName &&
                        System.currentTimeMillis() - activity.lastSyncTime < 1000 * 60
                    ) {
                        d_2.a.i("[Sync] >> skip sending data request: $fileName")
                        return@supervisorScope
                    }
                } finally {
                    activity.syncLock.e(null)
                }
                val imgBuffer = MainActivity.loadPhotoBytes(activity, fileName)
                // A photo that cannot be loaded ends the run without sending or logging.
                if (imgBuffer == null) return@supervisorScope
                val assetPhoto = Asset(imgBuffer, null, null, null)
                val req = T_2.f()
                val dataMap = req.b as f3.f_2
                dataMap.a["photo"] = assetPhoto
                dataMap.a["filename"] = fileName
                dataMap.a["exist-files"] = activity.settingsViewModel.watchFiles.o(",")
                val putRequest = req.c()
                    .apply {
                        d = 0
                    }
                val ret = activity.wearClient.putData(req = putRequest)
                // These are recorded only after putData returns, so a failed put keeps the old
                // values and a retry is not skipped.
                activity.syncLock.d()
                try {
                    activity.lastStatus = fileName
                    activity.lastSyncTime = System.currentTimeMillis()
                } finally {
                    activity.syncLock.e(null)
                }
                d_2.a.a("[Sync] >> sent data request with photo: $fileName -> $ret")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                d_2.a.i("[Sync] send data failed: $e")
            }
        }
    }
}
