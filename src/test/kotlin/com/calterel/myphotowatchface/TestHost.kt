package com.calterel.myphotowatchface

import android.content.Context
import android.os.Looper
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/**
 * The host's part that Robolectric leaves out, shared by the tests: a process-wide uncaught
 * exception handler, as Android's runtime installs one (Crashlytics exits the JVM without it),
 * and what FirebaseInitProvider does.
 */
object TestHost {
    fun start(context: Context) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> Timber.e(e, "uncaught in ${thread.name}") }
        }
        if (Timber.treeCount == 0) {
            ShadowLog.stream = System.out
            Timber.plant(Timber.DebugTree())
        }
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    /** Runs the main looper until [done] holds, letting background work finish; fails after 30 s. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
