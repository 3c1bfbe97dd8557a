package app.sync;

public final class ResumeWithOwnerContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final WearDataClient owner;

    public ResumeWithOwnerContinuationC(WearDataClient wearDataClient, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = wearDataClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets label's sign bit, then re-enters sendMessage2 with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendMessage2(null, null, null, this);
    }
}
