package app.sync;

import R2.S_2;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.calterel.myphotowatchface.MainActivity;
import com.calterel.myphotowatchface.R;

import app.common.AppLog;

/**
 * Serves several callbacks. kind affects only e(); g() and onConsentUpdated ignore it.
 */
public final class ReviewAndConsentListener implements e.b_2, d3.c_2 {
    public final int kind;
    public final MainActivity activity;

    public ReviewAndConsentListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void g(Object obj) {
        // Unboxing throws NullPointerException if obj is null.
        boolean booleanValue = (Boolean) obj;
        MainActivity mainActivity = this.activity;
        if (booleanValue) {
            Toast.makeText(mainActivity, mainActivity.getString(R.string.drive_reauth_success), 0).show();
        } else {
            Toast.makeText(mainActivity, mainActivity.getString(R.string.drive_reauth_failed), 0).show();
        }
    }

    @Override
    public final void e(d3.p_2 task) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 1: {
                // Versions are stored and published only when task.l() is true.
                if (task.l()) {
                    M4.b_2 remoteConfig = mainActivity.remoteConfig;
                    String mobileVersion = remoteConfig.a("version_m");
                    String watchVersion = remoteConfig.a("version_w");
                    SharedPreferences sharedPreferences = mainActivity.sharedPreferences;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // Both versions are written to preferences before being pushed into textLine1
                    // and textLine2.
                    edit.putString("version_m", mobileVersion);
                    edit.putString("version_w", watchVersion);
                    edit.apply();

                    AppLog.logger.e("Remote Config fetchLatestVersion: " + mobileVersion + ", " + watchVersion);

                    mainActivity.getSettingsViewModel().textLine1.f(mobileVersion);
                    mainActivity.getSettingsViewModel().textLine2.f(watchVersion);
                }
                return;
            }
            // Every kind other than 1 stamps lastReviewTime. This restarts the three-day wait
            // checked in ActivityActionHandler.
            default: {
                AppLog.logger.e("[Review] Review request completed");
                SharedPreferences sharedPreferences = mainActivity.sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("lastReviewTime", System.currentTimeMillis());
                edit.apply();
                return;
            }
        }
    }

    /**
     * An error is only logged. The consent state is still checked, so ads can start even after a
     * form error.
     */
    public final void onConsentUpdated(R0.b_2 formError) {
        MainActivity mainActivity = this.activity;
        if (formError != null) {
            AppLog.logger.debug(formError.a + ": " + formError.b);
        }
        if (((S_2) mainActivity.googleMobileAdsConsentManager.consentInformation).a()) {
            mainActivity.initAds();
        }
        // The options menu is rebuilt only when b() returns 3.
        if (((S_2) mainActivity.googleMobileAdsConsentManager.consentInformation).b() == 3) {
            mainActivity.invalidateOptionsMenu();
        }
    }
}
