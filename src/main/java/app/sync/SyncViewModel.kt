/*
 * Keeps the phone side of a photo sync with a watch, using the Wearable data, message and
 * capability listeners. loadWatchFiles records the local photo names. A "/sync-response" data item
 * then carries the names the watch already has, and applyRequiredFiles diffs the two lists to
 * drive progressRatio, progressVisible, syncPending and syncState. SyncDialogObserver renders
 * those values. The same object also decodes picked images into 960×960 JPEG files, lists photo
 * items for selection, and joins the watch settings into one comma-separated string. Calls that
 * assign `.value` must run on the main thread, while the message and capability callbacks use
 * postValue.
 */
package app.sync

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.image.Zipper
import app.log.AppLog
import app.photo.ItemState
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.DataMapItem
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import kotlin.math.min

class SyncViewModel : ViewModel(), DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener,
    CapabilityClient.OnCapabilityChangedListener {
    /**
     * Set to the current time whenever applyRequiredFiles handles a watch response.
     */
    @JvmField
    var lastSyncMillis: Long = 0L

    private val dispatcher = Dispatchers.IO

    @JvmField
    val progressRatio = MutableLiveData<Int>(0)
    @JvmField
    val progressVisible = MutableLiveData<Boolean>(false)
    /**
     * Text form of the last updateProgress call, for example "40% (2 / 5)".
     */
    @JvmField
    var progressText = "0%"

    /**
     * Holds "disconnected", "connected" or "syncing", which are the only strings the dialog
     * observer handles.
     */
    @JvmField
    val syncState = MutableLiveData<String>("disconnected")

    /**
     * Names the watch reported in its last response, rebuilt on each applyRequiredFiles call.
     */
    @JvmField
    var existFiles = arrayListOf<String>()
    /**
     * Sorted local photo file names from loadWatchFiles, diffed against existFiles.
     */
    @JvmField
    var watchFiles = arrayListOf<String>()

    @JvmField
    val ready = MutableLiveData<Boolean>(false)
    @JvmField
    val syncingFlag = MutableLiveData<Boolean>(false)

    /**
     * Set to true by any incoming message.
     */
    @JvmField
    val replyRequested = MutableLiveData<Boolean>(false)
    @JvmField
    val newerWatchVersion = MutableLiveData<String>("-")

    @JvmField
    val remoteMobileVersion = MutableLiveData<String>("")
    @JvmField
    val remoteWatchVersion = MutableLiveData<String>("")
    @JvmField
    val newerMobileVersion = MutableLiveData<String>("")
    @JvmField
    val installedWatchVersion = MutableLiveData<String>("")
    /**
     * Starts true and is cleared only when a response shows that no files are missing.
     */
    @JvmField
    val syncPending = MutableLiveData<Boolean>(true)

    /**
     * Display name of the last node in the latest capability change.
     */
    @JvmField
    var deviceModel = "unknown"

    /**
     * When true, saveCroppedBitmap crops with Zipper instead of the center-square path.
     */
    @JvmField
    val compressImage = MutableLiveData<Boolean>(false)

    @JvmField
    val aodMode = MutableLiveData<Int>(0)
    @JvmField
    val dateOn = MutableLiveData<Boolean>(false)
    @JvmField
    val ddayOn = MutableLiveData<Boolean>(false)
    @JvmField
    val customText = MutableLiveData<String>("")
    @JvmField
    val batteryOn = MutableLiveData<Boolean>(false)
    @JvmField
    val hour24On = MutableLiveData<Boolean>(false)
    @JvmField
    val shuffleOn = MutableLiveData<Boolean>(false)

    @JvmField
    val positionMode = MutableLiveData<String>("POS_BOTTOM")
    @JvmField
    val fontStyle = MutableLiveData<Int>(0)
    @JvmField
    val fontSize = MutableLiveData<Int>(0)
    @JvmField
    val colorIndex = MutableLiveData<Int>(0)
    /**
     * Rebuilt by loadPhotoItems; selection state lives in each ItemState.
     */
    @JvmField
    val photoItems = arrayListOf<ItemState>()
    @JvmField
    val gridEnabled = MutableLiveData<Boolean>(false)
    @JvmField
    val photoCount = MutableLiveData<Int>(0)
    @JvmField
    val photoSelected = MutableLiveData<Boolean>(false)

    @JvmField
    val loading = MutableLiveData<Boolean>(false)

    /**
     * Returns false only when decoding fails. Decode exceptions are logged and reported to
     * Crashlytics, which leaves the bitmap null. Errors while writing the file are not caught and
     * reach the caller.
     */
    suspend fun saveCroppedBitmap(
        resolver: ContentResolver,
        uri: Uri,
        directory: File,
        fileName: String
    ): Boolean {
        var photoBitmap: Bitmap? = null

        try {
            // On API 28 and up, ImageDecoder decodes the image into a mutable bitmap; older
            // versions fall back to MediaStore.
            photoBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(resolver, uri)
                ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.isMutableRequired = true
                }
            } else {
                MediaStore.Images.Media.getBitmap(resolver, uri)
            }
        } catch (e: IOException) {
            AppLog.error(e, "[Image] IO Exception occurred: ${e.message}")
            Firebase.crashlytics.recordException(e)
        } catch (e: Exception) {
            AppLog.error(e, "[Image] Unexpected error occurred: ${e.message}")
            Firebase.crashlytics.recordException(e)
        }

        if (photoBitmap == null) {
            AppLog.warn("Failed to convert bitmap from uri: $uri")
            return false
        } else {
            AppLog.verbose("Before Crop Bitmap size: ${photoBitmap.byteCount}, width: ${photoBitmap.width}, height: ${photoBitmap.height}")
        }

        // Center square crop scaled to 960x960 unless the alternative crop is enabled
        val croppedBitmap: Bitmap = if (compressImage.value != true) {
            val w = photoBitmap.width
            val h = photoBitmap.height

            val cropLeft: Int
            val cropTop: Int
            // The longer side is trimmed evenly from both ends. For a 4000×3000 image, cropLeft is
            // 500 and the rect is (500, 0, 3500, 3000), a 3000-pixel square that is then scaled to
            // 960.
            if (w >= h) {
                cropLeft = (w - h) / 2
                cropTop = 0
            } else {
                cropLeft = 0
                cropTop = (h - w) / 2
            }
            val preliminaryCroppedRect = Rect(
                cropLeft,
                cropTop,
                cropLeft + min(w, h),
                cropTop + min(w, h)
            )

            val squareBitmap = Bitmap.createBitmap(
                photoBitmap,
                preliminaryCroppedRect.left,
                preliminaryCroppedRect.top,
                preliminaryCroppedRect.width(),
                preliminaryCroppedRect.height()
            )

            Bitmap.createScaledBitmap(squareBitmap, 960, 960, true)
        } else {
            Zipper(10).crop(photoBitmap, 960)
        }

        croppedBitmap.let {
            AppLog.verbose("After Crop Bitmap size: ${it.byteCount}, width: ${it.width}, height: ${it.height}")
            val dest = File(directory, fileName)
            // A null parent yields true, so mkdirs is skipped. Otherwise the folders are created
            // when the parent is not a directory.
            if (!(dest.parentFile?.isDirectory ?: true)) {
                dest.parentFile?.mkdirs()
            }
            if (!dest.exists()) {
                dest.createNewFile()
            }
            val out = FileOutputStream(dest)
            // Writes JPEG at quality 100 and replaces any earlier file of the same name.
            it.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
        }
        return true
    }

    fun syncPhotos(resolver: ContentResolver, list: ArrayList<Uri>, file: File) {
        // Runs on the IO dispatcher inside viewModelScope, so clearing the ViewModel cancels the
        // work.
        viewModelScope.launch(dispatcher) {
            savePhotosCoroutine(list, this@SyncViewModel, resolver, file)
        }
    }

    /**
     * Always emits 11 tokens in a fixed order: AOD, date, D-day, custom text, battery, clock,
     * shuffle, font, position, size and color. With default values the result is
     * "AOD_0,DATE_OFF,DDAY_OFF,,BATTERY_OFF,H12,SHUFFLE_OFF,FONT_0,POS_BOTTOM,SIZE_0,COLOR_0".
     */
    fun buildSettingsString(): String {
        val list = mutableListOf<String>()

        // A null or unknown aodMode falls back to AOD_2, whereas font, size and color fall back to
        // their 0 token.
        when (aodMode.value) {
            0 -> list.add("AOD_0")
            1 -> list.add("AOD_1")
            2 -> list.add("AOD_2")
            else -> list.add("AOD_2")
        }

        if (dateOn.value == true) list.add("DATE_ON") else list.add("DATE_OFF")
        if (ddayOn.value == true) list.add("DDAY_ON") else list.add("DDAY_OFF")
        // customText goes in as is, and a null value becomes an empty field.
        list.add(customText.value ?: "")
        if (batteryOn.value == true) list.add("BATTERY_ON") else list.add("BATTERY_OFF")
        if (hour24On.value == true) list.add("H24") else list.add("H12")
        if (shuffleOn.value == true) list.add("SHUFFLE_ON") else list.add("SHUFFLE_OFF")

        when (fontStyle.value) {
            1 -> list.add("FONT_1")
            2 -> list.add("FONT_2")
            3 -> list.add("FONT_3")
            4 -> list.add("FONT_4")
            5 -> list.add("FONT_5")
            else -> list.add("FONT_0")
        }

        // Throws if positionMode was set to null.
        list.add(positionMode.value!!)

        when (fontSize.value) {
            1 -> list.add("SIZE_1")
            2 -> list.add("SIZE_2")
            else -> list.add("SIZE_0")
        }

        when (colorIndex.value) {
            1 -> list.add("COLOR_1")
            2 -> list.add("COLOR_2")
            3 -> list.add("COLOR_3")
            4 -> list.add("COLOR_4")
            5 -> list.add("COLOR_5")
            6 -> list.add("COLOR_6")
            7 -> list.add("COLOR_7")
            8 -> list.add("COLOR_8")
            else -> list.add("COLOR_0")
        }

        return list.joinToString(",")
    }

    /**
     * value is the watch's comma-separated list of names. An empty string is handled separately
     * because splitting it would yield one empty name.
     */
    fun applyRequiredFiles(value: String) {
        existFiles = if (value.isNotEmpty()) {
            value.split(",").toCollection(ArrayList())
        } else {
            arrayListOf()
        }
        AppLog.verbose("[Sync] ExistFiles: ${watchFiles.size}, Watch Exist Files: ${existFiles.size}")

        // Missing files are local names the watch lacks. With watchFiles [a, b, c, d, e] and
        // existFiles [a, b], three are missing and the progress becomes 2 of 5, or 40%.
        val remoteList = arrayListOf<String>()
        watchFiles.forEach {
            if (!existFiles.contains(it)) {
                remoteList.add(it)
            }
        }

        lastSyncMillis = System.currentTimeMillis()

        if (remoteList.isNotEmpty()) {
            AppLog.info("[Sync] Start file sync: ${remoteList.size} files")
            updateProgress(watchFiles.size - remoteList.size, watchFiles.size)
            syncingFlag.value = true
            syncState.value = "syncing"
        } else {
            // Nothing is missing, so progress is complete and the state returns to connected. With
            // no local files, total 0 still counts as 100%.
            updateProgress(watchFiles.size, watchFiles.size)
            syncPending.value = false
            syncState.value = "connected"
            AppLog.info("[Sync] DONE")
        }
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        dataEvents.forEach {
            AppLog.debug("[Sync] << onDataChanged: " + it.dataItem)
            // freeze keeps a copy of the event that stays valid after the buffer is released.
            val event = it.freeze()
            // Deletions are ignored.
            if (event.type == DataEvent.TYPE_CHANGED) {
                when (event.dataItem.uri.path) {
                    "/sync-response" -> {
                        AppLog.debug("[Sync] << onDataChanged: SYNC_RESPONSE_PATH " + event.dataItem)
                        // A response without the "required-files" key yields null and is skipped.
                        val requiredFiles = DataMapItem.fromDataItem(event.dataItem).dataMap.getString("required-files")
                        requiredFiles?.let {
                            AppLog.verbose("[Sync] << onDataChanged: $it")
                            applyRequiredFiles(it)
                        }
                    }
                }
            }
        }
    }

    /** The watch asks for the phone's list: raises the trigger that sends /sync-reply. */
    override fun onMessageReceived(event: MessageEvent) {
        AppLog.debug("[Sync] << onMessageReceived: ${event.path}")
        replyRequested.postValue(true)
    }

    /** A watch came or went: its name, and the connection state. */
    override fun onCapabilityChanged(info: CapabilityInfo) {
        info.nodes.lastOrNull()?.let { deviceModel = it.displayName }
        // With no nodes the state becomes disconnected. Otherwise it moves to connected only from
        // disconnected, so a running "syncing" state is not overwritten.
        if (info.nodes.isEmpty()) {
            syncState.postValue("disconnected")
        } else if (syncState.value == "disconnected") {
            syncState.postValue("connected")
        }
    }

    /**
     * Updates every item, then posts the count as either the full list size or 0.
     */
    fun setAllSelected(checked: Boolean) {
        photoItems.forEach {
            it.selected = checked
        }
        photoSelected.postValue(checked)
        photoCount.postValue(if (checked) photoItems.size else 0)
    }

    fun loadWatchFiles(file: File) {
        val files = arrayListOf<String>()
        // A missing or unreadable folder makes listFiles return null, which leaves the list empty.
        // Sorting by name keeps the order stable between calls.
        File(file, "/photo/").listFiles()?.sortedBy { it.name }?.forEach {
            files.add(it.name)
        }
        AppLog.debug("Update Files: ${files.size}")
        watchFiles = files
    }

    fun loadPhotoItems(file: File) {
        photoItems.clear()
        File(file, "/photo/").listFiles()?.sortedBy { it.name }?.forEach {
            // The last four characters are dropped and the rest must parse as a Long; "12345.jpg"
            // becomes id 12345. A shorter or non-numeric name throws.
            var filename = it.name.substring(0, it.name.length - 4)
            AppLog.verbose("Update photo filename: ${it.name}, id: $filename")
            photoItems.add(ItemState("/photo/${it.name}", filename.toLong()))
        }
    }
    
    fun updateProgress(current: Int, total: Int) {
        // Nothing to sync counts as complete
        val ratio = if (total == 0) 100 else ((current.toDouble() / total.toDouble()) * 100).toInt()
        AppLog.verbose("[Sync] update sync Progress: $ratio% ($current / $total)")
        progressText = "$ratio% ($current / $total)"

        // Any ratio of 100 or more is shown as exactly 100 and hides the progress bar.
        if (ratio < 100) {
            progressRatio.value = ratio
            progressVisible.value = true
        } else {
            progressRatio.value = 100
            progressVisible.value = false
        }
    }

    /** Mirrors the sync-status menu item's state. */
    @JvmField
    val isSyncing = MutableLiveData<Boolean>(false)
}
