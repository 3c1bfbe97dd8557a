package app.sync;

import androidx.lifecycle.Q_2;

import com.calterel.myphotowatchface.MainActivity;

import app.common.AppLog;
import app.common.Logger;

public final class PeriodicSyncChecker implements Runnable {
    public final MainActivity activity;

    public PeriodicSyncChecker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger logger = AppLog.logger;
        MainActivity mainActivity = this.activity;
        // Logs syncStateSource on every tick, including when no reset is needed.
        logger.verbose("[Sync] Periodic Checking..." + mainActivity.getSettingsViewModel().syncStateSource.d());

        // Resets a "syncing" state that has lasted over 10000 ms (10 s) since lastSyncMillis. The
        // check reads syncStateSource but writes syncState.
        if (C5.j.a(mainActivity.getSettingsViewModel().syncStateSource.d(), "syncing") && System.currentTimeMillis() - mainActivity.getSettingsViewModel().lastSyncMillis > 10000) {
            logger.i("[Sync] Syncing timeout, Reset state to connected");
            mainActivity.getSettingsViewModel().syncState.f("connected");
        }

        L5.A_2.k(Q_2.g(mainActivity), null, new ConnectionCheckLambda(mainActivity, null), 3);
        // Reposts itself every 2000 ms, so checks keep running until the callback is removed from
        // mainHandler.
        mainActivity.mainHandler.postDelayed(this, 2000);
    }
}
