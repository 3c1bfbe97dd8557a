/*
 * Builds a Material alert dialog around the fragment_info layout. It binds the layout's title and
 * content TextViews into a DialogBinding that is held from onCreateDialog until onDestroyView.
 * Both views must be found under the root's children, or creation fails with a
 * NullPointerException that names the missing resource. Tapping the content text dismisses the
 * dialog.
 */
package app.sync;

import android.app.Dialog;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.DialogBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.calterel.myphotowatchface.R;

public final class InfoDialogFragment extends DialogFragment {
    public DialogBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed views are no longer referenced. binding is null
        // outside this window.
        this.binding = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog builder needs the activity; without it no dialog can be built.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null");
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and without attaching, so the dialog builder's setView places
        // it.
        View root = layoutInflater.inflate(R.layout.fragment_info, (ViewGroup) null, false);
        boolean isGroup = root instanceof ViewGroup;
        // Records which lookup is pending so the final exception can name it. It switches to
        // dialog_content once the title is found.
        int missingId = R.id.dialog_title;
        // The views are looked up among the children of the inflated root
        View titleView = null;
        if (isGroup) {
            ViewGroup group = (ViewGroup) root;
            int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                // Searches each direct child and that child's descendants. A matching id on the
                // root itself is never checked.
                titleView = group.getChildAt(index).findViewById(R.id.dialog_title);
                if (titleView != null) {
                    break;
                }
            }
        }
        TextView titleText = (TextView) titleView;
        if (titleText != null) {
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
            TextView contentText = (TextView) contentView;
            if (contentText != null) {
                // The cast assumes the layout root is a ScrollView. Any other root throws
                // ClassCastException here.
                ScrollView scrollView = (ScrollView) root;
                binding = new DialogBinding(scrollView, titleText, contentText);
                builder.setView(scrollView);
                Dialog dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent background leaves only the inflated layout visible around the
                    // content.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                DialogBinding dialogBinding = binding;
                // binding was assigned just above, so this only checks the nullable field before
                // use.
                kotlin.jvm.internal.Intrinsics.checkNotNull(dialogBinding);
                // A click anywhere on the content text closes the dialog.
                dialogBinding.content.setOnClickListener(v -> dismiss());
                return dialog;
            }
        }
        // Reached when either view is missing or the root is not a ViewGroup. getResourceName
        // turns missingId into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
