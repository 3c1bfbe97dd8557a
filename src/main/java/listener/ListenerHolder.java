/*
 * When the bound switch changes, its checked state is copied into the settings view model. If no
 * view model is bound yet, the change is dropped.
 */
package listener;

import androidx.databinding.InverseBindingListener;

import app.sync.SyncViewModel;
import app.ui.binding.SettingsBindingImpl;

/** Writes the date switch (notifyStatusSwitch) back into dateOn. */
public final class ListenerHolder implements InverseBindingListener {
    public final SettingsBindingImpl binding;

    public ListenerHolder(SettingsBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        SyncViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            viewModel.dateOn.setValue(binding.notifyStatusSwitch.isChecked());
        }
    }
}
