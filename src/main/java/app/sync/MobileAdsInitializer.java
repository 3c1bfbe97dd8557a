/*
 * Runs as a coroutine step that initializes the Google Mobile Ads SDK with MainActivity as the
 * context. It has no suspension points, so invokeSuspend finishes in one pass and returns Unit.
 */
package app.sync;

import com.google.android.gms.ads.MobileAds;
import com.calterel.myphotowatchface.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of initAds. invoke() builds a fresh instance through create() and runs invokeSuspend() with unit.
 */
public final class MobileAdsInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MobileAdsInitializer(MainActivity mainActivity, Continuation completion) {
        // Arity 2 matches the (scope, continuation) call of Function2.
        super(2, completion);
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // create returns a new instance on each call, so every run gets its own continuation
        // state.
        MobileAdsInitializer initializer = (MobileAdsInitializer) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new MobileAdsInitializer(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any SDK work starts.
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        // Initializes the SDK with the activity as the context and passes no completion listener.
        MobileAds.initialize(mainActivity);
        return Unit.INSTANCE;
    }
}
