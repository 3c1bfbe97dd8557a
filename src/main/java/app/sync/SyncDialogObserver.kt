/*
 * Turns values from three LiveData streams into updates of the progress dialog owned by a
 * ProgressDialogFragment. The constructor's kind picks the stream: 0 means the connection state
 * string, 1 the progress ratio, and anything else whether the progress bar shows. Each branch
 * writes straight into the owner's binding, and some also read the owner's viewModel. So every
 * call needs a live binding, and `!!` throws while it is null. The two factory functions at the
 * end build the kind 1 and kind 2 observers.
 */
package app.sync

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import app.log.AppLog
import com.calterel.myphotowatchface.R

/**
 * The kind fixes the cast in invoke: kind 0 needs a String, kind 1 an Int, any other kind a
 * Boolean. A value of the wrong type throws ClassCastException. The default of 0 makes a bare
 * constructor call a state observer.
 */
class SyncDialogObserver(private val owner: ProgressDialogFragment, private val kind: Int = 0) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as String?
                AppLog.debug("[Sync] Dialog syncState changed: $state")
                // A null state throws here. A string other than the three handled ones matches no
                // branch, so the dialog is left unchanged.
                when (state!!) {
                    "disconnected" -> {
                        owner.binding!!.countText.text = owner.getString(R.string.disconnected)
                        owner.binding!!.titleText.text = owner.getString(R.string.device_not_connected)
                        owner.binding!!.detailText.text = owner.getString(R.string.description_not_connected)
                        // The running progress animation is stopped before the icon is replaced
                        // with the error image.
                        if (owner.binding!!.statusIcon.drawable is AnimatedVectorDrawable) {
                            (owner.binding!!.statusIcon.drawable as AnimatedVectorDrawable).stop()
                        }
                        owner.binding!!.statusIcon.setImageResource(R.drawable.ic_sync_error)
                        owner.binding!!.statusIcon.visibility = View.VISIBLE

                        owner.setLoadingVisible(false)
                    }
                    "connected" -> {
                        owner.binding!!.countText.text = owner.getString(R.string.connected)
                        owner.binding!!.titleText.text = owner.getString(R.string.device_connected)
                        owner.binding!!.detailText.text = owner.viewModel.deviceModel
                        if (owner.binding!!.statusIcon.drawable is AnimatedVectorDrawable) {
                            (owner.binding!!.statusIcon.drawable as AnimatedVectorDrawable).stop()
                        }
                        // A connected device shows no icon, only its name in the detail text,
                        // which comes from viewModel.deviceModel.
                        owner.binding!!.statusIcon.visibility = View.GONE

                        owner.setLoadingVisible(false)
                    }
                    "syncing" -> {
                        owner.binding!!.countText.text = owner.getString(R.string.syncing)
                        owner.binding!!.titleText.text = owner.getString(R.string.sync_files)
                        owner.binding!!.detailText.text = owner.getString(R.string.description_sync)
                        owner.binding!!.statusIcon.setImageResource(R.drawable.ic_sync)
                        owner.binding!!.statusIcon.visibility = View.VISIBLE
                        owner.binding!!.statusIcon.setImageResource(R.drawable.avd_progress)
                        // The type check means start() runs only when the image just set is an
                        // AnimatedVectorDrawable.
                        if (owner.binding!!.statusIcon.drawable is AnimatedVectorDrawable) {
                            (owner.binding!!.statusIcon.drawable as AnimatedVectorDrawable).start()
                        }

                        owner.setLoadingVisible(true)
                    }
                }
            }
            1 -> {
                val ratio = value as Int
                AppLog.debug("[Sync] Dialog progressRatio changed: $ratio")
                owner.binding!!.progressBar.progress = ratio

                // The loading view shows only while both conditions hold. For example, ratio 40
                // with progressVisible true shows it, while ratio 100, or a null or false
                // progressVisible, hides it.
                if (ratio < 100 && owner.viewModel.progressVisible.value == true) {
                    owner.setLoadingVisible(true)
                } else {
                    owner.setLoadingVisible(false)
                }
            }
            else -> {
                val visible = value as Boolean
                AppLog.debug("[Sync] Dialog progressVisible changed: $visible")
                // The value is already a non-null Boolean after the cast, so this compares true
                // and false only.
                owner.binding!!.progressBar.visibility = if (visible == true) View.VISIBLE else View.GONE
            }
        }
    }
}

/** SyncDialogObserver's kind 1: the progress ratio. */
fun ProgressDialogObserver(owner: ProgressDialogFragment) = SyncDialogObserver(owner, 1)

/** SyncDialogObserver's kind 2: whether the progress shows. */
fun LoadingDialogObserver(owner: ProgressDialogFragment) = SyncDialogObserver(owner, 2)
