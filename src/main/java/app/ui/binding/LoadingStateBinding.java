/*
 * Holds the progress bar, the status icon and the title, subtitle, detail and count text views of
 * an inflated dialog_sync layout as fields. inflate() passes the view tree to
 * LoadingStateBindingImpl, which finds these views by id. No value is bound into them, so any
 * text, image or progress has to be set on the fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calterel.myphotowatchface.R;

public abstract class LoadingStateBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    static {
        NO_FLAGS = 0;
    }
    
    public final TextView countText;
    public final TextView detailText;
    public final ImageView statusIcon;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final TextView titleText;

    public LoadingStateBinding(final View rootView, final ProgressBar progressBar, final TextView titleText, final TextView subtitleText, final TextView detailText, final ImageView statusIcon, final TextView countText) {
        // Passes 0 slots; LoadingStateBindingImpl.onFieldChange refuses every change, so executeBindings() never updates
        // these views.
        super(null, rootView, 0);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusIcon = statusIcon;
        this.countText = countText;
    }

    /**
     * When attachToParent is false, a non-null parent only supplies layout parameters, and the
     * returned binding's root is not yet inside it.
     */
    public static LoadingStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LoadingStateBindingImpl(inflater.inflate(R.layout.dialog_sync, parent, attachToParent));
    }
}
