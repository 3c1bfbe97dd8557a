package app.sync;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import app.databinding.DialogBinding;

import com.calterel.myphotowatchface.R;

public final class InfoDialogFragment extends l0.m_2 {
    public DialogBinding binding;

    @Override
    public final void D() {
        super.D();
        this.binding = null;
    }

    @Override
    public final Dialog W() {
        // The dialog builder needs the activity from k(); without it no dialog can be built.
        h.g_2 activity = k();
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null");
        }
        h1.m_2 builder = new h1.m_2(activity);
        // Reuses the cached inflater in Y and creates and caches one only on first use.
        LayoutInflater layoutInflater = this.Y;
        if (layoutInflater == null) {
            layoutInflater = F(null);
            this.Y = layoutInflater;
        }
        // Inflated without a parent, so the view is not attached and no parent layout params
        // apply.
        View root = layoutInflater.inflate(R.layout.fragment_info, (ViewGroup) null, false);
        boolean isGroup = root instanceof ViewGroup;
        // Tracks which id is being looked up, so the exception at the end names the view that was
        // not found.
        int missingId = R.id.dialog_title;
        // The views are looked up among the children of the inflated root
        View titleView = null;
        // Only the root's children and their subtrees are searched; an id on the root itself is
        // not matched.
        if (isGroup) {
            ViewGroup group = (ViewGroup) root;
            int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                titleView = group.getChildAt(index).findViewById(R.id.dialog_title);
                if (titleView != null) {
                    break;
                }
            }
        }
        TextView textView = (TextView) titleView;
        if (textView != null) {
            // Switched before the second lookup so a missing content view is reported by its own
            // id.
            missingId = R.id.dialog_content;
            View contentView = null;
            if (isGroup) {
                ViewGroup group = (ViewGroup) root;
                int childCount = group.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View found = group.getChildAt(index).findViewById(R.id.dialog_content);
                    if (found != null) {
                        contentView = found;
                        break;
                    }
                }
            }
            TextView textView2 = (TextView) contentView;
            if (textView2 != null) {
                // Assumes the layout root is a ScrollView; any other root type throws
                // ClassCastException here.
                ScrollView scrollView = (ScrollView) root;
                binding = new DialogBinding(scrollView, textView2);
                ((h.b_2) builder.b).i = scrollView;
                Dialog dialog = builder.h();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A ColorDrawable with color 0 is fully transparent, so only the inflated
                    // layout is visible around the content.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                DialogBinding dialogBinding = binding;
                C5.j.b(dialogBinding);
                ((TextView) dialogBinding.content).setOnClickListener(new K3.a_2(this, 5));
                return dialog;
            }
        }
        // Reached when either view is missing; missingId holds the id of whichever lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
