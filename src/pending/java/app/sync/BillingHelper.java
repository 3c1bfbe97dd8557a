package app.sync;

import R2.M;
import R2.S_2;

import Z2.u0_2;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.o0_2;

/**
 * consentInformation is a g0.o_2 or an S_2, depending on the constructor used. Callers must cast
 * to the matching type.
 */
public final class BillingHelper {
    public final Object consentInformation;

    /**
     * Volatile, so a value written by one thread is visible to readers on other threads.
     */
    public static volatile BillingHelper instance;

    public static final Z2.z_2 EMPTY_CACHE = new Z2.z_2(8);

    public BillingHelper(g0.o_2 billingSource) {
        this.consentInformation = billingSource;
    }

    public BillingHelper(Context context) {
        S_2 consentInformation1 = (S_2) ((M) R2.b_2.c(context).g).a_3();
        this.consentInformation = consentInformation1;
    }

    public void queryPurchasesAsync(h1.c_2 result) {
        // Does nothing unless result.a is 0.
        if (result.a == 0) {
            // Throws ClassCastException unless this helper was built with the g0.o_2 constructor.
            g0.o_2 billingSource = (g0.o_2) consentInformation;
            J4.r_2 listener = new J4.r_2(billingSource, 21);
            h1.a_2 billingClient = (h1.a_2) billingSource.d;
            billingClient.getClass();
            // If billingClient.b() is false, h1.t_2.k is logged through t and passed to the
            // listener. The method then returns.
            if (!billingClient.b()) {
                h1.c_2 errorResult = h1.t_2.k;
                billingClient.t(2, 9, errorResult);
                com.google.android.gms.internal.play_billing.y_2 ignored = com.google.android.gms.internal.play_billing.B_2.b;
                listener.d(errorResult, com.google.android.gms.internal.play_billing.S_2.e);
                return;
            }
            if (TextUtils.isEmpty("inapp")) {
                o0_2.f("BillingClient", "Please provide a valid product type.");
                h1.c_2 errorResult = h1.t_2.f;
                billingClient.t(50, 9, errorResult);
                com.google.android.gms.internal.play_billing.y_2 ignored = com.google.android.gms.internal.play_billing.B_2.b;
                listener.d(errorResult, com.google.android.gms.internal.play_billing.S_2.e);
                return;
            }
            // When h1.a_2.f returns null, the error from billingClient.g() is logged through t and
            // handed to the listener.
            if (h1.a_2.f(new u0_2(billingClient, 8, listener), 30000L, new Z4.p_2(billingClient, 17, listener), billingClient.r(), billingClient.j()) == null) {
                h1.c_2 errorResult = billingClient.g();
                billingClient.t(25, 9, errorResult);
                com.google.android.gms.internal.play_billing.y_2 ignored = com.google.android.gms.internal.play_billing.B_2.b;
                listener.d(errorResult, com.google.android.gms.internal.play_billing.S_2.e);
            }
        }
    }
}
