/*
 * When the bound switch changes, its checked state is copied into the settings view model. If no
 * view model is bound yet, the change is dropped.
 */
package handler;

import androidx.databinding.InverseBindingListener;

import app.sync.SyncViewModel;
import app.ui.binding.SettingsBindingImpl;

/** Writes the D-day switch (notifyNewsSwitch) back into ddayOn. */
public final class ClickListenerHolder implements InverseBindingListener {
    public final SettingsBindingImpl binding;

    public ClickListenerHolder(SettingsBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        SyncViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            viewModel.ddayOn.setValue(binding.notifyNewsSwitch.isChecked());
        }
    }
}
