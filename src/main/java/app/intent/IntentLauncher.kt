package app.intent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import timber.log.Timber

/** Starts an activity from any context, as a new task; an intent that nothing handles is logged. */
class IntentLauncher(private val context: Context, val kind: Int = 8) {
    fun launch(intent: Intent) {
        try {
            context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Timber.w("No activity for $intent")
        }
    }
}
