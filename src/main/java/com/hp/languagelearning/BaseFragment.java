/*
 * Gives screen fragments a shared, non-cancellable wait dialog and fragment swapping routed
 * through the host activity. The dialog is built in onAttach, so showDialog and removeDialog only
 * work after the fragment is attached.
 */
package com.hp.languagelearning;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.hp.languagelearning.mainUi.DashboardActivity;

/**
 * Base of the app's screens: a progress dialog, made on attach, and fragment swapping.
 */
public class BaseFragment extends Fragment {
    public ProgressDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
    }

    public void showDialog() {
        dialog.show();
    }

    public void removeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Casts the host, so this throws ClassCastException when the fragment sits in any activity
     * other than DashboardActivity.
     */
    public void callFragment(int containerId, Fragment fragment, String tag) {
        ((DashboardActivity) getActivity()).callFragment(containerId, fragment, tag);
    }
}
