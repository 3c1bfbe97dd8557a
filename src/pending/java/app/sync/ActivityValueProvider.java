package app.sync;

import com.calterel.myphotowatchface.MainActivity;

public final class ActivityValueProvider extends C5.k_2 implements B5.a_2 {
    public final int kind;
    public final MainActivity activity;

    public ActivityValueProvider(MainActivity mainActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // B5.a_2
    public final Object invoke() {
        // Kind 0 returns activity.e(); every other kind returns activity.d().
        switch (kind) {
            case 0:
                return activity.e();
            default:
                return activity.d();
        }
    }
}
