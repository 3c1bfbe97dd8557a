/*
 * Launches MainActivity once as a hand-run check and prints what it shows instead of asserting
 * anything. start picks the intent from the start.share system property and builds the activity.
 * It waits for the view model's loading flag, then sleeps and idles so that background work can
 * settle. It prints the navigation label, the sync state, the saved photo names and the texts of
 * open dialogs and of the window, then draws the decor view into a bitmap. texts walks a view tree
 * depth-first and collects the non-blank text of visible TextViews.
 */
package com.calterel.myphotowatchface

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app with Robolectric as its host: `mvn -B test -Dtest=StartApp` (the launcher
 * intent), or with `-Dstart.share="a.jpg b.jpg"` a share intent of those image files. Prints what
 * the screen shows and saves a screenshot as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        TestHost.start(app)
        // The value is split on single spaces and blanks are dropped, so "a.jpg  b.jpg" still
        // yields two files. Relative paths resolve against the working directory.
        val files = System.getProperty("start.share").orEmpty().split(" ").filter { it.isNotBlank() }.map { File(it).absoluteFile }
        val intent = if (files.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.map { Uri.fromFile(it) }))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()
        val photos = File(app.dataDir, "photo")
        // The wait ends once loading reads true. The sleep and the extra drain that follow give
        // work started off the main thread time to post its results.
        TestHost.idleUntil { activity.viewModel.loading.value == true }
        Thread.sleep(3000)
        TestHost.idleUntil { true }

        val screen = activity.findNavController(R.id.nav_host_fragment).currentDestination?.label
        println("== screen: $screen")
        println("== sync state: ${activity.viewModel.syncState.value} (watch: ${activity.viewModel.deviceModel})")
        println("== photos saved: ${photos.list()?.sorted()}")
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        dialogs.forEach { println("== dialog ${it.tag}: ${texts(it.dialog?.window?.decorView)}") }
        println("== texts: ${texts(activity.window.decorView)}")

        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing when the decor view has no size yet.
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val out = File("target/start-screen.png").absoluteFile
        out.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: $out")
    }

    private fun texts(view: View?): List<String> = when {
        // An invisible or gone group hides its whole subtree, so nothing under it is collected.
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
