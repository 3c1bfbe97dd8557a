package l0;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * The decompiled code's name for androidx Fragment. Its hooks B, D, E, H, K, L and z are
 * onCreateView, onDestroyView, onDetach, onResume, onPause, onViewCreated and onAttach (the
 * lifecycle's own super calls are made here); P, O, k, p, q and r are requireContext,
 * requireActivity, getActivity, getResources, getString and getViewLifecycleOwner. K, the field,
 * stands where the decompiled code set mCalled.
 */
public class u_2 extends Fragment {
    public boolean K;

    public View B(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void D() {
    }

    public void E() {
    }

    public void H() {
    }

    public void K() {
    }

    public void L(View view) {
    }

    public void z(Context context) {
    }

    public final Context P() {
        return requireContext();
    }

    public final FragmentActivity O() {
        return requireActivity();
    }

    public final FragmentActivity k() {
        return getActivity();
    }

    public final Resources p() {
        return getResources();
    }

    public final String q(int resId) {
        return getString(resId);
    }

    public final LifecycleOwner r() {
        return getViewLifecycleOwner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        D();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        E();
    }

    @Override
    public void onResume() {
        super.onResume();
        H();
    }

    @Override
    public void onPause() {
        super.onPause();
        K();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        z(context);
    }
}
