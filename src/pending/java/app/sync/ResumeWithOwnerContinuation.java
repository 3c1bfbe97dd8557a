package app.sync;

public final class ResumeWithOwnerContinuation extends v5.c_2 {
    public int label;
    public Object result;
    public final WearDataClient owner;

    public ResumeWithOwnerContinuation(WearDataClient wearDataClient, v5.c_2 completion) {
        super(completion);
        this.owner = wearDataClient;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets label's sign bit, then re-enters getCapability2 with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCapability2(null, 0, this);
    }
}
