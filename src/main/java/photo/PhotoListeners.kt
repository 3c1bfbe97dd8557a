package photo

import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.sync.SyncViewModel
import com.calterel.myphotowatchface.R
import com.calterel.myphotowatchface.photo.PhotoFragment
import sync.ProgressDialog
import java.io.File

/** Back in selection mode leaves it; otherwise back goes on to the activity. */
class PhotoBackCallback(private val fragment: PhotoFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.getViewModel().gridEnabled.value == true) {
            fragment.clearSelection()
        } else {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}

/** Kind 0: the select-all box selects all or none. Kind 1: the FAB opens the photo picker. */
class PhotoClickListener(private val fragment: PhotoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.getViewModel().setAllSelected((view as CheckBox).isChecked)
                fragment.adapter.notifyDataSetChanged()
            }
            else -> fragment.photoPickerLauncher.launch("image/*")
        }
    }
}

/**
 * The picker's result (the photos to add) and the selection toolbar's item: nav_ignore drops the
 * selected photos from the phone's set (their files in photo/), which the next sync hands on.
 */
class PhotoMenuListener(private val fragment: PhotoFragment) :
    ActivityResultCallback<MutableList<Uri>>, Toolbar.OnMenuItemClickListener {
    override fun onActivityResult(result: MutableList<Uri>) {
        if (result.isNotEmpty()) fragment.addPhotos(ArrayList(result))
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.nav_ignore) return false
        val viewModel = fragment.getViewModel()
        val dataDir = fragment.requireContext().dataDir
        viewModel.photoItems.filter { it.selected }.forEach { File(dataDir, it.name).delete() }
        viewModel.loadPhotoItems(dataDir)
        viewModel.loadWatchFiles(dataDir)
        fragment.clearSelection()
        viewModel.ready.value = true
        return true
    }
}

/** Kind 0: the activity's SyncViewModel. Kind 1: the import's progress dialog. */
class ViewModelInitializer(private val fragment: PhotoFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ViewModelProvider(fragment.requireActivity())[SyncViewModel::class.java]
        else -> ProgressDialog(fragment.requireContext())
    }
}
