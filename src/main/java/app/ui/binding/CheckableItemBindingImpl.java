/*
 * Turns itemState and enabledFlag into the row's views: a selected item shows the icon holder and
 * checks the box, and enabledFlag decides whether the checkbox is visible. Bit 0x1 gates the
 * itemState group, 0x2 gates the enabledFlag group and 0x4 gates both, which is why
 * executeBindings() tests the masks 0x5 and 0x6. The constructor maps the row, clears the tags and
 * calls invalidateAll(), so every binding starts with a pass queued.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.calterel.myphotowatchface.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.photo.ItemState;

public final class CheckableItemBindingImpl extends CheckableItemBinding {

    public CheckableItemBindingImpl(final View rootView) {
        // Four slots: 0 the root, 1 and 2 the tagged icon holder and checkbox, and 3 the icon
        // found by the id photo_icon.
        this(rootView, mapBindings(null, rootView, 4, null, viewIndexes));
    }
    private CheckableItemBindingImpl(final View rootView, final Object[] bindings) {
        super(rootView, (CheckBox) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[0]);
        this.iconHolder=(android.view.View)bindings[1];
        this.iconHolder.setTag(null);
        this.checkBox.setTag(null);
        this.root.setTag(null);
        setRootTag(rootView);
        // invalidateAll() replaces the -1 from the field initializer with 0x4, which lies in both
        // 0x5 and 0x6, so the first pass applies itemState and enabledFlag.
        invalidateAll();
    }
    public long dirtyFlags  =
            -1L;
    /**
     * Not exposed by CheckableItemBinding; its visibility follows the selection, in step with the
     * checkbox's checked state.
     */
    public final View iconHolder;
    // View ids mapped to their slot in the bound views array.
    public static final SparseIntArray viewIndexes  ;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.photo_icon, 3);
    }


    @Override
    public void executeBindings() {
        long jDirtyFlags=0
        ;
        synchronized(this){
            
                jDirtyFlags=this.dirtyFlags;
                // Clearing under the lock before the fields are read means an invalidateAll() made
                // during this pass leaves its bit for the next pass.
                this.dirtyFlags=0
                ;
        }
        ItemState itemstate  =itemState;
        java.lang.Boolean enabledValue  =enabledFlag
                ;
        boolean itemSelected  =
                false;
        int iconHolderVisibility  =
                0;
        int checkBoxVisibility  =
                0;
        boolean enabled  =
                false;

        // Example: under bit 0x4 with itemState.selected true, the holder becomes VISIBLE and the
        // box is checked; with false, the holder becomes INVISIBLE and the box is unchecked.
        if((jDirtyFlags&0x5L)!=0L){

                if(itemstate!=null){
                    itemSelected  =itemstate.selected
                    ;
                }
                if((jDirtyFlags&0x5L)!=0L){
                        if(itemSelected){
                                jDirtyFlags|=0x10L;
                        }else{
                                jDirtyFlags|=0x8L;
                        }
                }
                // INVISIBLE keeps the space; the value is copied out because checkBoxVisibility is
                // reused below for the checkbox.
                checkBoxVisibility=itemSelected?View.VISIBLE:View.INVISIBLE;
                iconHolderVisibility=checkBoxVisibility;
        }

        if((jDirtyFlags&0x6L)!=0L){

                // safeUnbox turns a null enabledFlag into false, so the checkbox stays INVISIBLE
                // until the flag is set to true.
                enabled=safeUnbox(enabledValue);
                if((jDirtyFlags&0x6L)!=0L){
                        if(enabled){
                                jDirtyFlags|=0x40L;
                        }else{
                                jDirtyFlags|=0x20L;
                        }
                }
                checkBoxVisibility=View.INVISIBLE;
                checkBoxVisibility=enabled?View.VISIBLE:checkBoxVisibility;
        }
        // The two groups apply independently: a pass with only 0x2 set skips this block and leaves
        // the icon holder and the checked state as they were, touching only the checkbox's
        // visibility.
        if((jDirtyFlags&0x5L)!=0L){
                this.iconHolder.setVisibility(iconHolderVisibility);
                CompoundButtonBindingAdapter.setChecked(this.checkBox,itemSelected);
        }
        if((jDirtyFlags&0x6L)!=0L){
                this.checkBox.setVisibility(checkBoxVisibility);
        }
    }

    /** Marks both variables changed and schedules a pass, as their generated setters would. */
    @Override
    public void invalidateAll() {
        synchronized(this){
                this.dirtyFlags=0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if(this.dirtyFlags!=0L){
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int i, final Object obj, final int j) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
