/*
 * Shows a dialog with a transparent background whose content follows three LiveData values of the
 * activity-scoped SyncViewModel: sync state, progress ratio and progress visibility. Each value
 * has its own observer, which is given this fragment. The binding exists from onCreateDialog until
 * onDestroyView clears it, and setLoadingVisible relies on it being set.
 */
package app.sync

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.LoadingStateBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ProgressDialogFragment : DialogFragment() {

    var binding: LoadingStateBinding? = null
    val viewModel: SyncViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Because the view model is scoped to the activity, these are the same values the host
        // activity and its other fragments see.
        viewModel.syncState.observe(this, SyncDialogObserver(this))
        viewModel.progressRatio.observe(this, ProgressDialogObserver(this))
        viewModel.progressVisible.observe(this, LoadingDialogObserver(this))
        val hostActivity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = MaterialAlertDialogBuilder(hostActivity)
        val inflater = layoutInflater
        binding = LoadingStateBinding.inflate(inflater, null, false)
        // makes sure the lazily created view model exists
        viewModel
        builder.setView(binding!!.root)
        val dialog = builder.create()
        // With a transparent window background only the inflated layout shows, without the
        // dialog's default surface.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onDestroyView() {
        // The animation is stopped before the view is torn down so it does not keep running.
        if (binding!!.statusIcon.drawable is AnimatedVectorDrawable) {
            (binding!!.statusIcon.drawable as AnimatedVectorDrawable).stop()
        }
        super.onDestroyView()
        binding = null
    }

    fun setLoadingVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding!!.progressBar.visibility = visibility
        // The subtitle text is copied from the view model on each call rather than observed.
        binding!!.subtitleText.text = viewModel.progressText
        binding!!.subtitleText.visibility = visibility
    }
}
