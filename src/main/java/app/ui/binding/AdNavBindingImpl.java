/*
 * Finds the three views of an inflated activity_main tree and passes them to AdNavBinding: the
 * root lands in slot 0 by its binding tag, and the other two land by id through viewIndexes. No
 * value is bound, so the dirty bits only track whether a pass is pending: invalidateAll() sets one
 * bit and requests a rebind, and executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import com.calterel.myphotowatchface.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Nothing is bound, so executeBindings() only clears the pending bits.
 */
public final class AdNavBindingImpl extends AdNavBinding {

    public AdNavBindingImpl(final View rootView, final AdView adView, final ConstraintLayout layout, final BottomNavigationView navView) {
        super(rootView, adView, layout, navView);
    }

    /** Slots: 0 the root, 1 navView, 2 adView. */
    public AdNavBindingImpl(final View rootView) {
        this(rootView, mapBindings(null, rootView, 3, null, viewIndexes));
    }

    private AdNavBindingImpl(final View rootView, final Object[] bindings) {
        this(rootView, (AdView) bindings[2], (ConstraintLayout) bindings[0], (BottomNavigationView) bindings[1]);
        // Clears the binding tag on the root layout once it has been captured; setRootTag then
        // links the root view to this binding.
        this.layout.setTag(null);
        setRootTag(rootView);
    }
    /**
     * Starts at 0, so hasPendingBindings() is false until invalidateAll() runs.
     */
    public long dirtyFlags  ;
    // View ids mapped to their slot in the bound views array.
    public static final SparseIntArray viewIndexes  ;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.nav_view, 1);
        viewIndexes.put(R.id.ad_view, 2);
    }


    @Override
    public void executeBindings() {
        synchronized(this){
                this.dirtyFlags=0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings() and hasPendingBindings() use, so each
        // of them sees a whole long value.
        synchronized(this){
                this.dirtyFlags=0x1L;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending, until the next executeBindings() clears it.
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
     * No slot is registered, so there is no change to accept and every call reports false.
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
