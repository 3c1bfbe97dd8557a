/*
 * Supplies the two inputs a ViewModelProvider is built from, reading them from MainActivity only
 * when invoke runs rather than at construction.
 */
package app.sync;

import com.calterel.myphotowatchface.MainActivity;

public final class ActivityValueProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MainActivity activity;

    public ActivityValueProvider(MainActivity mainActivity, int kind) {
        // The Lambda base takes the arity, which is 0 here to match the no-argument invoke of
        // Function0.
        super(0);
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 returns the activity's view-model store; every other kind returns its factory.
        switch (kind) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelProviderFactory();
        }
    }
}
