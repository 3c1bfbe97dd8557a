/*
 * Feeds a photo grid from the view model's photoItems list, which supplies the count, the stable
 * ids and the data for each row. Each row's image is loaded by Glide from a file in the app's data
 * directory. Every created row gets a click listener that holds its binding and this adapter.
 */
package app.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sync.SyncViewModel
import app.ui.binding.CheckableItemBinding
import app.ui.binding.PhotoFragmentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calterel.myphotowatchface.photo.PhotoFragment
import java.io.File

class PhotoAdapter(fragment: PhotoFragment, val viewModel: SyncViewModel, val fragmentBinding: PhotoFragmentBinding) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater

    init {
        // Stable ids come from each item's id, which lets RecyclerView keep views matched to items
        // across changes; the ids must be unique for that to hold.
        setHasStableIds(true)
        this.inflater =
            fragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getItemCount(): Int {
        return viewModel.photoItems.size
    }

    override fun getItemId(i: Int): Long {
        return viewModel.photoItems[i].id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is PhotoViewHolder) {
            val binding = holder.binding
            binding.itemState = viewModel.photoItems[i]
            // The grid-enabled flag is read only on bind, so a change to it shows only after the
            // row is bound again.
            binding.enabledFlag = viewModel.gridEnabled.value
            // Invalidating and executing the pending bindings right away applies the new values
            // now rather than on the next frame.
            binding.invalidateAll()
            binding.executePendingBindings()

            // The file is found by the item's name under dataDir, and with no disk caching no
            // decoded copy is written to Glide's disk cache.
            Glide.with(inflater.context)
                .asDrawable()
                .load(File(inflater.context.dataDir, viewModel.photoItems[i].name))
                .transform(CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.iconView)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The view type is ignored, so every row uses the same checkable item layout.
        val binding: CheckableItemBinding = CheckableItemBinding.inflate(inflater, viewGroup, false)
        binding.root.setOnClickListener(PhotoItemClickListener(binding, this))
        return PhotoViewHolder(binding)
    }
}
