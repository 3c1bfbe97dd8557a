/*
 * Holder that keeps one MainActivity reference in a final field.
 */
package app.sync;

import com.calterel.myphotowatchface.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
