/*
 * Checks how MainActivity talks to a simulated watch and to Remote Config: sending the photos, the
 * connection states, the one-minute resend rule, the list reply, version checks and review
 * requests. Each test clears RemoteConfigServer.parameters and prepares the host first.
 * launchSynced returns only after the first sync has put all five sample photos on the watch and
 * the state is back to connected. Tests then move timestamps in the activity or view model, or set
 * ready to true, to start another sync and watch what reaches the watch.
 */
package com.calterel.myphotowatchface

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.sync.ProgressDialogFragment
import app.sync.ReviewAndConsentListener
import com.google.android.gms.tasks.OnCompleteListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.RemoteConfigServer
import standin.SimulatedWatch
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchSyncTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The tests read the watch's stored files, the messages it received as path and payload pairs,
     * its on flag and its last reply.
     */
    private val watch = SimulatedWatch.of(app)
    private val names = (1..5).map { "$it.jpg" }

    @Before
    fun setUp() {
        TestHost.start(app)
        // parameters is a shared object map, so it is cleared before each test to keep one test's
        // served values out of the next.
        RemoteConfigServer.parameters.clear()
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    private fun launchSynced(): MainActivity {
        val activity = launch()
        TestHost.idleUntil { watch.files.size == 5 && activity.viewModel.syncState.value == "connected" }
        return activity
    }

    @Test
    fun connectedWatchGetsEveryMissingPhotoWithProgress() {
        app.getSharedPreferences("MySettings", Context.MODE_PRIVATE).edit()
            .putBoolean("configDday", true).putString("configDdayDate", "2027-01-01").commit()
        // The controller is stepped by hand so that the progress observer is attached after create
        // and before start, which catches every value the sync posts.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).create()
        val activity = controller.get()
        val ratios = mutableListOf<Int>()
        activity.viewModel.progressRatio.observeForever { ratios += it }
        controller.start().resume().visible()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_sync_status))
        TestHost.idleUntil { watch.files.size == 5 && activity.viewModel.syncState.value == "connected" }

        assertEquals("/start-sync", watch.received.first().first)
        // The first message is /start-sync, and its payload carries the D-day flag and the date
        // written to MySettings above.
        assertTrue(watch.received.first().second.contains(",DDAY_ON,2027-01-01,"))
        assertEquals(names, watch.files.sorted())
        assertEquals("Pixel Watch", activity.viewModel.deviceModel)
        // drop(1) skips the value the observer gets on attaching. Five photos step the ratio by 20
        // each, so the distinct values are 0, 20, 40, 60, 80 and 100.
        assertEquals(listOf(0, 20, 40, 60, 80, 100), ratios.drop(1).distinct())
        val dialog = activity.supportFragmentManager.findFragmentByTag("SyncDialogFragment") as ProgressDialogFragment
        assertEquals(100, dialog.binding!!.progressBar.progress)
        assertEquals(app.getString(R.string.connected), dialog.binding!!.countText.text.toString())
        assertEquals("Pixel Watch", dialog.binding!!.detailText.text.toString())
    }

    @Test
    fun watchOffMeansDisconnectedWithAToast() {
        // With the watch off, the test expects a disconnected toast and state, and no message sent
        // at all.
        watch.on = false
        val activity = launch()
        TestHost.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.disconnected), ShadowToast.getTextOfLatestToast())
        assertEquals("disconnected", activity.viewModel.syncState.value)
        assertTrue(watch.received.isEmpty())
    }

    @Test
    fun aSyncingStateOlderThanTenSecondsResetsToConnected() {
        val activity = launchSynced()
        val vm = activity.viewModel
        vm.syncState.value = "syncing"
        // lastSyncMillis is moved back instead of waiting. At 5 s old, two seconds of looper time
        // leave the state at syncing. At 11 s old, past the ten-second limit, the same two seconds
        // are expected to reset it to connected.
        vm.lastSyncMillis = System.currentTimeMillis() - 5_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("syncing", vm.syncState.value)
        vm.lastSyncMillis = System.currentTimeMillis() - 11_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("connected", vm.syncState.value)
    }

    @Test
    fun aPhotoSentUnderAMinuteAgoIsNotSentAgain() {
        val activity = launchSynced()
        // Taking 1.jpg off the watch while recording it as sent just now makes it a file that the
        // one-minute rule should hold back when ready starts a sync.
        watch.files.remove("1.jpg")
        activity.lastStatus = "1.jpg"
        activity.lastSyncTime = System.currentTimeMillis()
        activity.viewModel.ready.value = true
        TestHost.idleUntil { activity.viewModel.syncState.value == "syncing" }
        // One more drain after syncing starts lets the sends finish before the test checks that
        // 1.jpg stayed off the watch.
        TestHost.idleUntil { true }
        assertFalse("1.jpg" in watch.files)

        // At 61 s the last send is past one minute. Resetting the state to connected and setting
        // ready again starts a new sync, which is expected to deliver 1.jpg.
        activity.lastSyncTime = System.currentTimeMillis() - 61_000
        activity.viewModel.syncState.value = "connected"
        activity.viewModel.ready.value = true
        TestHost.idleUntil { "1.jpg" in watch.files && activity.viewModel.syncState.value == "connected" }
    }

    @Test
    fun watchAskingForTheListGetsThePhonesNames() {
        launchSynced()
        watch.askForList()
        TestHost.idleUntil { watch.lastReply != null }
        // The reply is expected to hold the five names in order, joined with commas.
        assertEquals(names.joinToString(","), watch.lastReply)
    }

    @Test
    fun remoteConfigVersionsAreStoredAndTheNewerKept() {
        RemoteConfigServer.parameters += mapOf("version_m" to "3.1.0", "version_w" to "2.0.0")
        val activity = launch()
        // The test waits on the watch version because both versions come from the same fetch.
        TestHost.idleUntil { activity.viewModel.remoteWatchVersion.value == "2.0.0" }
        val prefs = app.getSharedPreferences("MySettings", Context.MODE_PRIVATE)
        assertEquals("3.1.0", prefs.getString("version_m", null))
        assertEquals("2.0.0", prefs.getString("version_w", null))
        assertEquals("3.1.0", activity.viewModel.newerMobileVersion.value)
        assertEquals("2.0.0", activity.viewModel.newerWatchVersion.value)

        // Lowering version_m and fetching again is expected to leave newerMobileVersion empty. The
        // unchecked cast only lets ReviewAndConsentListener be passed as an
        // OnCompleteListener<Boolean>.
        RemoteConfigServer.parameters["version_m"] = "2.9.9"
        @Suppress("UNCHECKED_CAST")
        activity.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, ReviewAndConsentListener(activity, 1) as OnCompleteListener<Boolean>)
        TestHost.idleUntil { activity.viewModel.remoteMobileVersion.value == "2.9.9" }
        TestHost.idleUntil { true }
        assertEquals("", activity.viewModel.newerMobileVersion.value)
    }

    @Test
    fun finishedSyncAsksForAReviewAtMostOnceInThreeDays() {
        val prefs = app.getSharedPreferences("MySettings", Context.MODE_PRIVATE)
        val activity = launchSynced()
        // The first finished sync stamps lastReviewTime but must not log a review request.
        val firstStamp = prefs.getLong("lastReviewTime", 0)
        assertTrue(firstStamp > 0)
        assertFalse(ShadowLog.getLogs().any { it.msg == "[Review] Requesting review" })

        // The stamp is moved back four days (4*24*3600 s, times 1000L so the product is a Long),
        // past the three-day gap. Setting ready again is then expected to log the request.
        prefs.edit().putLong("lastReviewTime", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit()
        activity.viewModel.ready.value = true
        TestHost.idleUntil { ShadowLog.getLogs().any { it.msg == "[Review] Requesting review" } }
    }
}
