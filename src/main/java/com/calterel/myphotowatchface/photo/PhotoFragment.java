package com.calterel.myphotowatchface.photo;

import C5.j;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.ListScreenBinding;
import app.ui.binding.ListScreenBindingImpl;
import binding.PhotoAdapterListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calterel.myphotowatchface.R;

import info.SelectionObserver;

import java.io.File;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import l0.u_2;

import app.sync.ObserverWrapper;
import app.photo.PhotoAdapter;
import photo.PhotoBackCallback;
import photo.PhotoClickListener;
import photo.PhotoMenuListener;
import photo.ViewModelInitializer;

import sync.ProgressDialog;
import app.sync.SyncViewModel;
import timber.log.Timber;

/**
 * Both lazily create their value on first getValue(); getViewModel() wraps the first.
 */
public final class PhotoFragment extends u_2 {
    public ListScreenBinding binding;
    public PhotoAdapter adapter;
    public PhotoBackCallback callback;
    public final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer(this, 0));
    public final Lazy progressDialog = LazyKt.lazy(new ViewModelInitializer(this, 1));
    public final ActivityResultLauncher<String> photoPickerLauncher;

    /**
     * All launcher registration happens here because it must precede fragment creation.
     */
    public PhotoFragment() {
        PhotoMenuListener resultCallback = new PhotoMenuListener(this);

        // Registration is only allowed before the fragment is created
        this.photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), resultCallback);
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        j.e(inflater, "inflater");
        int sdkInt = ListScreenBinding.w;
        // 2131492914: photo list layout
        ListScreenBinding listScreenBinding = (ListScreenBinding) DataBindingUtil.inflate(inflater, 2131492914, container, false);
        this.binding = listScreenBinding;
        j.b(listScreenBinding);
        SyncViewModel boundViewModel = getViewModel();
        ListScreenBindingImpl bindingImpl = (ListScreenBindingImpl) listScreenBinding;
        bindingImpl.viewModel = boundViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.a(3);
        bindingImpl.h();

        // 1. Сначала загружаем данные
        File dataDir = P().getDataDir();
        j.d(dataDir, "getDataDir(...)");
        getViewModel().loadPhotoItems(dataDir);

        // 2. Создаем адаптер
        PhotoAdapterListener photoAdapterListener = new PhotoAdapterListener(this, 1);
        this.adapter = new PhotoAdapter(this, getViewModel(), photoAdapterListener);

        // 3. Назначаем адаптер RecyclerView
        ListScreenBinding listScreenBinding2 = this.binding;
        j.b(listScreenBinding2);
        PhotoAdapter photoAdapter = this.adapter;
        // The adapter was assigned just above; this branch only guards against a null field.
        if (photoAdapter == null) {
            j.i("adapter");
            throw null;
        }
        listScreenBinding2.recyclerView.setAdapter(photoAdapter);

        // 4. Настраиваем LayoutManager
        ListScreenBinding listScreenBinding3 = this.binding;
        j.b(listScreenBinding3);
        listScreenBinding3.recyclerView.setLayoutManager(new GridLayoutManager(O(), 3));

        // 5. Подписываемся на изменения списка
        getViewModel().loading.e(r(), new ObserverWrapper(0, new SelectionObserver(2, this)));

        // 6. Возвращаем корневой View
        a0.i viewBinding = this.binding;
        j.b(viewBinding);
        View view = viewBinding.d;
        j.d(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void D() {
        // The selection is cleared while the binding still exists, because updateSelectionUi()
        // asserts a non-null binding.
        clearSelection();
        this.K = true;
        this.binding = null;
    }

    @Override
    public final void E() {
        this.K = true;
        PhotoBackCallback photoBackCallback = this.callback;
        // The callback is set in z(), so this throws if the fragment was never attached.
        if (photoBackCallback == null) {
            j.i("callback");
            throw null;
        }
        // The list is copy-on-write, so a cancel() that removes itself during the loop cannot
        // break iteration.
        photoBackCallback.remove();
    }

    @Override
    public final void H() {
        this.K = true;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(P());
        j.d(analytics, "getInstance(...)");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Photo Frag");
        analytics.logEvent("screen_view", bundle);
    }

    @Override
    public final void L(View view) {
        j.e(view, "view");
        a0.i viewBinding = this.binding;
        j.b(viewBinding);
        // When the owner changes, the observer leaves the previous lifecycle before joining the
        // new one. That way, only the current view lifecycle drives the binding.
        viewBinding.setLifecycleOwner(r());

        ListScreenBinding listScreenBinding = this.binding;
        j.b(listScreenBinding);
        listScreenBinding.selectAllToggleButton.setOnClickListener(new PhotoClickListener(this, 0));

        ListScreenBinding listScreenBinding2 = this.binding;
        j.b(listScreenBinding2);
        listScreenBinding2.fab.setOnClickListener(new PhotoClickListener(this, 1));

        ListScreenBinding listScreenBinding3 = this.binding;
        j.b(listScreenBinding3);
        // The menu is cleared before inflating, so a recreated view does not get duplicate items.
        listScreenBinding3.photoToolbar.getMenu().clear();

        ListScreenBinding listScreenBinding4 = this.binding;
        j.b(listScreenBinding4);
        // 2131623938: toolbar menu resource
        listScreenBinding4.photoToolbar.inflateMenu(2131623938);

        ListScreenBinding listScreenBinding5 = this.binding;
        j.b(listScreenBinding5);
        listScreenBinding5.photoToolbar.setOnMenuItemClickListener(new PhotoMenuListener(this));

        // The toolbar and FAB are synced with the current selection state when the view is
        // created.
        updateSelectionUi();
    }

    /**
     * The list must not be null, because size() is called before anything else.
     */
    public final void addPhotos(ArrayList arrayList) {
        // Both counts are read before syncPhotos() runs, which may change watchFiles. The logged
        // total is the sum: 3 picked plus 5 existing gives "to 8".
        int size = arrayList.size();
        int size2 = getViewModel().watchFiles.size();

        ((ProgressDialog) this.progressDialog.getValue()).show();

        Timber.d("Start append photos");

        getViewModel().loading.h(Boolean.FALSE);

        Context context = P();
        SyncViewModel viewModel = getViewModel();
        ContentResolver contentResolver = context.getContentResolver();
        j.d(contentResolver, "getContentResolver(...)");

        File dataDir = context.getDataDir();
        j.d(dataDir, "getDataDir(...)");
        viewModel.syncPhotos(contentResolver, arrayList, dataDir);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(P());
        j.d(analytics, "getInstance(...)");
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "config_photo");
        String str = "to " + (size + size2);
        j.e(str, "value");
        bundle.putString("item_name", str);
        bundle.putString("content_type", "changed");
        analytics.logEvent("select_item", bundle);
    }

    public final SyncViewModel getViewModel() {
        return (SyncViewModel) this.viewModel.getValue();
    }

    /**
     * This needs the adapter, so it must run after B() has created it.
     */
    public final void clearSelection() {
        getViewModel().gridEnabled.h(Boolean.FALSE);
        getViewModel().setAllSelected(false);
        PhotoAdapter photoAdapter = this.adapter;
        if (photoAdapter == null) {
            j.i("adapter");
            throw null;
        }
        photoAdapter.notifyDataSetChanged();
        updateSelectionUi();
    }

    /**
     * This requires a live binding. The toolbar and the FAB are always shown exclusively of each
     * other.
     */
    public final void updateSelectionUi() {
        boolean selectionMode = j.a(getViewModel().gridEnabled.d(), Boolean.TRUE);

        ListScreenBinding binding = this.binding;
        j.b(binding);

        View toolbarView = binding.photoToolbar;
        j.d(toolbarView, "photoToolbar");
        // The ignore item and the toolbar are visible only in selection mode.
        toolbarView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);

        binding.photoToolbar.getMenu().findItem(R.id.nav_ignore).setVisible(selectionMode);

        View fabView = binding.fab;
        j.d(fabView, "fab");
        fabView.setVisibility(!selectionMode ? View.VISIBLE : View.GONE);

        if (selectionMode) {
            binding.photoToolbar.animate().translationY(0f).alpha(1f).setDuration(200L);
        } else {
            binding.photoToolbar.animate()
                    .translationY(-(float) binding.photoToolbar.getHeight())
                    .alpha(0f)
                    .setDuration(200L);
        }
    }

    @Override
    public final void z(Context context) {
        j.e(context, "context");
        super.z(context);

        this.callback = new PhotoBackCallback(this);

        // The callback is created before registration, so E() can cancel it later. Registering
        // with this fragment as owner scopes the callback to its lifecycle.
        OnBackPressedDispatcher dispatcher = this.O().getOnBackPressedDispatcher();

        // Регистрируем колбэк
        PhotoBackCallback cb = this.callback;
        if (cb == null) {
            j.i("callback");
            throw null;
        }

        dispatcher.addCallback(this, cb);
    }
}
