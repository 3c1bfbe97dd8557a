/*
 * Copies a switch's checked state into the view model: kind 0 moves notifyPushSwitch into
 * batteryOn, and every other kind moves notifyOtherSwitch into shuffleOn. The view model is looked
 * up through binding.viewModel on each call rather than held, and a null view model or a null
 * LiveData makes the call a no-op.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.sync.SyncViewModel;

public final class SettingsSwitchListenerSecond implements InverseBindingListener {
    public final int kind;
    public final SettingsBindingImpl binding;
    
    public SettingsSwitchListenerSecond(final SettingsBindingImpl binding, final int kind) {
        this.kind=kind;
        this.binding=binding;
    }

    // Writes the switch state back into the view model.
    @Override
    public void onChange() {
        // Example: kind 1 is not 0, so it takes the default branch, and a checked
        // notifyOtherSwitch stores true in shuffleOn.
        switch(kind){
        case 0: {
                final SettingsBinding settings=binding;

                final boolean checked=settings.notifyPushSwitch.isChecked();

                final SyncViewModel viewModel=settings.viewModel;

                if(viewModel!=null){

                        MutableLiveData batteryOn=viewModel.batteryOn;

                        if(batteryOn!=null){
                                batteryOn.setValue(checked);
                        }
                }
                return;
        }
        default: {
                final SettingsBinding settings=binding;

                final boolean checked=settings.notifyOtherSwitch.isChecked();

                final SyncViewModel viewModel=settings.viewModel;

                if(viewModel!=null){

                        MutableLiveData shuffleOn=viewModel.shuffleOn;

                        if(shuffleOn!=null){
                                shuffleOn.setValue(checked);
                        }
                }
                return;
        }
        }
    }
}
