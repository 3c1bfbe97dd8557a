package app.sync;

public final class SendMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final WearDataClient owner;

    public SendMessageContinuation(WearDataClient wearDataClient, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = wearDataClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets label's sign bit, then re-enters sendMessageToNode with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendMessageToNode(null, null, null, this);
    }
}
