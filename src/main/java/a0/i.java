package a0;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * The decompiled code's name for ViewDataBinding: b, c and f are executeBindings,
 * hasPendingBindings and onFieldChange; e, i, k, h, j and a forward to mapBindings, safeUnbox,
 * updateLiveDataRegistration, requestRebind, setRootTag and notifyPropertyChanged; d is the root.
 */
public abstract class i extends ViewDataBinding {
    public static final int w = Build.VERSION.SDK_INT;

    public final View d;

    protected i(View root, int localFieldCount) {
        super(null, root, localFieldCount);
        this.d = root;
    }

    public abstract void b();

    public abstract boolean c();

    public abstract boolean f(Object object, int localFieldId, int fieldId);

    public static Object[] e(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    public static boolean i(Boolean value) {
        return safeUnbox(value);
    }

    public final boolean k(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    public final void h() {
        requestRebind();
    }

    public final void j(View view) {
        setRootTag(view);
    }

    public final void a(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    @Override
    protected void executeBindings() {
        b();
    }

    @Override
    public boolean hasPendingBindings() {
        return c();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return f(object, localFieldId, fieldId);
    }

    @Override
    public void invalidateAll() {
        h();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
