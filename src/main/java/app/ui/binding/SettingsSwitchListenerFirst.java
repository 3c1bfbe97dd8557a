/*
 * Writes a switch's checked state into a view model source when data binding reports that the
 * switch changed. Kind 0 copies notifyEmailSwitch into hour24On, and any other kind copies
 * notifyPromoSwitch into compressImage. The view model is read from binding.viewModel at call
 * time, and nothing is written while it or its LiveData is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.sync.SyncViewModel;

public final class SettingsSwitchListenerFirst implements InverseBindingListener {
    public final int kind;
    public final SettingsBindingImpl binding;
    
    public SettingsSwitchListenerFirst(final SettingsBindingImpl binding, final int kind) {
        this.kind=kind;
        this.binding=binding;
    }

    // Writes the switch state back into the view model.
    @Override
    public void onChange() {
        switch(kind){
        case 0: {
                final SettingsBinding settings=binding;

                final boolean checked=settings.notifyEmailSwitch.isChecked();

                final SyncViewModel viewModel=settings.viewModel;

                if(viewModel!=null){

                        MutableLiveData hour24On=viewModel.hour24On;

                        if(hour24On!=null){
                                // setValue has to run on the main thread; the new value makes the
                                // source notify SettingsBindingImpl, which schedules a pass that
                                // sets the same state on the switch.
                                hour24On.setValue(checked);
                        }
                }
                return;
        }
        default: {
                final SettingsBinding settings=binding;

                final boolean checked=settings.notifyPromoSwitch.isChecked();

                final SyncViewModel viewModel=settings.viewModel;

                if(viewModel!=null){

                        MutableLiveData compressImage=viewModel.compressImage;

                        if(compressImage!=null){
                                compressImage.setValue(checked);
                        }
                }
                return;
        }
        }
    }
}
