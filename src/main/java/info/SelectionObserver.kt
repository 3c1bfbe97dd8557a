package info

import com.calterel.myphotowatchface.photo.PhotoFragment
import sync.ProgressDialog

/** Observes the view model's loading flag: once an import ends, the progress goes and the grid reloads. */
class SelectionObserver(val kind: Int, private val fragment: PhotoFragment) : (Boolean?) -> Unit {
    override fun invoke(loaded: Boolean?) {
        if (loaded != true || fragment.binding == null) return
        if (fragment.progressDialog.isInitialized()) (fragment.progressDialog.value as ProgressDialog).dismiss()
        fragment.getViewModel().loadPhotoItems(fragment.requireContext().dataDir)
        fragment.adapter.notifyDataSetChanged()
    }
}
