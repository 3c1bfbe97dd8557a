/*
 * Registers a single app mapper with the merged data binding mapper. When asked for a binding,
 * that mapper checks the root view's tag against one of three layouts and builds the matching
 * binding class. It also turns tags into layout ids and variable ids into names, and adds the base
 * adapters mapper as a dependency so the merged mapper consults it as well.
 */
package androidx.databinding;

import android.view.View;

import com.calterel.myphotowatchface.R;

import java.util.HashMap;
import java.util.Map;

import app.ui.binding.CheckableItemBindingImpl;
import app.ui.binding.ListScreenBindingImpl;
import app.ui.binding.SettingsBindingImpl;

/**
 * Written by hand for what the data binding compiler would generate: the app's binding layouts
 * (their roots carry the tag layout/NAME_0) and the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppMapper());
    }

    static final class AppMapper extends DataBinderMapper {
        /**
         * Each name's position is the variable id that convertBrIdToString answers for: id 2
         * yields itemState, while 4 or -1 yields null.
         */
        private static final String[] VARIABLES = {"_all", "enabledFlag", "itemState", "viewModel"};
        private static final Map<String, Integer> LAYOUTS = new HashMap<>();

        static {
            LAYOUTS.put("layout/fragment_photo_0", R.layout.fragment_photo);
            LAYOUTS.put("layout/photo_item_0", R.layout.photo_item);
            LAYOUTS.put("layout/fragment_settings_0", R.layout.fragment_settings);
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            Object tag = view.getTag();
            // The tag must map to exactly the requested layout, so a view with no tag, an unknown
            // tag or another layout's tag gets null. Comparing through Integer.equals avoids
            // unboxing the null that LAYOUTS.get returns for an unknown tag.
            if (tag == null || !Integer.valueOf(layoutId).equals(LAYOUTS.get(tag))) {
                return null;
            }
            if (layoutId == R.layout.fragment_photo) {
                return new ListScreenBindingImpl(view);
            }
            if (layoutId == R.layout.photo_item) {
                return new CheckableItemBindingImpl(view);
            }
            if (layoutId == R.layout.fragment_settings) {
                return new SettingsBindingImpl(view);
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // This mapper binds only single-root views, so a view array always gets null.
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            Integer id = tag == null ? null : LAYOUTS.get(tag);
            // A null or unknown tag gives 0, which stands for no layout.
            return id == null ? 0 : id;
        }

        @Override
        public String convertBrIdToString(int id) {
            return id >= 0 && id < VARIABLES.length ? VARIABLES[id] : null;
        }

        @Override
        public java.util.List<DataBinderMapper> collectDependencies() {
            java.util.List<DataBinderMapper> result = new java.util.ArrayList<>();
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            return result;
        }
    }
}
