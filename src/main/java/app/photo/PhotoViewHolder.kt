/*
 * A grid cell keeps its binding, and a tap flips that item's selection. The listener then recounts
 * selected photos across the view model's whole list and pushes the count and the all-selected
 * flag. Finally it redraws the adapter and tells the screen.
 */
package app.photo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableItemBinding

class PhotoViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A tap toggles the photo's selection, enters selection mode and updates the count. */
class PhotoItemClickListener(private val binding: CheckableItemBinding, private val adapter: PhotoAdapter) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A cell with no bound item ignores taps.
        val item = binding.itemState ?: return
        val viewModel = adapter.viewModel
        item.selected = !item.selected
        val count = viewModel.photoItems.count { it.selected }
        viewModel.gridEnabled.value = true
        viewModel.photoCount.value = count
        // With 3 of 3 selected this becomes true; deselecting one makes it false.
        viewModel.photoSelected.value = count == viewModel.photoItems.size
        adapter.notifyDataSetChanged()
        adapter.fragmentBinding.onSelectionChanged()
    }
}
