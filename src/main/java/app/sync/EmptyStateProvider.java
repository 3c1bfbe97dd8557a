/*
 * Function0 that returns the shared EmptyState singleton on every call.
 */
package app.sync;

public final class EmptyStateProvider implements kotlin.jvm.functions.Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return EmptyState.INSTANCE;
    }
}
