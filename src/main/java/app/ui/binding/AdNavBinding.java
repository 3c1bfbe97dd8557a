/*
 * Holds the ad banner, the bottom navigation bar and the root layout of an inflated activity_main
 * tree as fields. inflate() builds the tree and hands it to AdNavBindingImpl, which finds the
 * three views and fills these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calterel.myphotowatchface.R;

public abstract class AdNavBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    static {
        NO_FLAGS = 0;
    }
    
    public final AdView adView;
    public final BottomNavigationView navView;
    public final ConstraintLayout layout;

    public AdNavBinding(final View rootView, final AdView adView, final ConstraintLayout layout, final BottomNavigationView navView) {
        // Passes 0 slots; AdNavBindingImpl.onFieldChange accepts no slot and always returns false.
        super(null, rootView, 0);
        this.adView = adView;
        this.layout = layout;
        this.navView = navView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout parameters until the caller adds
     * it to a container.
     */
    public static AdNavBinding inflate(LayoutInflater inflater) {
        return new AdNavBindingImpl(inflater.inflate(R.layout.activity_main, null, false));
    }
}
