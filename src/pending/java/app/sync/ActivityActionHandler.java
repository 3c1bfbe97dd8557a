package app.sync;

import T2.F3_2;

import U2.b0_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Q_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.K1_2;
import com.calterel.myphotowatchface.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.common.AppLog;
import app.common.Logger;

// ==================== 액티비티 참조 핸들러 ====================
public final class ActivityActionHandler implements B5.l_2 {
    public final int kind;
    public final MainActivity activity;

    public ActivityActionHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    /**
     * kind selects the action. obj is a Boolean for kinds 0 to 3 and a String for all other kinds.
     */
    @Override // B5.l_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 acts only when the value is false.
                if (!((Boolean) obj).booleanValue()) {
                    Logger logger = AppLog.logger;
                    logger.e("[Review] Need to request review");

                    MainActivity mainActivity = this.activity;
                    long lastReviewTime = mainActivity.sharedPreferences.getLong("lastReviewTime", 0L);
                    // On the first request, the current time is only stored and no review is
                    // shown. This starts the waiting period.
                    if (lastReviewTime == 0) {
                        SharedPreferences sharedPreferences = mainActivity.sharedPreferences;
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putLong("lastReviewTime", System.currentTimeMillis());
                        edit.apply();
                    } else if (System.currentTimeMillis() - lastReviewTime >= 259200000) {
                        Context applicationContext = mainActivity.getApplicationContext();
                        // Falls back to the activity itself when there is no application context.
                        Context context = applicationContext == null ? mainActivity : applicationContext;
                        K1_2 reviewManager = new K1_2(new O3.g_2(context));

                        // Request the review flow from the Play Store service
                        O3.g_2 reviewService = (O3.g_2) reviewManager.b;
                        J0.a_2 playCoreLogger = O3.g_2.c;
                        playCoreLogger.c("requestInAppReview (%s)", new Object[]{reviewService.b});
                        P3.j connection = reviewService.a;
                        d3.p_2 reviewFlow;
                        // Without a connection, the review flow is a task that has already failed
                        // with status code -1.
                        if (connection == null) {
                            Object[] noArgs = new Object[0];
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e("PlayCore", J0.a_2.e(playCoreLogger.a,
                                        "Play Store app is either not installed or not the official version", noArgs));
                            }
                            Integer errorCode = -1;
                            HashMap errorMessages = Q3.a_2.a;
                            // The link suffix is added only when the code has an entry in the
                            // message map; otherwise the text after the colon is empty.
                            String message = String.format(Locale.getDefault(), "Review Error(%d): %s", errorCode,
                                    errorMessages.containsKey(errorCode)
                                    ? (String) errorMessages.get(errorCode)
                                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                    + (String) Q3.a_2.b.get(errorCode) + ")" : "");
                            Status status = new Status(-1, message, null, null);
                            reviewFlow = F3_2.d(new O3.a_2(status));
                        } else {
                            d3.h_2 taskSource = new d3.h_2();
                            O3.e_2 reviewCallback = new O3.e_2(reviewService, taskSource, taskSource);
                            // The request is posted to the connection's handler. reviewFlow is
                            // completed later through taskSource.
                            connection.a().post(new P3.g_2(connection, taskSource, taskSource, reviewCallback));
                            reviewFlow = taskSource.a;
                        }

                        logger.e("[Review] Requesting review");
                        reviewFlow.b(new J4.q_2(reviewManager, mainActivity, mainActivity, 8));
                    }
                }

                return q5.l_2.a;
            case 1:
                // Kind 1 clears ready before starting the sync.
                if (((Boolean) obj).booleanValue()) {
                    AppLog.logger.debug("[Sync] triggerSyncStart");
                    activity.getSettingsViewModel().ready.h(Boolean.FALSE);
                    activity.startSyncIfConnected();
                }
                return q5.l_2.a;
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    AppLog.logger.debug("[Sync] triggerSync");

                    // Kind 2 resets syncingFlag to false before computing what to send.
                    activity.getSettingsViewModel().syncingFlag.h(Boolean.FALSE);
                    // existFiles에 없는 항목만 필터링
                    SyncViewModel settingsViewModel = activity.getSettingsViewModel();
                    // Keeps the order and any duplicates of watchFiles. Example: watchFiles
                    // [a,b,c] with existFiles [b] gives [a,c].
                    List<String> filterNew = settingsViewModel.watchFiles.stream()
                            .filter(wf -> !settingsViewModel.existFiles.contains(wf))
                            .collect(Collectors.toList());

                    AppLog.logger.debug("[Sync] >> send data one of " + filterNew.size() + " item: " + filterNew);

                    // Runs even when filterNew is empty; PhotoSyncLauncher receives the list as
                    // computed.
                    L5.A_2.k(
                            Q_2.g(activity),
                            null,
                            new PhotoSyncLauncher(filterNew, activity, null),
                            3
                    );
                }

                return q5.l_2.a;
            case 3:
                if (((Boolean) obj).booleanValue()) {
                    AppLog.logger.debug("[Sync] triggerReply");
                    activity.getSettingsViewModel().failed.h(Boolean.FALSE);
                    // Builds one string from all watchFiles with "," as the separator, then sends
                    // it on the /sync-reply path.
                    String replyList = r5.g_2.o(activity.getSettingsViewModel().watchFiles, ",", null, null, null, 62);
                    activity.sendWearMessage(replyList,"/sync-reply");
                }

                return q5.l_2.a;
            case 4:
                String state = (String) obj;
                AppLog.logger.debug("[Sync] syncState: " + state);

                C5.j.b(state);
                activity.updateSyncMenuItem(state);
                return q5.l_2.a;
            case 5:
                String watchVersion = (String) obj;
                AppLog.logger.debug("[Sync] watchVersion: " + watchVersion);

                // Kind 5 uses only textLine2 and does not apply the received watchVersion. A null
                // textLine2 becomes "".
                String latestWatchVersion = (String) activity.getSettingsViewModel().textLine2.d();
                activity.applyVersionFilter(latestWatchVersion != null ? latestWatchVersion : "");
                return q5.l_2.a;
            case 6:
                String updatedMobileVersion = (String) obj;
                AppLog.logger.e("[Sync] updatedMobileVersion: " + updatedMobileVersion);

                C5.j.b(updatedMobileVersion);
                // textLine3 shows the version only when b0_2.a returns a positive result against
                // "3.0.0"; otherwise it is cleared.
                if (b0_2.a(updatedMobileVersion, "3.0.0") > 0) {
                    activity.getSettingsViewModel().textLine3.f(updatedMobileVersion);
                } else {
                    activity.getSettingsViewModel().textLine3.f("");
                }
                return q5.l_2.a;
            // Every kind from 7 up applies the received watch version directly.
            default:
                String updatedWatchVersion = (String) obj;
                AppLog.logger.e("[Sync] updatedWatchVersion: " + updatedWatchVersion);

                C5.j.b(updatedWatchVersion);
                activity.applyVersionFilter(updatedWatchVersion);
                return q5.l_2.a;
        }
    }
}
