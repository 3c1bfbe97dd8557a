/*
 * Adapts a Kotlin Function1 into a LiveData Observer that passes each new value straight to the
 * function. equals and hashCode go only through the wrapped function, so two wrappers around the
 * same function count as the same observer.
 */
package app.sync;

/**
 * An observer wrapper which will be registered as an observer function which runs with the
 * new value.
 */
public class ObserverWrapper implements androidx.lifecycle.Observer, kotlin.jvm.internal.FunctionAdapter {
    public final int kind;
    /**
     * Receives each changed value. It is also the only identity that equals and hashCode use.
     */
    public final kotlin.jvm.functions.Function1 function;

    public ObserverWrapper(int kind, kotlin.jvm.functions.Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The value is passed on unchanged, including null.
                function.invoke(obj);
                break;
            default:
                function.invoke(obj);
                break;
        }
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final kotlin.jvm.functions.Function1 getFunctionDelegate() {
        switch (kind) {
            case 0:
                return function;
            default:
                return function;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0:
                // Only an object that is both an Observer and a FunctionAdapter can match.
                // Comparison goes through the other object's delegate, so a wrapper of a different
                // class around the same function is also equal.
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                // Hashes the function alone, which keeps hashCode consistent with equals.
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
