package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import model.ItemState;

public abstract class CheckableItemBinding extends a0.i {
    
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final ConstraintLayout root;
    
    /**
     * Both are read in CheckableItemBindingImpl.b(); a null itemState counts as not selected.
     */
    public Boolean enabledFlag;
    public ItemState itemState;

    public CheckableItemBinding(final View rootView, final CheckBox checkBox, final ImageView iconView, final ConstraintLayout root) {
        // Passes 0 slots; the implementation's f always returns false.
        super(rootView, 0);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.root = root;
    }
}
