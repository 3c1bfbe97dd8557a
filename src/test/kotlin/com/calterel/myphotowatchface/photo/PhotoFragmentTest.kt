/*
 * Hosts PhotoFragment alone in a plain AppCompatActivity and checks the grid order, selection
 * mode, the ignore action and adding picked photos. start themes the activity, prepares the host
 * and writes three JPEGs named 300, 100 and 200 into dataDir/photo before adding the fragment.
 * Every test therefore begins with three photos on disk that were written out of order. Progress
 * is driven by clicks and menu actions on the fragment's binding, with TestHost.idleUntil draining
 * the looper after each.
 */
package com.calterel.myphotowatchface.photo

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calterel.myphotowatchface.R
import com.calterel.myphotowatchface.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sync.ProgressDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoFragmentTest {
    private fun jpeg(file: File) {
        // dataDir/photo may not exist yet, so the parent dirs are made before a blank 64x48 image
        // is written.
        file.parentFile!!.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun start(): Pair<AppCompatActivity, PhotoFragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // setTheme comes before setup() because a theme applies only to views inflated after it is
        // set.
        controller.get().setTheme(R.style.Theme_MyPhotoWatchFace)
        val activity = controller.setup().get()
        TestHost.start(activity)
        // Writing the names out of order makes the grid's order come from sorting, not from file
        // creation.
        listOf("300", "100", "200").forEach { jpeg(File(activity.dataDir, "photo/$it.jpg")) }
        val fragment = PhotoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        TestHost.idleUntil { true }
        return activity to fragment
    }

    @Test
    fun gridShowsPhotosInNameOrderAndSelectionModeComesAndGoes() {
        val (activity, fragment) = start()
        val binding = fragment.binding
        val grid = binding.recyclerView
        assertEquals(3, grid.adapter!!.itemCount)
        // Item ids equal the numeric file names, so ids of 100, 200 and 300 show that the grid is
        // sorted.
        assertEquals(listOf(100L, 200L, 300L), (0 until 3).map { grid.adapter!!.getItemId(it) })
        assertEquals(3, grid.childCount)
        assertEquals(View.GONE, binding.photoToolbar.visibility)

        // Tapping the second item enters selection mode: the toolbar shows with its ignore item,
        // the fab hides and emptyText shows the selected count, here 1.
        grid.getChildAt(1).performClick()
        TestHost.idleUntil { true }
        assertEquals(View.VISIBLE, binding.photoToolbar.visibility)
        assertTrue(binding.photoToolbar.menu.findItem(R.id.nav_ignore).isVisible)
        assertEquals(View.GONE, binding.fab.visibility)
        assertEquals("1", binding.emptyText.text.toString())
        assertTrue(fragment.getViewModel().photoItems[1].selected)

        // selectAllBox toggles: the first press selects all three items and the second clears them
        // all.
        binding.selectAllBox.performClick()
        TestHost.idleUntil { true }
        assertEquals("3", binding.emptyText.text.toString())
        assertTrue(fragment.getViewModel().photoItems.all { it.selected })
        binding.selectAllBox.performClick()
        TestHost.idleUntil { true }
        assertEquals("0", binding.emptyText.text.toString())
        assertTrue(fragment.getViewModel().photoItems.none { it.selected })

        // Back first leaves selection mode; the activity must not finish.
        activity.onBackPressedDispatcher.onBackPressed()
        TestHost.idleUntil { true }
        assertEquals(View.GONE, binding.photoToolbar.visibility)
        assertEquals(View.VISIBLE, binding.fab.visibility)
        assertFalse(activity.isFinishing)

        // Selecting 100.jpg and choosing ignore is expected to remove it from disk, drop the grid
        // to two items and end selection mode.
        grid.getChildAt(0).performClick()
        binding.photoToolbar.menu.performIdentifierAction(R.id.nav_ignore, 0)
        TestHost.idleUntil { true }
        assertEquals(listOf("200.jpg", "300.jpg"), File(activity.dataDir, "photo").list()!!.sorted())
        assertEquals(2, grid.adapter!!.itemCount)
        assertEquals(View.GONE, binding.photoToolbar.visibility)
    }

    @Test
    fun pickedPhotosShowProgressThenJoinTheGrid() {
        val (activity, fragment) = start()
        fragment.binding.fab.performClick()
        // Robolectric records the fab's GET_CONTENT request instead of opening a picker.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)

        val picked = listOf("a", "b").map { File(activity.cacheDir, "$it.jpg").also(::jpeg) }
        // Both picked files go into clipData, the form a result with several items takes.
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", Uri.fromFile(picked[0])).apply { addItem(ClipData.Item(Uri.fromFile(picked[1]))) }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        // The ProgressDialog is expected to be showing right after the result arrives, while the
        // copying is still under way.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ProgressDialog && dialog.isShowing)

        // The copy finishes off the main thread, so the test waits for 3 existing plus 2 picked, 5
        // items, and then the dialog must be closed.
        TestHost.idleUntil { fragment.binding.recyclerView.adapter!!.itemCount == 5 }
        assertFalse(dialog.isShowing)
        assertEquals(5, File(activity.dataDir, "photo").list()!!.size)
    }
}
