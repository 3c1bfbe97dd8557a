package app.task

import android.os.Handler
import android.os.Looper

/** Runs a block on the main thread after what is running now. */
object TaskRunner {
    private val main = Handler(Looper.getMainLooper())

    fun run(block: () -> Unit) {
        main.post(block)
    }
}
