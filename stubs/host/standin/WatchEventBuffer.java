/*
 * Part of the stand-in watch (see SimulatedWatch.kt): a DataEventBuffer over the watch's own
 * events, built without a DataHolder (ShadowDataEventBuffer skips the real constructor).
 */
package standin;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WatchEventBuffer extends DataEventBuffer {
    private final List<DataEvent> events;

    public WatchEventBuffer(List<DataEvent> events) {
        super(null);
        this.events = new ArrayList<>(events);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }

    @Override
    public Iterator<DataEvent> singleRefIterator() {
        return events.iterator();
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isClosed() {
        return false;
    }
}
