package app.sync;

/**
 * An observer wrapper which will be registered as an observer function which runs with the
 * new value.
 */
public final class ObserverWrapper implements androidx.lifecycle.D_2, C5.g_2 {
    public final int kind;
    public final B5.l_2 function;

    public ObserverWrapper(int kind, B5.l_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // androidx.lifecycle.D_2
    public final void b(Object obj) {
        switch (this.kind) {
            case 0:
                function.invoke(obj);
                break;
            default:
                function.invoke(obj);
                break;
        }
    }

    @Override // C5.g_2
    public final B5.l_2 a() {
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
                if (!(obj instanceof androidx.lifecycle.D_2) || !(obj instanceof C5.g_2)) {
                    return false;
                }
                return this.function.equals(((C5.g_2) obj).a());
            default:
                if (!(obj instanceof androidx.lifecycle.D_2) || !(obj instanceof C5.g_2)) {
                    return false;
                }
                return this.function.equals(((C5.g_2) obj).a());
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
