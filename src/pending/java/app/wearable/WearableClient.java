package app.wearable;

import android.content.Context;

public final class WearableClient extends y2.f_2 {

    // Every variant uses the same API and options.
    public WearableClient(Context context, y2.e_2 settings, int variant) {
        super(context, f3.i.a, f3.h_2.b, settings);
    }

    /**
     * Lets a caller supply the API and options instead of the fixed ones.
     */
    public WearableClient(Context context, h.n_2 api, y2.b_2 options, y2.e_2 settings) {
        super(context, api, options, settings);
    }
}
