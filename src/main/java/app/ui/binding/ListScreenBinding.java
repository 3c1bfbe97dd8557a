package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.sync.SyncViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    static {
        NO_FLAGS = 0;
    }
    
    public final FloatingActionButton fab;
    public final ConstraintLayout layout;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final CheckBox selectAllBox;
    public final Toolbar photoToolbar;
    
    /**
     * Read once per executeBindings() pass; while null, all three sources stay null for that pass.
     */
    public SyncViewModel viewModel;

    public ListScreenBinding(final View rootView, final FloatingActionButton fab, final ConstraintLayout layout, final RecyclerView recyclerView, final TextView emptyText, final Toolbar photoToolbar, final CheckBox selectAllBox) {
        // 3 matches slots 0 to 2 that ListScreenBindingImpl passes to updateLiveDataRegistration and accepts in onFieldChange:
        // gridEnabled, photoCount and photoSelected.
        super(null, rootView, 3);
        this.fab = fab;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.photoToolbar = photoToolbar;
        this.selectAllBox = selectAllBox;
    }
}
