/*
 * Loads watch-face settings from the private "MySettings" preferences into a shared view model,
 * and shows them on bound text views as labels, tints, fonts, sizes and a text gradient.
 * onCreateView fills the view model first, refreshes the labels directly, then attaches observers
 * and click listeners, and finally records a baseline of every value. onPause compares the view
 * model against that baseline, logs each changed setting to Firebase Analytics, then records a new
 * baseline. sendUpdateRequest builds a settings string through the hosting activity and sends it
 * to the watch, skipping repeats within five seconds. All view helpers depend on _binding, which
 * exists only between onCreateView and onDestroyView.
 */
package com.calterel.myphotowatchface.settings;

import androidx.databinding.DataBindingUtil;
import com.calterel.myphotowatchface.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import callbacks.ClickListener;
import app.sync.ObserverWrapper;
import callbacks.SettingsCallback;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calterel.myphotowatchface.MainActivity;

import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsBindingImpl;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import lambda.OwnerLambda;

import app.log.AppLog;
import app.log.Logger;

import palette.ColorTable;

import app.sync.SyncViewModel;

public final class SettingsFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every helper reads it through
     * checkNotNull, so calling a helper while no view exists throws NullPointerException.
     */
    public SettingsBinding _binding;
    /**
     * batteryEnabled, clock24h, ddayEnabled, ddayDate, dateEnabled, faceEnabled, aodMode,
     * colorIndex, fontIndex, position, sizeIndex and shuffleEnabled together form the baseline.
     * refreshState writes these twelve values, and onPause compares each one against its current
     * view-model value.
     */
    public boolean batteryEnabled;
    public boolean clock24h;
    public boolean ddayEnabled;
    /**
     * Holds "" only until the first refreshState replaces it with the view model's customText.
     */
    public String ddayDate = "";
    public boolean dateEnabled;
    public FirebaseAnalytics firebaseAnalytics;
    public boolean faceEnabled;
    public int aodMode;
    /**
     * Created in the constructor, but the view model itself is produced only on the first
     * getViewModel call.
     */
    public final Lazy viewModelLazy;
    public int colorIndex;
    public int fontIndex;
    /**
     * Matches the preference default read in onCreateView, so an unset position means bottom in
     * both places.
     */
    public String position = "POS_BOTTOM";
    public int sizeIndex;
    public boolean shuffleEnabled;
    /**
     * Assigned only when onCreateView obtains both an activity and its preferences, and stays null
     * otherwise.
     */
    public SharedPreferences sharedPreferences;

    public SettingsFragment() {
        super();
        this.viewModelLazy = LazyKt.lazy(new OwnerLambda(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The container is passed with attachToParent false, so the fragment framework adds the
        // returned root view itself.
        SettingsBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_settings, viewGroup, false);
        this._binding = binding;
        Intrinsics.checkNotNull(binding);
        // Attach the view model to the binding, mark it dirty and schedule a rebind
        SyncViewModel viewModel = getViewModel();
        SettingsBindingImpl bindingImpl = (SettingsBindingImpl) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x40L;
        }
        bindingImpl.notifyPropertyChanged(3);
        bindingImpl.invalidateAll();
        // Without an activity there are no preferences to read. The bare root is returned with no
        // values loaded, no observers or listeners attached and no baseline taken.
        Context context = getActivity();
        if (context == null) {
            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
            return binding.getRoot();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySettings", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
            return binding.getRoot();
        }
        this.sharedPreferences = sharedPreferences;
        // Each preference key is copied into one view-model value. The defaults are false for
        // flags, 0 for AOD mode, font and color, 1 for size, "" for the d-day date and
        // "POS_BOTTOM" for position.
        getViewModel().compressImage.setValue(Boolean.valueOf(sharedPreferences.getBoolean("configFace", false)));
        getViewModel().aodMode.setValue(Integer.valueOf(sharedPreferences.getInt("configAod", 0)));
        Object aodMode = getViewModel().aodMode.getValue();
        Intrinsics.checkNotNull(aodMode);
        // Labels are refreshed directly from the loaded values here, before any observer is
        // attached.
        updateAodLabel(((Number) aodMode).intValue());
        getViewModel().dateOn.setValue(Boolean.valueOf(sharedPreferences.getBoolean("configDate", false)));
        getViewModel().ddayOn.setValue(Boolean.valueOf(sharedPreferences.getBoolean("configDday", false)));
        SyncViewModel syncViewModel = getViewModel();
        String storedDdayDate = sharedPreferences.getString("configDdayDate", "");
        // A null result from getString is turned into "", so customText never holds null after
        // this line.
        syncViewModel.customText.setValue(storedDdayDate != null ? storedDdayDate : "");
        String ddayDate = getViewModel().customText.getValue();
        updateDdayDateLabel(ddayDate == null ? "" : ddayDate);
        getViewModel().batteryOn.setValue(Boolean.valueOf(sharedPreferences.getBoolean("configBattery", false)));
        getViewModel().hour24On.setValue(Boolean.valueOf(sharedPreferences.getBoolean("config24h", false)));
        getViewModel().shuffleOn.setValue(Boolean.valueOf(sharedPreferences.getBoolean("configShuffle", false)));
        String position = sharedPreferences.getString("configPosition", "POS_BOTTOM");
        // updatePositionLabel switches on the string, and a switch on a null String throws
        // NullPointerException.
        Intrinsics.checkNotNull(position);
        getViewModel().positionMode.setValue(position);
        updatePositionLabel(position);
        getViewModel().fontStyle.setValue(Integer.valueOf(sharedPreferences.getInt("configFont", 0)));
        // Runs before applyColorGradient, so statusText already has its final font and size when
        // the gradient height is measured from its paint.
        applyFontStyle();
        // The default of 1 selects the medium label and 16sp in updateSizeLabel.
        getViewModel().fontSize.setValue(Integer.valueOf(sharedPreferences.getInt("configSize", 1)));
        Object fontSize = getViewModel().fontSize.getValue();
        Intrinsics.checkNotNull(fontSize);
        updateSizeLabel(((Number) fontSize).intValue());
        getViewModel().colorIndex.setValue(Integer.valueOf(sharedPreferences.getInt("configColor", 0)));
        Object colorIndex = getViewModel().colorIndex.getValue();
        Intrinsics.checkNotNull(colorIndex);
        // The stored index must lie inside ColorTable.colors, or applyColorGradient throws
        // ArrayIndexOutOfBoundsException.
        applyColorGradient(((Number) colorIndex).intValue());
        // The observers are registered only after all initial values are set, and they are tied to
        // the view's lifecycle owner rather than the fragment. Each value gets its own
        // SettingsCallback number from 0 to 11. Note that 9 goes to compressImage and 10 to
        // fontSize.
        getViewModel().compressImage.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 9)));
        getViewModel().aodMode.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 0)));
        getViewModel().dateOn.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 1)));
        getViewModel().ddayOn.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 2)));
        getViewModel().customText.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 3)));
        getViewModel().batteryOn.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 4)));
        getViewModel().hour24On.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 5)));
        getViewModel().shuffleOn.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 6)));
        getViewModel().positionMode.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 7)));
        getViewModel().fontStyle.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 8)));
        getViewModel().fontSize.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 10)));
        getViewModel().colorIndex.observe(getViewLifecycleOwner(), new ObserverWrapper(0, new SettingsCallback(this, 11)));
        SettingsBinding settingsBinding = this._binding;
        Intrinsics.checkNotNull(settingsBinding);
        // Six text views each get a ClickListener, numbered 0 to 5 in the order shown.
        settingsBinding.nameText.setOnClickListener(new ClickListener(this, 0));
        SettingsBinding settingsBinding2 = this._binding;
        Intrinsics.checkNotNull(settingsBinding2);
        settingsBinding2.noteText.setOnClickListener(new ClickListener(this, 1));
        SettingsBinding settingsBinding3 = this._binding;
        Intrinsics.checkNotNull(settingsBinding3);
        settingsBinding3.emailText.setOnClickListener(new ClickListener(this, 2));
        SettingsBinding settingsBinding4 = this._binding;
        Intrinsics.checkNotNull(settingsBinding4);
        settingsBinding4.zipText.setOnClickListener(new ClickListener(this, 3));
        SettingsBinding settingsBinding5 = this._binding;
        Intrinsics.checkNotNull(settingsBinding5);
        settingsBinding5.cityText.setOnClickListener(new ClickListener(this, 4));
        SettingsBinding settingsBinding6 = this._binding;
        Intrinsics.checkNotNull(settingsBinding6);
        settingsBinding6.phoneText.setOnClickListener(new ClickListener(this, 5));
        // The snapshot is taken last, after every value has been loaded from preferences, so onPause()
        // reports only changes made after this point.
        refreshState();
        SettingsBinding settingsBinding7 = this._binding;
        Intrinsics.checkNotNull(settingsBinding7);
        Intrinsics.checkNotNullExpressionValue(settingsBinding7.getRoot(), "getRoot(...)");
        return settingsBinding7.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // marks the lifecycle callback as handled
        super.onDestroyView();
        // Drops the view references so the fragment keeps no destroyed views. Any helper called
        // after this point fails its checkNotNull.
        this._binding = null;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // onResume() and onPause() throw UninitializedPropertyAccessException if this has not run first.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Avoids resending an identical settings string in quick succession. The last message and its
     * send time live on the activity, not on this fragment.
     */
    public final void sendUpdateRequest() {
        // The result of requireActivity() must be a MainActivity, or the cast throws ClassCastException.
        MainActivity mainActivity = (MainActivity) requireActivity();
        String settingsString = mainActivity.getViewModel().buildSettingsString();
        // A send is skipped only when the string is unchanged and fewer than 5000 ms have passed.
        // For example, the same string 3000 ms later is skipped, the same string 6000 ms later is
        // sent, and a different string is sent at once.
        if (settingsString.equals(mainActivity.lastMessage)) {
            if (System.currentTimeMillis() - mainActivity.lastRefreshTime < 5000L) {
                AppLog.INSTANCE.debug("[Sync] sendUpdateRequest: No need to update");
                return;
            }
        }
        mainActivity.lastMessage = settingsString;
        mainActivity.lastRefreshTime = System.currentTimeMillis();
        // The string is built afresh and sent on the "/update-settings" path.
        mainActivity.sendWearMessage(mainActivity.getViewModel().buildSettingsString(), "/update-settings");
    }

    /**
     * Copies each view-model value into a field as the baseline for onPause(). Any null value makes
     * checkNotNull throw a NullPointerException.
     */
    public final void refreshState() {
        Object value = getViewModel().compressImage.getValue();
        Intrinsics.checkNotNull(value);
        this.faceEnabled = ((Boolean) value).booleanValue();
        Object value2 = getViewModel().aodMode.getValue();
        Intrinsics.checkNotNull(value2);
        this.aodMode = ((Number) value2).intValue();
        Object value3 = getViewModel().dateOn.getValue();
        Intrinsics.checkNotNull(value3);
        this.dateEnabled = ((Boolean) value3).booleanValue();
        Object value4 = getViewModel().ddayOn.getValue();
        Intrinsics.checkNotNull(value4);
        this.ddayEnabled = ((Boolean) value4).booleanValue();
        Object value5 = getViewModel().customText.getValue();
        Intrinsics.checkNotNull(value5);
        this.ddayDate = (String) value5;
        Object value6 = getViewModel().batteryOn.getValue();
        Intrinsics.checkNotNull(value6);
        this.batteryEnabled = ((Boolean) value6).booleanValue();
        Object value7 = getViewModel().hour24On.getValue();
        Intrinsics.checkNotNull(value7);
        this.clock24h = ((Boolean) value7).booleanValue();
        Object value8 = getViewModel().shuffleOn.getValue();
        Intrinsics.checkNotNull(value8);
        this.shuffleEnabled = ((Boolean) value8).booleanValue();
        Object value9 = getViewModel().positionMode.getValue();
        Intrinsics.checkNotNull(value9);
        this.position = (String) value9;
        Object value10 = getViewModel().fontStyle.getValue();
        Intrinsics.checkNotNull(value10);
        this.fontIndex = ((Number) value10).intValue();
        Object value11 = getViewModel().fontSize.getValue();
        Intrinsics.checkNotNull(value11);
        this.sizeIndex = ((Number) value11).intValue();
        Object value12 = getViewModel().colorIndex.getValue();
        Intrinsics.checkNotNull(value12);
        this.colorIndex = ((Number) value12).intValue();
    }

    /**
     * Mode 0 shows the off label and tint, and 1 shows always-on. The tint colors are resolved
     * against the current theme, and requireContext throws IllegalStateException if the fragment
     * is detached.
     */
    public final void updateAodLabel(int i) {
        if (i == 0) {
            SettingsBinding settingsBinding = this._binding;
            Intrinsics.checkNotNull(settingsBinding);
            TextView textView = settingsBinding.nameText;
            String string = getString(R.string.aod_off);
            textView.setText(string);
            SettingsBinding settingsBinding2 = this._binding;
            Intrinsics.checkNotNull(settingsBinding2);
            settingsBinding2.nameText.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.aod_off_tint, requireContext().getTheme())));
            return;
        }
        // Every value other than 0 and 1, such as 2 or -1, takes the dim branch.
        if (i != 1) {
            SettingsBinding settingsBinding3 = this._binding;
            Intrinsics.checkNotNull(settingsBinding3);
            TextView textView2 = settingsBinding3.nameText;
            String string2 = getString(R.string.aod_dim);
            textView2.setText(string2);
            SettingsBinding settingsBinding4 = this._binding;
            Intrinsics.checkNotNull(settingsBinding4);
            settingsBinding4.nameText.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.aod_dim_tint, requireContext().getTheme())));
            return;
        }
        SettingsBinding settingsBinding5 = this._binding;
        Intrinsics.checkNotNull(settingsBinding5);
        TextView textView3 = settingsBinding5.nameText;
        String string3 = getString(R.string.aod_always);
        textView3.setText(string3);
        SettingsBinding settingsBinding6 = this._binding;
        Intrinsics.checkNotNull(settingsBinding6);
        settingsBinding6.nameText.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.aod_always_tint, requireContext().getTheme())));
    }

    public final void updateDdayDateLabel(String str) {
        // An empty string, which is the stored default, shows the "none" label.
        if (str.length() == 0) {
            SettingsBinding settingsBinding = this._binding;
            Intrinsics.checkNotNull(settingsBinding);
            TextView textView = settingsBinding.phoneText;
            String string = getString(R.string.dday_date_none);
            textView.setText(string);
            return;
        }
        try {
            // The split has no limit, and exactly three parts are required. For example, "5-6"
            // gives two parts and shows "none". A non-numeric part makes parseInt throw
            // NumberFormatException, which the catch below also turns into "none".
            List parts = StringsKt.split(str, new String[]{"-"}, false, 0);
            if (parts.size() == 3) {
                SettingsBinding settingsBinding2 = this._binding;
                Intrinsics.checkNotNull(settingsBinding2);
                int i = Integer.parseInt((String) parts.get(0));
                int i2 = Integer.parseInt((String) parts.get(1));
                int i3 = Integer.parseInt((String) parts.get(2));
                // Reformats the three numbers, padding the first to four digits and the other two
                // to two digits.
                settingsBinding2.phoneText.setText(String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, 3)));
                return;
            }
            SettingsBinding settingsBinding3 = this._binding;
            Intrinsics.checkNotNull(settingsBinding3);
            TextView textView2 = settingsBinding3.phoneText;
            String string2 = getString(R.string.dday_date_none);
            textView2.setText(string2);
        } catch (Exception unused) {
            SettingsBinding settingsBinding4 = this._binding;
            Intrinsics.checkNotNull(settingsBinding4);
            TextView textView3 = settingsBinding4.phoneText;
            String string3 = getString(R.string.dday_date_none);
            textView3.setText(string3);
        }
    }

    /**
     * 0 gives 14sp and 2 gives 18sp. Every other value, including the default 1, gives 16sp.
     */
    public final void updateSizeLabel(int i) {
        if (i == 0) {
            SettingsBinding settingsBinding = this._binding;
            Intrinsics.checkNotNull(settingsBinding);
            settingsBinding.countryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            SettingsBinding settingsBinding2 = this._binding;
            Intrinsics.checkNotNull(settingsBinding2);
            TextView textView = settingsBinding2.noteText;
            String string = getString(R.string.size_small);
            textView.setText(string);
            return;
        }
        if (i != 2) {
            SettingsBinding settingsBinding3 = this._binding;
            Intrinsics.checkNotNull(settingsBinding3);
            settingsBinding3.countryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            SettingsBinding settingsBinding4 = this._binding;
            Intrinsics.checkNotNull(settingsBinding4);
            TextView textView2 = settingsBinding4.noteText;
            String string2 = getString(R.string.size_medium);
            textView2.setText(string2);
            return;
        }
        SettingsBinding settingsBinding5 = this._binding;
        Intrinsics.checkNotNull(settingsBinding5);
        settingsBinding5.countryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        SettingsBinding settingsBinding6 = this._binding;
        Intrinsics.checkNotNull(settingsBinding6);
        TextView textView3 = settingsBinding6.noteText;
        String string3 = getString(R.string.size_large);
        textView3.setText(string3);
    }

    public final void applyFontStyle() {
        int fontRes;
        Integer fontStyle = getViewModel().fontStyle.getValue();
        // A null style counts as non-zero here and takes the typeface branch, where it ends at
        // watch_font_d with size 18.
        if (fontStyle == null || fontStyle.intValue() != 0) {
            Resources resources = getResources();
            Integer style = getViewModel().fontStyle.getValue();
            // Style 1 maps to watch_font_a, 2 to watch_font_c, 3 to watch_font_d, 4 to
            // watch_font_f and 5 to watch_font_e. Any other value also falls back to watch_font_d.
            if (style != null && style.intValue() == 1) {
                fontRes = R.font.watch_font_a;
            } else if (style != null && style.intValue() == 2) {
                fontRes = R.font.watch_font_c;
            } else if (style == null || style.intValue() != 3) {
                if (style != null && style.intValue() == 4) {
                    fontRes = R.font.watch_font_f;
                } else if (style != null && style.intValue() == 5) {
                    fontRes = R.font.watch_font_e;
                } else {
                    fontRes = R.font.watch_font_d;
                }
            } else {
                fontRes = R.font.watch_font_d;
            }
            // getFont throws Resources.NotFoundException if the font resource does not exist.
            Typeface font = resources.getFont(fontRes);
            Intrinsics.checkNotNullExpressionValue(font, "getFont(...)");
            SettingsBinding settingsBinding = this._binding;
            Intrinsics.checkNotNull(settingsBinding);
            settingsBinding.addressText.setTypeface(font);
            SettingsBinding settingsBinding2 = this._binding;
            Intrinsics.checkNotNull(settingsBinding2);
            settingsBinding2.statusText.setTypeface(font);
            // Starts at 18. Styles 1 and 4 set 17, 2 sets 22 and 3 sets 16, while style 5 or any
            // other value keeps 18.
            float textSize = 18.0f;
            Integer sizeStyle = getViewModel().fontStyle.getValue();
            if (sizeStyle == null || sizeStyle.intValue() != 1) {
                if (sizeStyle != null && sizeStyle.intValue() == 2) {
                    textSize = 22.0f;
                } else if (sizeStyle != null && sizeStyle.intValue() == 3) {
                    textSize = 16.0f;
                } else if (sizeStyle != null && sizeStyle.intValue() == 4) {
                    textSize = 17.0f;
                }
            } else {
                textSize = 17.0f;
            }
            SettingsBinding settingsBinding3 = this._binding;
            Intrinsics.checkNotNull(settingsBinding3);
            // The single-argument setTextSize interprets the value in scaled pixels.
            settingsBinding3.addressText.setTextSize(textSize);
            SettingsBinding settingsBinding4 = this._binding;
            Intrinsics.checkNotNull(settingsBinding4);
            settingsBinding4.statusText.setTextSize(textSize);
            return;
        }
        // Style 0 restores the default typeface at 16 on both views.
        SettingsBinding settingsBinding5 = this._binding;
        Intrinsics.checkNotNull(settingsBinding5);
        settingsBinding5.addressText.setTypeface(Typeface.DEFAULT);
        SettingsBinding settingsBinding6 = this._binding;
        Intrinsics.checkNotNull(settingsBinding6);
        settingsBinding6.addressText.setTextSize(16.0f);
        SettingsBinding settingsBinding7 = this._binding;
        Intrinsics.checkNotNull(settingsBinding7);
        settingsBinding7.statusText.setTypeface(Typeface.DEFAULT);
        SettingsBinding settingsBinding8 = this._binding;
        Intrinsics.checkNotNull(settingsBinding8);
        settingsBinding8.statusText.setTextSize(16.0f);
    }

    public final void updatePositionLabel(String str) {
        // A string matching none of the five cases leaves zipText's text unchanged.
        switch (str) {
            case "POS_BOTTOM": {
                SettingsBinding settingsBinding = this._binding;
                Intrinsics.checkNotNull(settingsBinding);
                TextView textView = settingsBinding.zipText;
                String string = getString(R.string.position_bottom);
                textView.setText(string);
                break;
            }
            case "POS_CENTER": {
                SettingsBinding settingsBinding2 = this._binding;
                Intrinsics.checkNotNull(settingsBinding2);
                TextView textView2 = settingsBinding2.zipText;
                String string2 = getString(R.string.position_center);
                textView2.setText(string2);
                break;
            }
            case "POS_TOP": {
                SettingsBinding settingsBinding3 = this._binding;
                Intrinsics.checkNotNull(settingsBinding3);
                TextView textView3 = settingsBinding3.zipText;
                String string3 = getString(R.string.position_top);
                textView3.setText(string3);
                break;
            }
            case "POS_RIGHT": {
                SettingsBinding settingsBinding4 = this._binding;
                Intrinsics.checkNotNull(settingsBinding4);
                TextView textView4 = settingsBinding4.zipText;
                String string4 = getString(R.string.position_right);
                textView4.setText(string4);
                break;
            }
            case "POS_LEFT": {
                SettingsBinding settingsBinding5 = this._binding;
                Intrinsics.checkNotNull(settingsBinding5);
                TextView textView5 = settingsBinding5.zipText;
                String string5 = getString(R.string.position_left);
                textView5.setText(string5);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Colors the statusText glyphs with a vertical two-color gradient taken from the table entry.
     * Both colors are parsed with Color.parseColor, which throws IllegalArgumentException on a
     * string it cannot read.
     */
    public final void applyColorGradient(int colorIndex) {
        Pair colorEntry = ColorTable.colors[colorIndex];
        Logger logger = AppLog.INSTANCE;
        String startColor = String.valueOf(colorEntry.getFirst());
        Object endColor = colorEntry.getSecond();
        logger.debug("color: " + startColor + " " + endColor);
        SettingsBinding settingsBinding = this._binding;
        Intrinsics.checkNotNull(settingsBinding);
        Paint paint = settingsBinding.statusText.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "getPaint(...)");
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        Intrinsics.checkNotNullExpressionValue(fontMetrics, "getFontMetrics(...)");
        // The gradient spans one line of text. For example, an ascent of -20 and a descent of 5
        // give a height of 25. With CLAMP, anything below that height keeps the end color.
        float gradientHeight = Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent);
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, gradientHeight, new int[]{Color.parseColor((String) colorEntry.getFirst()), Color.parseColor((String) endColor)}, (float[]) null, Shader.TileMode.CLAMP);
        SettingsBinding settingsBinding2 = this._binding;
        Intrinsics.checkNotNull(settingsBinding2);
        // The shader replaces the paint's solid text color, and invalidate forces a redraw so the
        // gradient appears at once.
        settingsBinding2.statusText.getPaint().setShader(linearGradient);
        SettingsBinding settingsBinding3 = this._binding;
        Intrinsics.checkNotNull(settingsBinding3);
        settingsBinding3.statusText.invalidate();
    }

    public final SyncViewModel getViewModel() {
        // The lazy holder returns the same instance on every call after the first.
        return (SyncViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs one screen_view event on every resume.
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Settings Frag");
        firebaseAnalytics.logEvent("screen_view", bundle);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Log every setting whose value differs from the one captured by refreshState()
        for (Triple configItem : (List<Triple>) CollectionsKt.listOf(new Triple[]{new Triple("face", this.faceEnabled, getViewModel().compressImage.getValue()), new Triple("aod", this.aodMode, getViewModel().aodMode.getValue()),
                new Triple("date", this.dateEnabled, getViewModel().dateOn.getValue()), new Triple("dday", this.ddayEnabled, getViewModel().ddayOn.getValue()), new Triple("dday_date", this.ddayDate, getViewModel().customText.getValue()),
                new Triple("battery", this.batteryEnabled, getViewModel().batteryOn.getValue()), new Triple("24h", this.clock24h, getViewModel().hour24On.getValue()), new Triple("shuffle", this.shuffleEnabled, getViewModel().shuffleOn.getValue()),
                new Triple("position", this.position, getViewModel().positionMode.getValue()), new Triple("font", this.fontIndex, getViewModel().fontStyle.getValue()), new Triple("size", this.sizeIndex, getViewModel().fontSize.getValue()),
                new Triple("color", this.colorIndex, getViewModel().colorIndex.getValue())})) {
            // Each Triple holds a setting name, its baseline value and its current view-model
            // value.
            String key = (String) configItem.getFirst();
            Object current = configItem.getThird();
            // A null current value is never logged. areEqual compares with equals, so a boxed int
            // baseline and an Integer current value match by value. For example, an AOD baseline
            // of 0 with a current value of 2 logs the item name "aod 2".
            if (current != null && !Intrinsics.areEqual(configItem.getSecond(), current)) {
                FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "config_settings");
                bundle.putString("item_name", key + " " + current);
                bundle.putString("content_type", "changed");
                firebaseAnalytics.logEvent("select_item", bundle);
            }
        }
        // Resetting the baseline after logging means the next pause reports only changes made
        // after this one.
        refreshState();
    }
}
