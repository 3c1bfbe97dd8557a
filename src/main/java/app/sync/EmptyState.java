package app.sync;

import androidx.lifecycle.viewmodel.CreationExtras;

/** No extras: what the activity's view-model lazy hands to the factory. */
public final class EmptyState {
    public static final CreationExtras INSTANCE = CreationExtras.Empty.INSTANCE;

    private EmptyState() {
    }
}
