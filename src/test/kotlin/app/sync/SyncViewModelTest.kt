/*
 * Robolectric tests with native graphics for SyncViewModel. They cover photo import into cropped
 * JPEGs under the data dir, the whole-photo fit setting, the comma-separated settings string, and
 * how the required-files list drives sync state and progress. Each test starts the test host, and
 * JUnit gives each one a fresh view model.
 */
package app.sync

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import android.app.Application
import com.calterel.myphotowatchface.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SyncViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val vm = SyncViewModel()

    @Before
    fun setUp() = TestHost.start(app)

    /**
     * Writes a blank PNG of the given size to the cache dir and returns its file URI, so the
     * import reads it through the content resolver.
     */
    private fun imageUri(name: String, w: Int, h: Int): Uri {
        val f = File(app.cacheDir, name)
        f.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(f)
    }

    @Test
    fun importCropsEachPhotoTo960SquareAndSkipsAnUndecodableOne() {
        // Text under a .jpg name cannot be decoded; the test expects it skipped, so only 2 of the
        // 3 inputs are saved.
        val broken = File(app.cacheDir, "broken.jpg").apply { writeText("not an image") }
        val uris = arrayListOf(imageUri("wide.png", 400, 300), Uri.fromFile(broken), imageUri("tall.png", 200, 500))

        vm.syncPhotos(app.contentResolver, uris, app.dataDir)
        // The import runs asynchronously, and the test waits until the loading flag turns true.
        TestHost.idleUntil { vm.loading.value == true }

        // Sorting by name makes the later comparison assert that watchFiles lists the saved names
        // in name order.
        val saved = File(app.dataDir, "photo").listFiles()!!.sortedBy { it.name }
        assertEquals(2, saved.size)
        saved.forEach {
            assertTrue(it.name.endsWith(".jpg"))
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(it.path, opts)
            assertEquals("image/jpeg", opts.outMimeType)
            // Both the 400x300 wide and the 200x500 tall input end as a 960 square.
            assertEquals(960, opts.outWidth)
            assertEquals(960, opts.outHeight)
        }
        assertEquals(saved.map { it.name }, vm.watchFiles)
        assertEquals(true, vm.ready.value)
    }

    @Test
    fun fitWholePhotoKeepsThePhotoInsideABlackSquare() {
        // Turning compressImage on makes the import fit the whole photo instead of cutting a
        // square.
        vm.compressImage.value = true
        val red = File(app.cacheDir, "red.png")
        red.outputStream().use {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        vm.syncPhotos(app.contentResolver, arrayListOf(Uri.fromFile(red)), app.dataDir)
        TestHost.idleUntil { vm.loading.value == true }

        val saved = BitmapFactory.decodeFile(File(app.dataDir, "photo").listFiles()!!.single().path)
        assertEquals(960, saved.width)
        assertEquals(960, saved.height)
        assertTrue(Color.red(saved.getPixel(480, 480)) > 200)
        // A 2:1 photo fitted into a 960 square is at most 480 tall and centred, so its band starts
        // at row 240 or lower. Row 100 is therefore black, while the centre is red.
        assertTrue(Color.red(saved.getPixel(480, 100)) < 50)
    }

    @Test
    fun settingsStringKeepsFieldOrderAndFallsBack() {
        // Defaults in field order: AOD, date, D-day, empty custom text, battery, hour format,
        // shuffle, font, position, size, colour.
        assertEquals("AOD_0,DATE_OFF,DDAY_OFF,,BATTERY_OFF,H12,SHUFFLE_OFF,FONT_0,POS_BOTTOM,SIZE_0,COLOR_0",
            vm.buildSettingsString())
        // AOD 7 comes out as AOD_2, the highest mode, whereas font 9, a null size and colour -1
        // fall back to 0 further down.
        vm.aodMode.value = 7
        vm.dateOn.value = true
        vm.ddayOn.value = true
        vm.customText.value = "2026-12-24"
        vm.batteryOn.value = true
        vm.hour24On.value = true
        vm.shuffleOn.value = true
        vm.fontStyle.value = 5
        vm.positionMode.value = "POS_TOP"
        vm.fontSize.value = 2
        vm.colorIndex.value = 8
        assertEquals("AOD_2,DATE_ON,DDAY_ON,2026-12-24,BATTERY_ON,H24,SHUFFLE_ON,FONT_5,POS_TOP,SIZE_2,COLOR_8",
            vm.buildSettingsString())
        vm.fontStyle.value = 9
        vm.fontSize.value = null
        vm.colorIndex.value = -1
        assertTrue(vm.buildSettingsString().endsWith(",FONT_0,POS_TOP,SIZE_0,COLOR_0"))
    }

    @Test
    fun requiredFilesDecideBetweenSyncingAndConnected() {
        // Four known files with one required gives 1 / 4 = 25% and the syncing state.
        vm.watchFiles = arrayListOf("1.jpg", "2.jpg", "3.jpg", "4.jpg")
        vm.applyRequiredFiles("1.jpg")
        assertEquals("syncing", vm.syncState.value)
        assertEquals(true, vm.syncingFlag.value)
        assertEquals(25, vm.progressRatio.value)
        assertEquals(true, vm.progressVisible.value)
        assertEquals("25% (1 / 4)", vm.progressText)

        // When all four are listed the ratio reaches 100, the progress hides and the state becomes
        // connected.
        vm.applyRequiredFiles("1.jpg,2.jpg,3.jpg,4.jpg")
        assertEquals("connected", vm.syncState.value)
        assertEquals(100, vm.progressRatio.value)
        assertFalse(vm.progressVisible.value!!)
        assertEquals(false, vm.syncPending.value)
    }
}
