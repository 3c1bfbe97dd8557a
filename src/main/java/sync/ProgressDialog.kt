package sync

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** Shown while picked photos are saved; the photo screen dismisses it when the import ends. */
class ProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
