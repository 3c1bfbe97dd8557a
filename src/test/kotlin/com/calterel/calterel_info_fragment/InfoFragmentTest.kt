/*
 * Starts MainActivity, navigates to the info screen and taps each action, checking the intent,
 * toast or dialog that each produces. openInfo dismisses the what's-new dialog if launch showed
 * one and drains intents started earlier. That way click sees only the intent from its own tap.
 */
package com.calterel.calterel_info_fragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import app.sync.InfoDialogFragment
import com.calterel.myphotowatchface.MainActivity
import com.calterel.myphotowatchface.R
import com.calterel.myphotowatchface.TestHost
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InfoFragmentTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    private fun openInfo(): MainActivity {
        TestHost.start(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        activity.supportFragmentManager.findFragmentByTag("UpdateDialogFragment")?.let { (it as InfoDialogFragment).dismissNow() }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_info)
        TestHost.idleUntil { true }
        // Empties the queue of activities started before the screen opened.
        while (shadowOf(activity).nextStartedActivity != null) continue
        return activity
    }

    /**
     * Taps the view, idles the main looper and returns the next started intent, or null if none.
     */
    private fun MainActivity.click(id: Int): Intent? {
        findViewById<View>(id).performClick()
        TestHost.idleUntil { true }
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun infoScreenActions() {
        val activity = openInfo()
        assertEquals(app.getString(R.string.app_name), activity.findViewById<TextView>(R.id.info_app_name).text.toString())
        assertEquals("3.0.0", activity.findViewById<TextView>(R.id.info_version).text.toString())

        val chooser = activity.click(R.id.info_share)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Sharing is wrapped in a chooser, and the inner intent carries the share message at the
        // start of its text.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.share_message)))

        assertEquals("https://www.photoface.example/100/#faq?utm_source=app&utm_medium=info", activity.click(R.id.info_faq)!!.dataString)
        assertEquals("market://details?id=com.example.photoface", activity.click(R.id.info_rate)!!.dataString)

        // checkActivities(true) makes a start fail when nothing resolves the intent, so the mail
        // tap records no intent and shows a toast instead. The check is turned off again right
        // after.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertEquals(null, activity.click(R.id.info_mail))
        assertEquals(app.getString(R.string.mailto_intent), ShadowToast.getTextOfLatestToast())
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)

        // This tap opens the what's-new dialog under the same tag openInfo cleared.
        activity.click(R.id.info_whats_new)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") is InfoDialogFragment)

        activity.click(R.id.info_privacy)
        // The privacy options form is not available here, so the tap only shows a toast.
        assertEquals("Privacy options form is not available.", ShadowToast.getTextOfLatestToast())

        // No purchase completes in the test, so the premium flag stays false and the ad view stays
        // visible.
        activity.click(R.id.info_premium)
        assertFalse(app.getSharedPreferences("iap", Context.MODE_PRIVATE).getBoolean("premium", false))
        assertEquals(View.VISIBLE, activity.findViewById<AdView>(R.id.ad_view).visibility)
    }
}
