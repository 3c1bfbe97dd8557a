package app.sync;

/**
 * Always returns the shared EmptyState.INSTANCE and creates no new state.
 */
public final class EmptyStateProvider implements B5.a_2 {
    @Override // B5.a_2
    public final Object invoke() {
        return EmptyState.INSTANCE;
    }
}
