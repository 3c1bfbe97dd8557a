package app.sync;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import billing.BillingManager;

/**
 * consentInformation is a BillingManager or a ConsentInformation, depending on the constructor used. Callers must cast
 * to the matching type.
 */
public final class BillingHelper {
    public final Object consentInformation;

    /**
     * Volatile, so a value written by one thread is visible to readers on other threads.
     */
    public static volatile BillingHelper instance;

    public BillingHelper(BillingManager billingSource) {
        this.consentInformation = billingSource;
    }

    public BillingHelper(Context context) {
        ConsentInformation consentInformation1 = UserMessagingPlatform.getConsentInformation(context);
        this.consentInformation = consentInformation1;
    }

    public void queryPurchasesAsync(BillingResult result) {
        // Does nothing unless the setup answered OK.
        if (result.getResponseCode() == 0) {
            // Throws ClassCastException unless this helper was built with the BillingManager constructor.
            BillingManager billingSource = (BillingManager) consentInformation;
            PurchasesResponseListener listener = billingSource;
            billingSource.getBillingClient().queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener);
        }
    }

    /** The consent manager of the app: one per process. */
    public static BillingHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingHelper.class) {
                if (instance == null) {
                    instance = new BillingHelper(context);
                }
            }
        }
        return instance;
    }

    /** Updates the consent state and shows the consent form where one is required. */
    public void gatherConsent(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ((ConsentInformation) consentInformation).requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener), listener::onConsentFormDismissed);
    }

    public boolean getCanRequestAds() {
        return ((ConsentInformation) consentInformation).canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return ((ConsentInformation) consentInformation).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
