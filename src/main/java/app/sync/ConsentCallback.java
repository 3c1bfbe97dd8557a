/*
 * Routes the dismissal of a consent form by kind. Kind 0 forwards the FormError to a
 * ReviewAndConsentListener's onConsentUpdated. Any other kind treats target as a MainActivity and
 * shows the error message as a toast when an error is present.
 */
package app.sync;

import android.widget.Toast;

import com.calterel.myphotowatchface.MainActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener
{
    public final int kind;
    /**
     * Typed as Object because its class depends on kind. A mismatch throws ClassCastException when
     * the form is dismissed.
     */
    public final Object target;

   public ConsentCallback(Object target, int kind)
   {
      this.kind = kind;
      this.target = target;
   }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        switch (this.kind) {
            case 0:
                ReviewAndConsentListener listener = (ReviewAndConsentListener) this.target;
                listener.onConsentUpdated(formError);
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                if (formError != null) {
                    Toast.makeText(mainActivity, formError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
