/*
 * Handles three kinds of outcome for MainActivity. A reauthorization result becomes a success or
 * failure toast. A completed task either copies the Remote Config version values into preferences
 * and the view model, or stamps lastReviewTime. A consent update may start ads and rebuild the
 * options menu. ActivityActionHandler kind 0 reads lastReviewTime to keep review requests at least
 * three days apart.
 */
package app.sync;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.calterel.myphotowatchface.MainActivity;
import com.calterel.myphotowatchface.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.activity.result.ActivityResultCallback;

import app.log.AppLog;

/**
 * Serves several callbacks. kind affects only onComplete(); onActivityResult() and onConsentUpdated ignore it.
 */
public final class ReviewAndConsentListener implements ActivityResultCallback<Boolean>, OnCompleteListener {
    public final int kind;
    public final MainActivity activity;

    public ReviewAndConsentListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        // Unboxing a null result would throw NullPointerException.
        boolean booleanValue = (Boolean) obj;
        MainActivity mainActivity = this.activity;
        if (booleanValue) {
            Toast.makeText(mainActivity, mainActivity.getString(R.string.drive_reauth_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mainActivity, mainActivity.getString(R.string.drive_reauth_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            // Kind 1 reads the version_m and version_w Remote Config values and keeps the same key
            // names in preferences.
            case 1: {
                // Versions are stored and published only when the task succeeded.
                if (task.isSuccessful()) {
                    FirebaseRemoteConfig remoteConfig = mainActivity.remoteConfig;
                    String mobileVersion = remoteConfig.getString("version_m");
                    String watchVersion = remoteConfig.getString("version_w");
                    SharedPreferences sharedPreferences = mainActivity.sharedPreferences;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // Both versions are written to preferences before being pushed into remoteMobileVersion
                    // and remoteWatchVersion.
                    edit.putString("version_m", mobileVersion);
                    edit.putString("version_w", watchVersion);
                    // apply updates the in-memory preferences at once and writes them to disk
                    // asynchronously.
                    edit.apply();

                    AppLog.INSTANCE.error("Remote Config fetchLatestVersion: " + mobileVersion + ", " + watchVersion);

                    // postValue hands each value to the main thread, so observers see them after
                    // this callback returns.
                    mainActivity.getViewModel().remoteMobileVersion.postValue(mobileVersion);
                    mainActivity.getViewModel().remoteWatchVersion.postValue(watchVersion);
                }
                return;
            }
            // Every kind except 1 stamps the current time whether or not the task succeeded. A
            // failed review launch therefore still starts a new three-day wait.
            default: {
                AppLog.INSTANCE.error("[Review] Review request completed");
                SharedPreferences sharedPreferences = mainActivity.sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("lastReviewTime", System.currentTimeMillis());
                edit.apply();
                return;
            }
        }
    }

    public final void onConsentUpdated(FormError formError) {
        MainActivity mainActivity = this.activity;
        if (formError != null) {
            // The error is only logged, and processing continues so that ads and the menu still
            // follow the current consent state.
            AppLog.INSTANCE.debug(formError.getErrorCode() + ": " + formError.getMessage());
        }
        // The consentInformation field must hold a ConsentInformation, or this cast throws
        // ClassCastException. initAds runs only when consent allows ad requests.
        if (((ConsentInformation) mainActivity.googleMobileAdsConsentManager.consentInformation).canRequestAds()) {
            mainActivity.initAds();
        }
        // The options menu is rebuilt only when privacy options are required.
        if (((ConsentInformation) mainActivity.googleMobileAdsConsentManager.consentInformation).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            mainActivity.invalidateOptionsMenu();
        }
    }
}
