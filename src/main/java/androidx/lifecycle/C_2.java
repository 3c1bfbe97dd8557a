package androidx.lifecycle;

/**
 * The decompiled code's name for MutableLiveData: d, e, f and h are getValue, observe, postValue
 * and setValue.
 */
public class C_2<T> extends MutableLiveData<T> {
    public C_2(T value) {
        super(value);
    }

    public C_2() {
        super();
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void f(T value) {
        postValue(value);
    }

    public void h(T value) {
        setValue(value);
    }
}
