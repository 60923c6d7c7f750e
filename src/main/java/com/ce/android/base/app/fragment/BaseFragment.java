package com.ce.android.base.app.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ce.android.base.app.util.CustomProgressDialog;

/**
 * Base of the app's screens: a shared progress dialog, and a way to ask the hosting activity to
 * open another screen.
 */
public class BaseFragment extends Fragment {

    /**
     * Screens a fragment can ask its host to open instead of itself.
     */
    public enum LinkType {
        SIGN_IN
    }

    /**
     * Implemented by activities that can open a screen a hosted fragment asks for.
     */
    public interface BaseFragmentStatusListener {
        void requestLoadFragment(LinkType linkType);
    }

    /**
     * The hosting activity while this fragment is attached to one that can open screens,
     * otherwise null.
     */
    protected BaseFragmentStatusListener baseFragmentStatusListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseFragmentStatusListener) {
            baseFragmentStatusListener = (BaseFragmentStatusListener) context;
        }
    }

    @Override
    public void onDetach() {
        baseFragmentStatusListener = null;
        super.onDetach();
    }

    /**
     * Shows the modal progress dialog with the message over the hosting activity.
     */
    public void showCustomProgressDialog(String message) {
        if (getActivity() != null) {
            CustomProgressDialog.getInstance().showProgress(getActivity(), message);
        }
    }

    public void closeCustomProgressDialog() {
        CustomProgressDialog.getInstance().hideProgress();
    }
}
