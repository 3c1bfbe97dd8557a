package app.ui.binding;

import android.util.SparseIntArray;
import com.calterel.myphotowatchface.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binds no values: seven views are listed by id for slots 1 to 7, and executeBindings() only clears pending
 * bits.
 */
public final class LoadingStateBindingImpl extends LoadingStateBinding {

    public LoadingStateBindingImpl(final View rootView, final ProgressBar progressBar, final TextView titleText, final TextView subtitleText, final TextView detailText, final ImageView statusIcon, final TextView countText) {
        super(rootView, progressBar, titleText, subtitleText, detailText, statusIcon, countText);
    }

    /** Slots: 0 the root, 1 the frame, 2 countText, 3 titleText, 4 statusIcon, 5 detailText, 6 progressBar, 7 subtitleText. */
    public LoadingStateBindingImpl(final View rootView) {
        this(rootView, mapBindings(null, rootView, 8, null, viewIndexes));
    }

    private LoadingStateBindingImpl(final View rootView, final Object[] bindings) {
        this(rootView, (ProgressBar) bindings[6], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5], (ImageView) bindings[4], (TextView) bindings[2]);
        setRootTag(rootView);
    }
    public long dirtyFlags  ;
    // View ids mapped to their slot in the bound views array.
    public static final SparseIntArray viewIndexes  ;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.sync_frame, 1);
        viewIndexes.put(R.id.sync_count, 2);
        viewIndexes.put(R.id.sync_title, 3);
        viewIndexes.put(R.id.sync_icon, 4);
        viewIndexes.put(R.id.sync_detail, 5);
        viewIndexes.put(R.id.progress_sync, 6);
        viewIndexes.put(R.id.sync_subtitle, 7);
    }


    @Override
    public void executeBindings() {
        synchronized(this){
                this.dirtyFlags=0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
                this.dirtyFlags=0x1L;
        }
        requestRebind();
    }

    /**
     * True while a bit is pending, until the next executeBindings() clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if(this.dirtyFlags!=0L){
                    return true;
            }
        }
        return false;
    }

    /**
     * No observed slots, so every change is refused.
     */
    @Override
    public boolean onFieldChange(final int i, final Object obj, final int j) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
