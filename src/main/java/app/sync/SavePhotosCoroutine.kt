/*
 * Saves each URI's photo through the view model as a timestamp-named JPEG under /photo in the
 * watch directory, logging each result. After all saves, it reloads the watch files on the main
 * thread and sets the ready, loading and sync-pending flags.
 */
package app.sync

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.AppLog
import java.io.File

suspend fun savePhotosCoroutine(uris: ArrayList<Uri>, saver:SyncViewModel, resolver:ContentResolver, watchDir:File) {

    // URIリストから各写真をローカルに保存　/photo/*.jpg
    uris.forEach { uri ->
        val fileName = "${System.currentTimeMillis()}"
        val watchPath = "/photo/$fileName.jpg"
        val result = saver.saveCroppedBitmap(resolver, uri, watchDir, watchPath)
        if (result) AppLog.info("Photo Saved /photo/$fileName.jpg")
        else AppLog.error("Photo Save Fail /photo/$fileName.jpg")
    }

    // The reload and flag updates run on Dispatchers.Main, and only after every save in the loop
    // has returned.
    withContext(Dispatchers.Main) {
        // 生成されたローカル上の写真を確認してキープ
        saver.loadWatchFiles(watchDir)
        saver.ready.setValue(true)
        saver.loading.setValue(true)

        saver.syncPending.setValue(true)
    }

}
