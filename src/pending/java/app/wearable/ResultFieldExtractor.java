/*
 * Pulls one field out of a y2.m_2 result, with kind choosing which one: the capability snapshot,
 * the nodes, the request id, or the list items. The four shared instances cover kinds 0 to 3.
 */
package app.wearable;

public final class ResultFieldExtractor implements B2.n_2 {
    public static final ResultFieldExtractor FIRST = new ResultFieldExtractor(0);
    public static final ResultFieldExtractor SECOND = new ResultFieldExtractor(1);
    public static final ResultFieldExtractor THIRD = new ResultFieldExtractor(2);
    public static final ResultFieldExtractor FOURTH = new ResultFieldExtractor(3);
    public final int kind;

    public ResultFieldExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(y2.m_2 result) {
        // Each branch casts without a check, so a result of the wrong class for the kind throws
        // ClassCastException. Any kind above 2 reads a ListResult.
        switch (this.kind) {
            case 0:
                return ((CapabilityResult) result).capability;
            case 1:
                return ((NodesResult) result).nodes;
            case 2:
                // The int request id is boxed to an Integer here.
                return ((StatusOnlyResult) result).requestId;
            default:
                return ((ListResult) result).items;
        }
    }
}
