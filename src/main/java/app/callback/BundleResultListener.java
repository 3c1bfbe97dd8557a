/*
 * Callback contract that receives a Bundle together with a text value.
 */
package app.callback;

import android.os.Bundle;

public interface BundleResultListener
{
    void onResult(Bundle bundle, String text);
}
