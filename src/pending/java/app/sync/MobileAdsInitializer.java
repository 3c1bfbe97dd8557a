package app.sync;

import U2.j0_2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.B7;
import com.google.android.gms.internal.ads.Da;
import com.google.android.gms.internal.ads.Jl;
import com.google.android.gms.internal.ads.c8;
import com.calterel.myphotowatchface.MainActivity;

import d2.C0_2;
import d2.D0_2;

/**
 * Coroutine body. d() builds a fresh instance through e() and runs h() with unit.
 */
public final class MobileAdsInitializer extends v5.h_2 implements B5.p_2 {
    public final MainActivity activity;

    public MobileAdsInitializer(MainActivity mainActivity, t5.d_2 completion) {
        super(2, completion);
        this.activity = mainActivity;
    }

    @Override // B5.p_2
    public final Object d(Object obj, Object obj2) {
        MobileAdsInitializer initializer = (MobileAdsInitializer) e((L5.y_2) obj, (t5.d_2) obj2);
        q5.l_2 unit = q5.l_2.a;
        initializer.h(unit);
        return unit;
    }

    @Override
    public final t5.d_2 e(Object obj, t5.d_2 completion) {
        return new MobileAdsInitializer(this.activity, completion);
    }

    @Override
    public final Object h(Object obj) {
        j0_2.b(obj);
        MainActivity mainActivity = this.activity;
        D0_2 manager = D0_2.d();
        R.g_2 listener = new R.g_2();
        // If manager.c is already set, the listener is only queued. If manager.d is set, the
        // status is read. Otherwise c is set here, so later calls take the first branch.
        synchronized (manager.a) {
            if (manager.c) {
                manager.b.add(listener);
                return q5.l_2.a;
            }
            if (manager.d) {
                synchronized (manager.e) {
                    // Throws unless manager.f is already set.
                    B2.o_2.k("MobileAds.initialize() must be called prior to getting initialization status.", manager.f != null);
                    try {
                        // Lets the compiler accept the RemoteException handler below
                        if (false) {
                            throw (RemoteException) null;
                        }
                        D0_2.a(manager.f.h());
                    } catch (RemoteException unused) {
                        // A RemoteException is logged and the method still returns unit.
                        h2.i.f("Unable to get Initialization status.");
                    }
                }
                return q5.l_2.a;
            }
            manager.c = true;
            manager.b.add(listener);
        }
        if (mainActivity == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        // All remaining setup runs while holding manager.e.
        synchronized (manager.e) {
            try {
                // Lets the compiler accept the RemoteException handler below
                if (false) {
                    throw (RemoteException) null;
                }
                manager.c(mainActivity);
                manager.f.H2(new Jl(manager, 1));
                manager.f.C0(new Da());
                manager.g.getClass();
                manager.g.getClass();
            } catch (RemoteException e9) {
                // Setup continues after this failure and still picks a thread to run the rest on.
                h2.i.j("MobileAdsSettingManager initialization failed", e9);
            }
            B7.a(mainActivity);
            // Each executor path needs both its own flag and B7.Ka. When neither pair holds,
            // manager.b runs on the calling thread.
            if (((Boolean) c8.a.p()).booleanValue() && ((Boolean) d2.r_2.d.c.a(B7.Ka)).booleanValue()) {
                h2.i.d("Initializing on bg thread");
                h2.b_2.a.execute(new C0_2(manager, mainActivity, 0));
            } else if (((Boolean) c8.b.p()).booleanValue() && ((Boolean) d2.r_2.d.c.a(B7.Ka)).booleanValue()) {
                h2.b_2.b.execute(new C0_2(manager, mainActivity, 1));
            } else {
                h2.i.d("Initializing on calling thread");
                manager.b(mainActivity);
            }
        }

        return q5.l_2.a;
    }
}
