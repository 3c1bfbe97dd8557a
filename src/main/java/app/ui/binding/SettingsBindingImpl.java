/*
 * Keeps six switches in step with six boolean LiveData sources of the view model, in both
 * directions. executeBindings() registers each source in its own slot and sets the matching
 * switch's checked state; a later change of a source reaches onFieldChange, which sets that slot's
 * bit so the next pass refreshes only that switch. In the other direction, each switch gets an
 * InverseBindingListener whose onChange() runs when its checked state changes; the four
 * SettingsSwitchListener instances read their switch and write its state into the matching
 * LiveData. The listeners are created once in the constructor and installed on the first pass.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.calterel.myphotowatchface.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;

import handler.ClickListenerHolder;
import listener.ListenerHolder;

import app.sync.SyncViewModel;

/**
 * Mirrors six view model sources onto six switches and wires each switch's listener. Bits 0x1 to
 * 0x20 follow onFieldChange slots 0 to 5; 0x40 refreshes every value; 0x80 refreshes every value and also
 * rebinds every listener.
 */
public final class SettingsBindingImpl extends SettingsBinding {

    public SettingsBindingImpl(final View rootView, final ConstraintLayout layout, final TextView nameText, final TextView emailText, final TextView phoneText, final TextView addressText, final TextView cityText, final TextView zipText, final TextView countryText, final TextView noteText, final TextView statusText, final SwitchMaterial notifyEmailSwitch, final SwitchMaterial notifyPushSwitch, final SwitchMaterial notifyStatusSwitch, final SwitchMaterial notifyNewsSwitch, final SwitchMaterial notifyPromoSwitch, final SwitchMaterial notifyOtherSwitch) {
        super(rootView, layout, nameText, emailText, phoneText, addressText, cityText, zipText, countryText, noteText, statusText, notifyEmailSwitch, notifyPushSwitch, notifyStatusSwitch, notifyNewsSwitch, notifyPromoSwitch, notifyOtherSwitch);
    }

    /**
     * Slots: 0 the root, 1 to 6 the switches (tagged), 7 to 40 the views listed in viewIndexes.
     * The listeners are set here and bit 0x80 makes the first pass install them.
     */
    public SettingsBindingImpl(final View rootView) {
        this(rootView, mapBindings(null, rootView, 41, null, viewIndexes));
    }

    private SettingsBindingImpl(final View rootView, final Object[] b) {
        // b[1] to b[6] fill notifyEmailSwitch, notifyPushSwitch, notifyStatusSwitch,
        // notifyNewsSwitch, notifyPromoSwitch and notifyOtherSwitch, in that order. Of the 34
        // views found by id, nine become text fields: nameText from aod_value (23), emailText from
        // color_value (22), phoneText from dday_date_value (11), addressText from font_preview
        // (10), cityText from font_value (12), zipText from position_value (21), countryText from
        // size_preview (20), noteText from size_value (34) and statusText from time_preview (36).
        this(rootView, (ConstraintLayout) b[0], (TextView) b[23], (TextView) b[22], (TextView) b[11], (TextView) b[10], (TextView) b[12], (TextView) b[21], (TextView) b[20], (TextView) b[34], (TextView) b[36],
                (SwitchMaterial) b[1], (SwitchMaterial) b[2], (SwitchMaterial) b[3], (SwitchMaterial) b[4], (SwitchMaterial) b[5], (SwitchMaterial) b[6]);
        // The int picks the branch of onChange(): 0 writes hour24On from notifyEmailSwitch, and
        // any other value writes compressImage from notifyPromoSwitch.
        firstEmailListener = new SettingsSwitchListenerFirst(this, 0);
        secondPromoListener = new SettingsSwitchListenerFirst(this, 1);
        // Likewise, 0 writes batteryOn from notifyPushSwitch, and 1 writes shuffleOn from
        // notifyOtherSwitch.
        firstPushListener = new SettingsSwitchListenerSecond(this, 0);
        secondOtherListener = new SettingsSwitchListenerSecond(this, 1);
        // These two receive this binding and are installed on notifyNewsSwitch and
        // notifyStatusSwitch in the place of an InverseBindingListener.
        firstNewsListener = new ClickListenerHolder(this);
        firstStatusListener = new ListenerHolder(this);
        setRootTag(rootView);
        // The bit is set directly, with no requestRebind(). Unlike invalidateAll(), the
        // constructor therefore schedules nothing; the first pass runs when pending bindings are
        // next executed.
        synchronized(this){
                this.dirtyFlags=0x80L;
        }
    }
    /**
     * Every read and write of this field in this class happens under this object's lock.
     */
    public long dirtyFlags  ;
    /**
     * These listener fields are read only in executeBindings() under bit 0x80, so replacing one takes effect on
     * the next pass with that bit set.
     */
    public ClickListenerHolder firstNewsListener;
    public ListenerHolder firstStatusListener;
    public SettingsSwitchListenerFirst firstEmailListener;
    public SettingsSwitchListenerSecond firstPushListener;
    public SettingsSwitchListenerFirst secondPromoListener;
    public SettingsSwitchListenerSecond secondOtherListener;
    // View ids mapped to their slot in the bound views array.
    public static final SparseIntArray viewIndexes  ;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.settings_divider_9, 7);
        viewIndexes.put(R.id.font_label, 8);
        viewIndexes.put(R.id.font_row, 9);
        viewIndexes.put(R.id.font_preview, 10);
        viewIndexes.put(R.id.dday_date_value, 11);
        viewIndexes.put(R.id.font_value, 12);
        viewIndexes.put(R.id.aod_row, 13);
        viewIndexes.put(R.id.settings_list, 14);
        viewIndexes.put(R.id.dday_row, 15);
        viewIndexes.put(R.id.aod_label, 16);
        viewIndexes.put(R.id.position_row, 17);
        viewIndexes.put(R.id.dday_label, 18);
        viewIndexes.put(R.id.position_label, 19);
        viewIndexes.put(R.id.size_preview, 20);
        viewIndexes.put(R.id.position_value, 21);
        viewIndexes.put(R.id.color_value, 22);
        viewIndexes.put(R.id.aod_value, 23);
        viewIndexes.put(R.id.settings_divider_4, 24);
        viewIndexes.put(R.id.settings_divider_3, 25);
        viewIndexes.put(R.id.settings_divider_1, 26);
        viewIndexes.put(R.id.preview_label, 27);
        viewIndexes.put(R.id.settings_divider_2, 28);
        viewIndexes.put(R.id.size_label, 29);
        viewIndexes.put(R.id.size_row, 30);
        viewIndexes.put(R.id.color_row, 31);
        viewIndexes.put(R.id.color_label, 32);
        viewIndexes.put(R.id.settings_scroll, 33);
        viewIndexes.put(R.id.size_value, 34);
        viewIndexes.put(R.id.settings_divider_10, 35);
        viewIndexes.put(R.id.time_preview, 36);
        viewIndexes.put(R.id.settings_divider_6, 37);
        viewIndexes.put(R.id.settings_divider_5, 38);
        viewIndexes.put(R.id.settings_divider_7, 39);
        viewIndexes.put(R.id.settings_divider_8, 40);
    }


    @Override
    public void executeBindings() {
        long jDirtyFlags=0
        ;
        // Copy and clear the pending bits under the same lock onFieldChange uses, so a bit set during this
        // pass survives for the next one.
        synchronized(this){
            
                jDirtyFlags=this.dirtyFlags;
                this.dirtyFlags=0
                ;
        }
        // Read once per pass. With no view model, every slot refreshed in this pass is registered
        // as null, and its switch is unchecked.
        SyncViewModel syncviewmodel  =viewModel;
        boolean zDateOn  =
                false;
        boolean zBatteryOn  =
                false;
        boolean zHour24On  =
                false;
        boolean zCompressImage  =
                false;
        boolean zDdayOn  =
                false;
        boolean zShuffleOn  =
                false;

        // 0xff covers every bit this class sets, so the block is skipped only when nothing is
        // pending.
        if((jDirtyFlags&0xffL)!=0L){

                // Example: a dateOn change sets 0x1, which lies only in 0xc1, so only dateOn is
                // read here and only notifyStatusSwitch is updated below.
                if((jDirtyFlags&0xc1L)!=0L){

                        MutableLiveData dateOn  =
                                
                                null;
                        if(syncviewmodel!=null){
                            dateOn  =syncviewmodel.dateOn;
                        }
                    // Re-registering on each pass moves slot 0 to the current view model's
                    // LiveData; with no view model, null is passed and the slot is cleared.
                    updateLiveDataRegistration(0, dateOn);


                    // A LiveData holding null unboxes to false.
                    zDateOn=safeUnbox(dateOn!=null?(Boolean)dateOn.getValue():null);
                }

                if((jDirtyFlags&0xc2L)!=0L){

                        MutableLiveData batteryOn  =
                                
                                null;
                        if(syncviewmodel!=null){
                            batteryOn  =syncviewmodel.batteryOn;
                        }
                    updateLiveDataRegistration(1, batteryOn);


                    zBatteryOn=safeUnbox(batteryOn!=null?(Boolean)batteryOn.getValue():null);
                }

                // hour24On feeds notifyEmailSwitch, the one switch whose checked state is set
                // before the listeners below are installed.
                if((jDirtyFlags&0xc4L)!=0L){

                        MutableLiveData hour24On  =
                                
                                null;
                        if(syncviewmodel!=null){
                            hour24On  =syncviewmodel.hour24On;
                        }
                    updateLiveDataRegistration(2, hour24On);


                    zHour24On=safeUnbox(hour24On!=null?(Boolean)hour24On.getValue():null);
                }

                // compressImage feeds notifyPromoSwitch, whose listener writes back into this same
                // source.
                if((jDirtyFlags&0xc8L)!=0L){

                        MutableLiveData compressImage  =
                                
                                null;
                        if(syncviewmodel!=null){
                            compressImage  =syncviewmodel.compressImage;
                        }
                    updateLiveDataRegistration(3, compressImage);


                    zCompressImage=safeUnbox(compressImage!=null?(Boolean)compressImage.getValue():null);
                }

                if((jDirtyFlags&0xd0L)!=0L){

                        MutableLiveData ddayOn  =
                                
                                null;
                        if(syncviewmodel!=null){
                            ddayOn  =syncviewmodel.ddayOn;
                        }
                    updateLiveDataRegistration(4, ddayOn);


                    zDdayOn=safeUnbox(ddayOn!=null?(Boolean)ddayOn.getValue():null);
                }

                if((jDirtyFlags&0xe0L)!=0L){

                        MutableLiveData shuffleOn  =
                                
                                null;
                        if(syncviewmodel!=null){
                            shuffleOn  =syncviewmodel.shuffleOn;
                        }
                    updateLiveDataRegistration(5, shuffleOn);


                    zShuffleOn=safeUnbox(shuffleOn!=null?(Boolean)shuffleOn.getValue():null);
                }
        }
        // On the first pass this runs before setListeners, so notifyEmailSwitch gets its initial
        // checked state with no listener attached.
        if((jDirtyFlags&0xc4L)!=0L){
                CompoundButtonBindingAdapter.setChecked(this.notifyEmailSwitch,zHour24On);
        }
        // A null first argument means only the InverseBindingListener is installed, and each
        // checked-state change then calls its onChange(). Running on every 0x80 pass replaces each
        // switch's earlier listener with the current value of its field.
        if((jDirtyFlags&0x80L)!=0L){
                CompoundButtonBindingAdapter.setListeners(this.notifyEmailSwitch,null,firstEmailListener);
                CompoundButtonBindingAdapter.setListeners(notifyPushSwitch,null,firstPushListener);
                CompoundButtonBindingAdapter.setListeners(notifyStatusSwitch,null,firstStatusListener);
                CompoundButtonBindingAdapter.setListeners(notifyNewsSwitch,null,firstNewsListener);
                CompoundButtonBindingAdapter.setListeners(notifyPromoSwitch,null,secondPromoListener);
                CompoundButtonBindingAdapter.setListeners(notifyOtherSwitch,null,secondOtherListener);
        }
        // The other five switches already have listeners when setChecked runs, so a change made
        // here calls that switch's onChange(), which for this switch writes the shown state back
        // into batteryOn.
        if((jDirtyFlags&0xc2L)!=0L){
                CompoundButtonBindingAdapter.setChecked(notifyPushSwitch,zBatteryOn);
        }
        if((jDirtyFlags&0xc1L)!=0L){
                CompoundButtonBindingAdapter.setChecked(notifyStatusSwitch,zDateOn);
        }
        if((jDirtyFlags&0xd0L)!=0L){
                CompoundButtonBindingAdapter.setChecked(notifyNewsSwitch,zDdayOn);
        }
        if((jDirtyFlags&0xc8L)!=0L){
                CompoundButtonBindingAdapter.setChecked(notifyPromoSwitch,zCompressImage);
        }
        // Example: shuffleOn holding true under 0x20 checks notifyOtherSwitch; if that changes the
        // switch, SettingsSwitchListenerSecond with kind 1 writes true back into shuffleOn.
        if((jDirtyFlags&0xe0L)!=0L){
                CompoundButtonBindingAdapter.setChecked(notifyOtherSwitch,zShuffleOn);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
                // Sets 0x80 rather than the per-source bits, so the pass re-reads all six sources
                // and reinstalls all six listeners.
                this.dirtyFlags=0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit waits for executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if(this.dirtyFlags!=0L){
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int i, final Object obj, final int j) {
        // Slot i matches the number given to updateLiveDataRegistration. Each case ORs in 1
        // shifted left by i (0x1 for slot 0, up to 0x20 for slot 5) and returns true, so the base
        // class requests a rebind. A j other than 0, or a slot above 5, returns false with no bit
        // set.
        switch(i){
        case 0: {
                MutableLiveData liveData=(MutableLiveData)obj;
                if(j==0){
                        boolean result=false;
                        synchronized(this){
                                this.dirtyFlags|=0x1L;
                                result=true;
                        }
                        return result;
                }
        break;
        }

        case 1: {
                MutableLiveData liveData=(MutableLiveData)obj;
                if(j==0){
                        boolean result=false;
                        synchronized(this){
                                this.dirtyFlags|=0x2L;
                                result=true;
                        }
                        return result;
                }
        break;
        }

        case 2: {
                MutableLiveData liveData=(MutableLiveData)obj;
                if(j==0){
                        boolean result=false;
                        synchronized(this){
                                this.dirtyFlags|=0x4L;
                                result=true;
                        }
                        return result;
                }
        break;
        }

        case 3: {
                MutableLiveData liveData=(MutableLiveData)obj;
                if(j==0){
                        boolean result=false;
                        synchronized(this){
                                this.dirtyFlags|=0x8L;
                                result=true;
                        }
                        return result;
                }
        break;
        }

        case 4: {
                MutableLiveData liveData=(MutableLiveData)obj;
                if(j==0){
                        boolean result=false;
                        synchronized(this){
                                this.dirtyFlags|=0x10L;
                                result=true;
                        }
                        return result;
                }
        break;
        }

        case 5: {
                MutableLiveData liveData=(MutableLiveData)obj;
                if(j==0){
                        boolean result=false;
                        synchronized(this){
                                this.dirtyFlags|=0x20L;
                                result=true;
                        }
                        return result;
                }
        break;
        }
        }
        return false;
    }

    /**
     * No variable id is accepted; executeBindings() takes the view model only from the viewModel
     * field.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
