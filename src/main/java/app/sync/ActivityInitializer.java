/*
 * Acts as a Kotlin Function0 whose kind picks its work. Kind 0 builds a WearDataClient bound to
 * the activity. Any other kind shows the drive-canceled toast, hides the banner and returns Unit.
 */
package app.sync;

import android.widget.Toast;

import com.calterel.myphotowatchface.MainActivity;
import com.calterel.myphotowatchface.R;

public final class ActivityInitializer implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MainActivity activity;

    public ActivityInitializer(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                return new WearDataClient(mainActivity);
            default:
                MainActivity mainActivity2 = this.activity;
                // Toast.makeText needs a thread with a Looper, such as the main thread.
                Toast.makeText(mainActivity2, mainActivity2.getString(R.string.drive_canceled), Toast.LENGTH_SHORT).show();
                mainActivity2.hideBanner();
                return kotlin.Unit.INSTANCE;
        }
    }
}
