package app.sync;

public final class GetCapabilityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final WearDataClient owner;

    public GetCapabilityContinuation(WearDataClient wearDataClient, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = wearDataClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets label's sign bit, then re-enters getCapability with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCapability(null, 0, this);
    }
}
