package callbacks;

import app.sync.ObserverWrapper;

/** The settings screen's name for ObserverWrapper. */
public final class ObserverAdapter extends ObserverWrapper {
    public ObserverAdapter(int kind, kotlin.jvm.functions.Function1 function) {
        super(kind, function);
    }
}
