package app.sync;

import com.calterel.myphotowatchface.MainActivity;

import app.log.AppLog;
import app.log.Logger;

public final class PeriodicSyncChecker implements Runnable {
    public final MainActivity activity;

    public PeriodicSyncChecker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger logger = AppLog.INSTANCE;
        MainActivity mainActivity = this.activity;
        // Logs syncState on every tick, including when no reset is needed.
        logger.verbose("[Sync] Periodic Checking..." + mainActivity.getViewModel().syncState.getValue());

        // Resets a "syncing" state that has lasted over 10000 ms (10 s) since lastSyncMillis.
        if (kotlin.jvm.internal.Intrinsics.areEqual(mainActivity.getViewModel().syncState.getValue(), "syncing") && System.currentTimeMillis() - mainActivity.getViewModel().lastSyncMillis > 10000) {
            logger.info("[Sync] Syncing timeout, Reset state to connected");
            mainActivity.getViewModel().syncState.postValue("connected");
        }

        new ConnectionCheckLambda(mainActivity).launch();
        // Reposts itself every 2000 ms, so checks keep running until the callback is removed from
        // mainHandler.
        mainActivity.mainHandler.postDelayed(this, 2000);
    }
}
