package binding

import app.ui.binding.PhotoFragmentBinding
import com.calterel.myphotowatchface.photo.PhotoFragment

/** Hands the adapter's selection changes to the photo screen's toolbar and FAB. */
class PhotoAdapterListener(private val fragment: PhotoFragment, val kind: Int) : PhotoFragmentBinding {
    override fun onSelectionChanged() = fragment.updateSelectionUi()
}
