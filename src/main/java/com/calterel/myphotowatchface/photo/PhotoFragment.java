/*
 * Shows the app's photo list as a three-column grid bound to a lazily obtained SyncViewModel, and
 * switches between a selection toolbar and a floating action button. onCreateView inflates the
 * binding, loads existing items from the app data directory and installs the adapter, and
 * onViewCreated then wires the click and menu listeners and applies the starting selection state.
 * addPhotos shows a progress dialog, hands a list of items and the content resolver to the view
 * model for syncing, and logs an analytics event. A back-press callback is created and registered
 * in onAttach and removed in onDetach.
 */
package com.calterel.myphotowatchface.photo;

import kotlin.jvm.internal.Intrinsics;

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
import androidx.databinding.ViewDataBinding;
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

import androidx.fragment.app.Fragment;

import app.sync.ObserverWrapper;
import app.photo.PhotoAdapter;
import photo.PhotoBackCallback;
import photo.PhotoClickListener;
import photo.PhotoMenuListener;
import photo.ViewModelInitializer;

import sync.ProgressDialog;
import app.sync.SyncViewModel;
import timber.log.Timber;

public final class PhotoFragment extends Fragment {
    /**
     * Non-null only from onCreateView until the end of onDestroyView; every use asserts it is
     * non-null, so calling the UI methods outside that window throws.
     */
    public ListScreenBinding binding;
    /**
     * Created in onCreateView; clearSelection, and so onDestroyView, throw if it was never set.
     */
    public PhotoAdapter adapter;
    public PhotoBackCallback callback;
    /**
     * Both lazies use the same initializer class and differ only by the selector argument; each
     * value is built on first getValue() and then reused.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer(this, 0));
    public final Lazy progressDialog = LazyKt.lazy(new ViewModelInitializer(this, 1));
    public final ActivityResultLauncher<String> photoPickerLauncher;

    public PhotoFragment() {
        // The same listener type also serves as the toolbar's menu item listener in onViewCreated.
        PhotoMenuListener resultCallback = new PhotoMenuListener(this);

        // Registration is only allowed before the fragment is created
        this.photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), resultCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        ListScreenBinding listScreenBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo, container, false);
        this.binding = listScreenBinding;
        Intrinsics.checkNotNull(listScreenBinding);
        SyncViewModel boundViewModel = getViewModel();
        // The view model is written straight into the implementation's field, so the dirty bit and
        // the property notification are raised by hand; the flag update is synchronized on the
        // binding object.
        ListScreenBindingImpl bindingImpl = (ListScreenBindingImpl) listScreenBinding;
        bindingImpl.viewModel = boundViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(3);
        // Forces every binding expression to be re-evaluated on the next frame.
        bindingImpl.invalidateAll();

        // 1. Сначала загружаем данные
        File dataDir = requireContext().getDataDir();
        Intrinsics.checkNotNullExpressionValue(dataDir, "getDataDir(...)");
        getViewModel().loadPhotoItems(dataDir);

        // 2. Создаем адаптер
        PhotoAdapterListener photoAdapterListener = new PhotoAdapterListener(this, 1);
        this.adapter = new PhotoAdapter(this, getViewModel(), photoAdapterListener);

        // 3. Назначаем адаптер RecyclerView
        ListScreenBinding listScreenBinding2 = this.binding;
        Intrinsics.checkNotNull(listScreenBinding2);
        PhotoAdapter photoAdapter = this.adapter;
        if (photoAdapter == null) {
            // throwUninitializedPropertyAccessException always throws, so the following throw null
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        listScreenBinding2.recyclerView.setAdapter(photoAdapter);

        // 4. Настраиваем LayoutManager
        ListScreenBinding listScreenBinding3 = this.binding;
        Intrinsics.checkNotNull(listScreenBinding3);
        // The 3 is the span count, so items fill rows of three cells.
        listScreenBinding3.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));

        // 5. Подписываемся на изменения списка
        getViewModel().loading.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SelectionObserver(2, this)));

        // 6. Возвращаем корневой View
        ViewDataBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        View view = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Must run before binding is cleared, since clearSelection ends in updateSelectionUi,
        // which asserts the binding is non-null; it also resets selection mode so it does not
        // carry over to a recreated view.
        clearSelection();
        super.onDestroyView();
        // Drops the view references so they are not held after the view is destroyed.
        this.binding = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        PhotoBackCallback photoBackCallback = this.callback;
        // The callback is set in onAttach(), so this throws if the fragment was never attached.
        if (photoBackCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }
        // Unregisters the callback from the activity's dispatcher.
        photoBackCallback.remove();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs a screen_view event on every resume, not only the first.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext());
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(...)");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Photo Frag");
        analytics.logEvent("screen_view", bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewDataBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Lets LiveData-backed binding expressions update, scoped to the view lifecycle rather
        // than the fragment's.
        viewBinding.setLifecycleOwner(getViewLifecycleOwner());

        ListScreenBinding listScreenBinding = this.binding;
        Intrinsics.checkNotNull(listScreenBinding);
        listScreenBinding.selectAllBox.setOnClickListener(new PhotoClickListener(this, 0));

        ListScreenBinding listScreenBinding2 = this.binding;
        Intrinsics.checkNotNull(listScreenBinding2);
        listScreenBinding2.fab.setOnClickListener(new PhotoClickListener(this, 1));

        ListScreenBinding listScreenBinding3 = this.binding;
        Intrinsics.checkNotNull(listScreenBinding3);
        // Clearing first keeps the menu from gaining duplicate items when the view is recreated
        // and the menu is inflated again.
        listScreenBinding3.photoToolbar.getMenu().clear();

        ListScreenBinding listScreenBinding4 = this.binding;
        Intrinsics.checkNotNull(listScreenBinding4);
        listScreenBinding4.photoToolbar.inflateMenu(R.menu.photo_toolbar_menu);

        ListScreenBinding listScreenBinding5 = this.binding;
        Intrinsics.checkNotNull(listScreenBinding5);
        listScreenBinding5.photoToolbar.setOnMenuItemClickListener(new PhotoMenuListener(this));

        // Brings the toolbar and the button in line with the current gridEnabled value.
        updateSelectionUi();
    }

    /**
     * Both sizes are read before syncPhotos runs, so the logged label is the existing count plus
     * the new count: for example, 3 picked items and 5 existing files give the label "to 8".
     */
    public final void addPhotos(ArrayList arrayList) {
        int size = arrayList.size();
        int size2 = getViewModel().watchFiles.size();

        ((ProgressDialog) this.progressDialog.getValue()).show();

        Timber.d("Start append photos");

        getViewModel().loading.setValue(Boolean.FALSE);

        Context context = requireContext();
        SyncViewModel viewModel = getViewModel();
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");

        File dataDir = context.getDataDir();
        Intrinsics.checkNotNullExpressionValue(dataDir, "getDataDir(...)");
        // The data directory is the same one passed to loadPhotoItems in onCreateView.
        viewModel.syncPhotos(contentResolver, arrayList, dataDir);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext());
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(...)");
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "config_photo");
        String str = "to " + (size + size2);
        Intrinsics.checkNotNullParameter(str, "value");
        bundle.putString("item_name", str);
        bundle.putString("content_type", "changed");
        analytics.logEvent("select_item", bundle);
    }

    public final SyncViewModel getViewModel() {
        // The first call creates the view model through the lazy initializer; later calls return
        // the same instance.
        return (SyncViewModel) this.viewModel.getValue();
    }

    /**
     * This needs the adapter, so it must run after onCreateView() has created it.
     */
    public final void clearSelection() {
        // Leaves selection mode and unselects every item, then redraws all rows because more than
        // one item may have changed.
        getViewModel().gridEnabled.setValue(Boolean.FALSE);
        getViewModel().setAllSelected(false);
        PhotoAdapter photoAdapter = this.adapter;
        if (photoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        photoAdapter.notifyDataSetChanged();
        updateSelectionUi();
    }

    public final void updateSelectionUi() {
        // areEqual treats a null value as not TRUE, so an unset gridEnabled counts as normal mode.
        boolean selectionMode = Intrinsics.areEqual(getViewModel().gridEnabled.getValue(), Boolean.TRUE);

        ListScreenBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);

        View toolbarView = binding.photoToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbarView, "photoToolbar");
        // The toolbar and the button are never visible together; selection mode shows only the
        // toolbar.
        toolbarView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);

        // Assumes the inflated menu contains nav_ignore, because findItem would otherwise return
        // null here.
        binding.photoToolbar.getMenu().findItem(R.id.nav_ignore).setVisible(selectionMode);

        View fabView = binding.fab;
        Intrinsics.checkNotNullExpressionValue(fabView, "fab");
        // The button takes the inverse of the toolbar's visibility.
        fabView.setVisibility(!selectionMode ? View.VISIBLE : View.GONE);

        if (selectionMode) {
            // Slides the toolbar back to its resting position and fades it in over 200 ms.
            binding.photoToolbar.animate().translationY(0f).alpha(1f).setDuration(200L);
        } else {
            // Moves the toolbar up by its own height while fading it out; a 56 px tall toolbar
            // ends at translationY -56.
            binding.photoToolbar.animate()
                    .translationY(-(float) binding.photoToolbar.getHeight())
                    .alpha(0f)
                    .setDuration(200L);
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // A new callback is created on each attach, replacing any earlier reference.
        this.callback = new PhotoBackCallback(this);

        // The callback is created before registration, so onDetach() can cancel it later. Registering
        // with this fragment as owner scopes the callback to its lifecycle.
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();

        // Регистрируем колбэк
        PhotoBackCallback cb = this.callback;
        if (cb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }

        // Passing the fragment as lifecycle owner makes the dispatcher enable the callback only
        // while the fragment is started.
        dispatcher.addCallback(this, cb);
    }
}
