/*
 * Mirrors three LiveData sources of the view model onto the list screen. gridEnabled shows or
 * hides emptyText and selectAllBox, photoCount becomes the text of emptyText, and photoSelected
 * sets whether selectAllBox is checked. Each source is registered in its own slot, so a change
 * reaches onFieldChange with that slot and sets bit 0x1, 0x2 or 0x4; the next executeBindings()
 * then redoes only the views tied to that bit. The viewModel field is read only inside
 * executeBindings(), so a newly assigned view model is used by whichever groups the next pass
 * refreshes; invalidateAll() makes that all three.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.calterel.myphotowatchface.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.sync.SyncViewModel;

public final class ListScreenBindingImpl extends ListScreenBinding  {

    public ListScreenBindingImpl(final View rootView, final FloatingActionButton fab, final ConstraintLayout layout, final RecyclerView recyclerView, final TextView emptyText, final Toolbar photoToolbar, final CheckBox selectAllBox) {
        super(rootView, fab, layout, recyclerView, emptyText, photoToolbar, selectAllBox);
    }

    /** Slots: 0 root, 1 emptyText and 2 selectAllBox (tagged), 3 photoToolbar, 4 recyclerView, 5 fab. */
    public ListScreenBindingImpl(final View rootView) {
        this(rootView, mapBindings(null, rootView, 6, null, viewIndexes));
    }

    private ListScreenBindingImpl(final View rootView, final Object[] bindings) {
        this(rootView, (FloatingActionButton) bindings[5], (ConstraintLayout) bindings[0], (RecyclerView) bindings[4], (TextView) bindings[1], (Toolbar) bindings[3], (CheckBox) bindings[2]);
        this.emptyText.setTag(null);
        this.selectAllBox.setTag(null);
        setRootTag(rootView);
        // invalidateAll() sets 0x10, which lies in every mask of executeBindings(), so the first
        // pass observes the three sources and binds both views.
        invalidateAll();
    }
    /**
     * Bits 0x1, 0x2 and 0x4 follow slots 0 to 2, and 0x10 asks for every group.
     */
    public long dirtyFlags  ;
    // View ids mapped to their slot in the bound views array.
    public static final SparseIntArray viewIndexes  ;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.photo_toolbar, 3);
        viewIndexes.put(R.id.photo_list, 4);
        viewIndexes.put(R.id.fab, 5);
    }


    @Override
    public void executeBindings() {
        long jDirtyFlags=0
        ;
        // Copy and clear the pending bits under the same lock onFieldChange uses, so a bit set during this
        // pass survives for the next one.
        synchronized(this){
            
                jDirtyFlags=this.dirtyFlags;
                this.dirtyFlags=0
                ;
        }
        // Read once, so every group in this pass uses the same view model even if the field is
        // replaced while the pass runs.
        SyncViewModel syncviewmodel  =viewModel;
        boolean allSelected  =
                false;
        int selectionVisibility  =
                0;
        java.lang.String photoCountText  =
                
                null;
        android.widget.TextView textView  =emptyText;

        // 0x1f joins all the masks below, so when no bit is set no source is touched and no view
        // changes.
        if((jDirtyFlags&0x1fL)!=0L){

                // Example: a gridEnabled change sets 0x1, which lies in 0x19 but not in 0x1a or
                // 0x1c, so only this block runs.
                if((jDirtyFlags&0x19L)!=0L){

                        MutableLiveData gridEnabled  =
                                
                                null;
                        if(syncviewmodel!=null){
                            gridEnabled  =syncviewmodel.gridEnabled;
                        }
                    // Registering on every pass lets a replaced view model's LiveData take over
                    // slot 0; with no view model, null is passed, which clears the slot.
                    updateLiveDataRegistration(0, gridEnabled);


                    boolean zGridEnabled=safeUnbox(gridEnabled!=null?(Boolean)gridEnabled.getValue():null);
                    if((jDirtyFlags&0x19L)!=0L){
                            if(zGridEnabled){
                                    jDirtyFlags|=0x40L;
                            }else{
                                    jDirtyFlags|=0x20L;
                            }
                    }
                    // A flag that is not true takes both views out of the layout.
                    selectionVisibility=zGridEnabled?View.VISIBLE:View.GONE;
                }

                if((jDirtyFlags&0x1aL)!=0L){

                        MutableLiveData photoCount  =
                                
                                null;
                        if(syncviewmodel!=null){
                            photoCount  =syncviewmodel.photoCount;
                        }
                    updateLiveDataRegistration(1, photoCount);


                    // Example: a count of 12 gives "12". With no view model or no value,
                    // String.valueOf receives a null Integer and the text becomes "null".
                    photoCountText = ""
                            + 
                            String.valueOf(photoCount!=null?(Integer)photoCount.getValue():null);
                }

                if((jDirtyFlags&0x1cL)!=0L){

                        MutableLiveData photoSelected  =
                                
                                null;
                        if(syncviewmodel!=null){
                            photoSelected  =syncviewmodel.photoSelected;
                        }
                    updateLiveDataRegistration(2, photoSelected);


                    // A null value, or no view model, leaves selectAllBox unchecked.
                    allSelected=safeUnbox(photoSelected!=null?(Boolean)photoSelected.getValue():null);
                }
        }
        // Views are set only for the groups whose bits are in this pass, so a photoCount change
        // (0x2 alone) rewrites the text but leaves the visibility and the checkbox as they were.
        if((jDirtyFlags&0x1aL)!=0L){
                TextViewBindingAdapter.setText(textView,photoCountText);
        }
        if((jDirtyFlags&0x19L)!=0L){
                // emptyText is driven from two sources: its text from photoCount and its
                // visibility from gridEnabled.
                this.emptyText.setVisibility(selectionVisibility);
                selectAllBox.setVisibility(selectionVisibility);
        }
        if((jDirtyFlags&0x1cL)!=0L){
                CompoundButtonBindingAdapter.setChecked(selectAllBox,allSelected);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
                // Replaces any pending bits with 0x10, which still covers every group.
                this.dirtyFlags=0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit waits for executeBindings().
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

    @Override
    public boolean onFieldChange(final int i, final Object obj, final int j) {
        // i is the slot given to updateLiveDataRegistration. Only a j of 0 ORs in the slot's bit
        // and returns true, which lets the base class schedule a rebind; any other pair returns
        // false and leaves the bits unchanged.
        switch(i){
        case 0: {
                MutableLiveData liveData=(MutableLiveData)obj;
                if(j==0){
                        boolean result=false;
                        synchronized(this){
                                this.dirtyFlags|=0x1L;
                                result=true;
                        }
                        return result;
                }
        break;
        }

        case 1: {
                MutableLiveData liveData=(MutableLiveData)obj;
                if(j==0){
                        boolean result=false;
                        synchronized(this){
                                this.dirtyFlags|=0x2L;
                                result=true;
                        }
                        return result;
                }
        break;
        }

        case 2: {
                MutableLiveData liveData=(MutableLiveData)obj;
                if(j==0){
                        boolean result=false;
                        synchronized(this){
                                this.dirtyFlags|=0x4L;
                                result=true;
                        }
                        return result;
                }
        break;
        }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
