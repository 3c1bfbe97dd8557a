/*
 * Runs one of several MainActivity actions as a Kotlin Function1, chosen by the kind fixed at
 * construction: prompting for a Play review, starting a sync, sending the photos the watch lacks,
 * replying with the watch file list, and reacting to sync-state and version updates. Kinds 0–3
 * cast the argument to Boolean and act on one value of it, and the other kinds cast it to String.
 * Review prompts are spaced through the lastReviewTime preference. ReviewAndConsentListener stamps
 * that preference when a launched review flow completes. Each branch returns Unit.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.calterel.myphotowatchface.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.log.AppLog;
import app.log.Logger;

import static util.VersionsKt.compareVersions;

// ==================== 액티비티 참조 핸들러 ====================
public final class ActivityActionHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch that invoke runs. Any value other than 0–6, negatives included, falls to
     * the default branch, which handles the updated watch version.
     */
    public final int kind;
    public final MainActivity activity;

    public ActivityActionHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 acts only on false. A true value does nothing, and a null argument throws
                // NullPointerException on unboxing.
                if (!((Boolean) obj).booleanValue()) {
                    Logger logger = AppLog.INSTANCE;
                    logger.error("[Review] Need to request review");

                    MainActivity mainActivity = this.activity;
                    // 0 is the default when no review time has been stored yet.
                    long lastReviewTime = mainActivity.sharedPreferences.getLong("lastReviewTime", 0L);
                    // The first false value only stamps the current time, so no review is
                    // requested until a later call finds the window has passed.
                    if (lastReviewTime == 0) {
                        SharedPreferences sharedPreferences = mainActivity.sharedPreferences;
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putLong("lastReviewTime", System.currentTimeMillis());
                        edit.apply();
                    } else if (System.currentTimeMillis() - lastReviewTime >= 259200000) {
                        // 259200000 ms is 72 hours, which is three days. For example, with a stamp
                        // at time T, a call at T plus 2 days does nothing and a call at T plus 3
                        // days requests a review.
                        Context applicationContext = mainActivity.getApplicationContext();
                        // Falls back to the activity itself when the application context is null.
                        Context context = applicationContext == null ? mainActivity : applicationContext;
                        ReviewManager reviewManager = ReviewManagerFactory.create(context);

                        // Request the review flow from the Play Store service
                        // Once it is there, the review is launched and its completion stamps lastReviewTime.
                        logger.error("[Review] Requesting review");
                        reviewManager.requestReviewFlow().addOnCompleteListener(reviewFlow -> {
                            // An unsuccessful flow request is dropped without a message and
                            // lastReviewTime stays unchanged, so the next qualifying call tries
                            // again.
                            if (reviewFlow.isSuccessful()) {
                                reviewManager.launchReviewFlow(mainActivity, reviewFlow.getResult()).addOnCompleteListener(new ReviewAndConsentListener(mainActivity, 0));
                            }
                        });
                    }
                }

                return kotlin.Unit.INSTANCE;
            case 1:
                // Kind 1 starts the sync, which reads ready, and then clears ready.
                if (((Boolean) obj).booleanValue()) {
                    AppLog.INSTANCE.debug("[Sync] triggerSyncStart");
                    activity.startSyncIfConnected();
                    activity.getViewModel().ready.setValue(Boolean.FALSE);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    AppLog.INSTANCE.debug("[Sync] triggerSync");

                    // syncingFlag is cleared before the list is built, so it drops even when
                    // nothing needs sending.
                    activity.getViewModel().syncingFlag.setValue(Boolean.FALSE);
                    // existFiles에 없는 항목만 필터링
                    SyncViewModel viewModel = activity.getViewModel();
                    // Keeps the watchFiles order. For example, watchFiles [a, b, c] with
                    // existFiles [b] gives [a, c].
                    List<String> filterNew = viewModel.watchFiles.stream()
                            .filter(wf -> !viewModel.existFiles.contains(wf))
                            .collect(Collectors.toList());

                    AppLog.INSTANCE.debug("[Sync] >> send data one of " + filterNew.size() + " item: " + filterNew);

                    // Nothing to send when the watch lacks nothing.
                    if (!filterNew.isEmpty()) {
                        // Copies into an ArrayList, because Collectors.toList does not guarantee
                        // which List type it returns.
                        new PhotoSyncLauncher(new ArrayList<>(filterNew), activity).launch();
                    }
                }

                return kotlin.Unit.INSTANCE;
            case 3:
                if (((Boolean) obj).booleanValue()) {
                    AppLog.INSTANCE.debug("[Sync] triggerReply");
                    // replyRequested is cleared before the reply is built and sent.
                    activity.getViewModel().replyRequested.setValue(Boolean.FALSE);
                    // Comma-joined names, so [a.jpg, b.jpg] becomes "a.jpg,b.jpg", sent on the
                    // /sync-reply path.
                    String replyList = String.join(",", activity.getViewModel().watchFiles);
                    activity.sendWearMessage(replyList,"/sync-reply");
                }

                return kotlin.Unit.INSTANCE;
            case 4:
                String state = (String) obj;
                AppLog.INSTANCE.debug("[Sync] syncState: " + state);

                // A null state throws NullPointerException here and never reaches
                // updateSyncMenuItem.
                kotlin.jvm.internal.Intrinsics.checkNotNull(state);
                activity.updateSyncMenuItem(state);
                return kotlin.Unit.INSTANCE;
            case 5:
                String watchVersion = (String) obj;
                AppLog.INSTANCE.debug("[Sync] watchVersion: " + watchVersion);

                // Kind 5 uses only remoteWatchVersion and does not apply the received watchVersion. A null
                // remoteWatchVersion becomes "".
                String latestWatchVersion = activity.getViewModel().remoteWatchVersion.getValue();
                activity.applyVersionFilter(latestWatchVersion != null ? latestWatchVersion : "");
                return kotlin.Unit.INSTANCE;
            case 6:
                String updatedMobileVersion = (String) obj;
                AppLog.INSTANCE.error("[Sync] updatedMobileVersion: " + updatedMobileVersion);

                kotlin.jvm.internal.Intrinsics.checkNotNull(updatedMobileVersion);
                // newerMobileVersion shows the version only when compareVersions returns a positive result against
                // "3.0.0"; otherwise it is cleared.
                if (compareVersions(updatedMobileVersion, "3.0.0") > 0) {
                    // postValue, unlike the setValue calls in kinds 1–3, can be called from any
                    // thread and delivers the value on the main thread.
                    activity.getViewModel().newerMobileVersion.postValue(updatedMobileVersion);
                } else {
                    activity.getViewModel().newerMobileVersion.postValue("");
                }
                return kotlin.Unit.INSTANCE;
            default:
                String updatedWatchVersion = (String) obj;
                AppLog.INSTANCE.error("[Sync] updatedWatchVersion: " + updatedWatchVersion);

                kotlin.jvm.internal.Intrinsics.checkNotNull(updatedWatchVersion);
                // Unlike kind 5, this branch applies the version it received.
                activity.applyVersionFilter(updatedWatchVersion);
                return kotlin.Unit.INSTANCE;
        }
    }
}
