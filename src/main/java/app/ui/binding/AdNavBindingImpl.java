package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Nothing is bound, so b() only clears the pending bits.
 */
public final class AdNavBindingImpl extends AdNavBinding {

    public AdNavBindingImpl(final View rootView, final AdView adView, final ConstraintLayout layout, final BottomNavigationView bottomNav) {
        super(rootView, adView, layout, bottomNav);
    }

    /** Slots: 0 the root, 1 bottomNav, 2 adView. */
    public AdNavBindingImpl(final View rootView) {
        this(rootView, a0.i.e(rootView, 3, viewIndexes));
    }

    private AdNavBindingImpl(final View rootView, final Object[] bindings) {
        this(rootView, (AdView) bindings[2], (ConstraintLayout) bindings[0], (BottomNavigationView) bindings[1]);
        this.layout.setTag(null);
        j(rootView);
    }
    public long dirtyFlags  ;
    // View ids mapped to their slot in the bound views array.
    public static final SparseIntArray viewIndexes  ;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131296595, 1);
        viewIndexes.put(2131296326, 2);
    }


    /**
     * No views depend on any bit, so clearing is all a pass has to do.
     */
    @Override
    public void b() {
        synchronized(this){
                this.dirtyFlags=0L;
        }
    }

    /**
     * True while any bit is pending, until the next b() clears it.
     */
    @Override
    public boolean c() {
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
    public boolean f(final Object obj, final int i, final int j) {
        return false;
    }
}
