/*
 * Exposes the checkbox, icon and root of one inflated photo_item row, together with two inputs,
 * enabledFlag and itemState. CheckableItemBindingImpl turns these inputs into the checkbox's
 * visibility, its checked state and the icon holder's visibility.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.photo.ItemState;
import com.calterel.myphotowatchface.R;

public abstract class CheckableItemBinding extends ViewDataBinding {
    
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final ConstraintLayout root;
    
    /**
     * Both are read in CheckableItemBindingImpl.executeBindings(); a null itemState counts as not selected.
     */
    public Boolean enabledFlag;
    /**
     * Both are plain fields, so assigning either sets no pending bit by itself; the views change
     * only after invalidateAll() and the pass that follows it.
     */
    public ItemState itemState;

    public CheckableItemBinding(final View rootView, final CheckBox checkBox, final ImageView iconView, final ConstraintLayout root) {
        // Passes 0 slots; the implementation's onFieldChange always returns false.
        super(null, rootView, 0);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.root = root;
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CheckableItemBindingImpl(inflater.inflate(R.layout.photo_item, parent, attachToParent));
    }
}
