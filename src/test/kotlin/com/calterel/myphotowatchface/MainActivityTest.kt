/*
 * Drives MainActivity under Robolectric and checks its first screen: the photo grid, the bottom
 * navigation, the banner ad, shared images and the sync dialog. Each test starts the activity
 * through launch, which sets up the host with TestHost.start, builds the activity and drains the
 * main looper once so that posted work runs. The helpers reach through the navigation host to the
 * current PhotoFragment and its RecyclerView. Within one test, app files and shared preferences
 * carry over from one launch to the next, and the second launch in several tests depends on that.
 */
package com.calterel.myphotowatchface

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.sync.InfoDialogFragment
import app.sync.ProgressDialogFragment
import com.calterel.myphotowatchface.photo.PhotoFragment
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * The component is set on the given intent, so any action, a share included, reaches
     * MainActivity. setup() drives the activity from create to resume, and idling with an
     * always-true condition drains the main looper exactly once.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        TestHost.start(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()
        TestHost.idleUntil { true }
        return activity
    }

    private fun MainActivity.photoFragment(): PhotoFragment {
        // The nav host is found by its container id, and its child manager's primary navigation
        // fragment is the current destination. The cast makes a test fail at once if a screen
        // other than PhotoFragment is showing.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment as PhotoFragment
    }

    private fun MainActivity.grid(): RecyclerView = photoFragment().binding.recyclerView

    @Test
    fun freshStartShowsSamplePhotosNavigationAndWhatsNewOnce() {
        val activity = launch()
        // A first run expects five photos in the grid, saved on disk as 1.jpg to 5.jpg under
        // dataDir/photo.
        assertEquals(5, activity.grid().adapter!!.itemCount)
        assertEquals((1..5).map { "$it.jpg" }, File(app.dataDir, "photo").list()!!.sorted())
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(View.VISIBLE, nav.visibility)
        assertEquals(3, nav.menu.size())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") is InfoDialogFragment)

        // The second launch sees the same app data, so finding no dialog checks that having shown
        // it once was recorded.
        val again = launch()
        assertNull(again.supportFragmentManager.findFragmentByTag("UpdateDialogFragment"))
    }

    @Test
    fun bannerShowsUnlessPremiumIsRecorded() {
        assertEquals(View.VISIBLE, launch().findViewById<AdView>(R.id.ad_view).visibility)
        // commit() writes the flag synchronously, so the next launch already reads premium as true
        // and must hide the banner.
        app.getSharedPreferences("iap", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit()
        assertEquals(View.GONE, launch().findViewById<AdView>(R.id.ad_view).visibility)
    }

    @Test
    fun sharedImagesJoinTheGrid() {
        // Two small PNGs are written to the cache dir and passed as file URIs, the form a share
        // intent carries in EXTRA_STREAM.
        val uris = listOf("s1", "s2").map { name ->
            val f = File(app.cacheDir, "$name.png")
            f.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(f)
        }
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        // A plain launch first saves the five sample photos, so the two shared images should raise
        // the count to seven.
        launch()
        val activity = launch(share)
        // The import finishes off the main thread, so the test polls until the adapter holds 7
        // items (5 samples plus 2 shared) instead of idling once.
        TestHost.idleUntil { activity.grid().adapter!!.itemCount == 7 }
        assertEquals(7, File(app.dataDir, "photo").list()!!.size)
    }

    @Test
    fun syncStatusItemOpensTheSyncDialog() {
        val activity = launch()
        // The menu item goes straight to onOptionsItemSelected as a RoboMenuItem, without opening
        // any menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_sync_status))
        TestHost.idleUntil { true }
        val dialog = activity.supportFragmentManager.findFragmentByTag("SyncDialogFragment")
        assertTrue(dialog is ProgressDialogFragment)
        assertTrue((dialog as DialogFragment).dialog!!.isShowing)
        // The dialog's count text is expected to show the connected string once the watch is
        // reached.
        assertEquals(app.getString(R.string.connected), (dialog as ProgressDialogFragment).binding!!.countText.text.toString())
    }
}
