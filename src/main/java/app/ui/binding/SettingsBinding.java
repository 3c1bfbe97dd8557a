/*
 * Holds a root layout, nine text views and six switches as fields, along with the view model whose
 * values SettingsBindingImpl writes into the switches and reads back from them. The constructor
 * only stores the views. The subclass finds them in the inflated tree, and its executeBindings()
 * moves values between viewModel and the switches.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.sync.SyncViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    static {
        NO_FLAGS = 0;
    }
    
    /**
     * Each switch is tied in SettingsBindingImpl to one view model source: this one to hour24On,
     * notifyPushSwitch to batteryOn, notifyStatusSwitch to dateOn, notifyNewsSwitch to ddayOn,
     * notifyPromoSwitch to compressImage and notifyOtherSwitch to shuffleOn.
     */
    public final SwitchMaterial notifyEmailSwitch;
    public final SwitchMaterial notifyNewsSwitch;
    public final SwitchMaterial notifyOtherSwitch;
    public final SwitchMaterial notifyPromoSwitch;
    public final SwitchMaterial notifyPushSwitch;
    public final SwitchMaterial notifyStatusSwitch;
    public final ConstraintLayout layout;
    public final TextView addressText;
    public final TextView cityText;
    public final TextView countryText;
    public final TextView emailText;
    public final TextView nameText;
    public final TextView noteText;
    public final TextView phoneText;
    public final TextView statusText;
    public final TextView zipText;
    
    /**
     * Read once per executeBindings() pass and by the switch listeners; while null, listeners write nothing
     * back.
     */
    public SyncViewModel viewModel;

    public SettingsBinding(final View rootView, final ConstraintLayout layout, final TextView nameText, final TextView emailText, final TextView phoneText, final TextView addressText, final TextView cityText, final TextView zipText, final TextView countryText, final TextView noteText, final TextView statusText, final SwitchMaterial notifyEmailSwitch, final SwitchMaterial notifyPushSwitch, final SwitchMaterial notifyStatusSwitch, final SwitchMaterial notifyNewsSwitch, final SwitchMaterial notifyPromoSwitch, final SwitchMaterial notifyOtherSwitch) {
        // The 6 local slots match slots 0 to 5, which SettingsBindingImpl registers for the six
        // view model sources and accepts in onFieldChange.
        super(null, rootView, 6);
        this.layout = layout;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.cityText = cityText;
        this.zipText = zipText;
        this.countryText = countryText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.notifyEmailSwitch = notifyEmailSwitch;
        this.notifyPushSwitch = notifyPushSwitch;
        this.notifyStatusSwitch = notifyStatusSwitch;
        this.notifyNewsSwitch = notifyNewsSwitch;
        this.notifyPromoSwitch = notifyPromoSwitch;
        this.notifyOtherSwitch = notifyOtherSwitch;
    }
}
