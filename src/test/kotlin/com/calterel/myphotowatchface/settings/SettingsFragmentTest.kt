/*
 * Opens SettingsFragment inside MainActivity and checks three things: stored preferences show in
 * its views, taps write new values to MySettings and send them to the watch, and leaving the
 * screen reports changes to analytics. openSettings waits for the first sync with the simulated
 * watch to end, navigates to the settings destination and takes the fragment from the nav host.
 * RecordingAnalytics is a Robolectric shadow of FirebaseAnalytics, enabled for one test only. It
 * collects each logEvent call in a list that the test filters for select_item events.
 */
package com.calterel.myphotowatchface.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.calterel.myphotowatchface.MainActivity
import com.calterel.myphotowatchface.R
import com.calterel.myphotowatchface.TestHost
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.SimulatedWatch

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsFragmentTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("MySettings", Context.MODE_PRIVATE)
    private val watch = SimulatedWatch.of(app)

    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        TestHost.start(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Waiting until the first sync ends keeps its messages apart from the ones the settings
        // send later.
        TestHost.idleUntil { watch.files.size == 5 && activity.viewModel.syncState.value == "connected" }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_settings)
        TestHost.idleUntil { true }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return activity to host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @Test
    fun storedSettingsShowAndChangesAreStoredAndSent() {
        // The stored values are AOD 1, a 12-hour clock, position top, size 2 and date on. The
        // views must show the matching strings and the view model the position.
        prefs.edit().putInt("configAod", 1).putBoolean("config24h", false).putString("configPosition", "POS_TOP")
            .putInt("configSize", 2).putBoolean("configDate", true).commit()
        val (activity, fragment) = openSettings()
        val binding = fragment._binding
        assertEquals(app.getString(R.string.aod_always), binding.nameText.text.toString())
        assertEquals(app.getString(R.string.position_top), binding.zipText.text.toString())
        assertEquals(app.getString(R.string.size_large), binding.noteText.text.toString())
        assertTrue(binding.notifyStatusSwitch.isChecked)
        assertEquals("POS_TOP", activity.viewModel.positionMode.value)

        // A tap on nameText is expected to move the AOD value from 1 to 2, shown as the dim string
        // and stored.
        binding.nameText.performClick()
        TestHost.idleUntil { true }
        assertEquals(app.getString(R.string.aod_dim), binding.nameText.text.toString())
        assertEquals(2, prefs.getInt("configAod", -1))

        binding.notifyEmailSwitch.performClick()
        // The wait ends when the watch's last settings contain ,H24,, showing that the flip of
        // config24h to true was sent.
        TestHost.idleUntil { watch.lastSettings?.contains(",H24,") == true }
        assertTrue(prefs.getBoolean("config24h", false))
        // When nothing has changed since the last send, sendUpdateRequest is expected to add no
        // further /update-settings message.
        val sent = watch.received.count { it.first == "/update-settings" }
        fragment.sendUpdateRequest()
        TestHost.idleUntil { true }
        assertEquals(sent, watch.received.count { it.first == "/update-settings" })
    }

    @Test
    @Config(shadows = [RecordingAnalytics::class])
    fun leavingTheScreenReportsEachChangedSettingOnce() {
        val (activity, fragment) = openSettings()
        fragment._binding.nameText.performClick()
        fragment._binding.notifyEmailSwitch.performClick()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        // Leaving, returning unchanged and leaving again should report each changed setting once,
        // so the second visit adds nothing.
        nav.navigate(R.id.navigation_photo)
        TestHost.idleUntil { true }
        nav.navigate(R.id.navigation_settings)
        TestHost.idleUntil { true }
        nav.navigate(R.id.navigation_photo)
        TestHost.idleUntil { true }
        val changes = RecordingAnalytics.events.filter { it.first == "select_item" }.map { it.second?.getString("item_name") }
        assertEquals(listOf("aod 1", "24h true"), changes)
    }
}

/** Records what the app hands to FirebaseAnalytics.logEvent. */
@Implements(FirebaseAnalytics::class)
class RecordingAnalytics {
    /**
     * Only logEvent is replaced, and each call's name and params are appended to events.
     */
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        /**
         * The list lives in the companion, so calls on every FirebaseAnalytics instance land in
         * the same list.
         */
        val events = mutableListOf<Pair<String, Bundle?>>()
    }
}
