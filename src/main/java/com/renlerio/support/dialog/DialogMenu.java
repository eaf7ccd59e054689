/*
 * Shows a string-array as a list dialog and reports the tapped entry's index to listener, using
 * the array's resource id as the request code.
 */
package com.renlerio.support.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.renlerio.lol.ui.listener.FragmentListener;

/**
 * Menu dialog built from the string-array given as argument "strArrayResID". A tap on entry i calls
 * listener.onFragmentResult(strArrayResID, Bundle{"201": i}).
 */
public class DialogMenu extends DialogFragment {
    /**
     * Set by the host after creating the fragment; it is not in the arguments, so a fragment
     * recreated by the system has none and taps report nothing.
     */
    public FragmentListener listener;
    int strArrayResID;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) strArrayResID = args.getInt("strArrayResID");
        return new AlertDialog.Builder(getActivity())
                .setItems(strArrayResID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            Bundle result = new Bundle();
                            // which is the zero-based position of the tapped entry.
                            result.putInt("201", which);
                            listener.onFragmentResult(strArrayResID, result);
                        }
                    }
                })
                .create();
    }
}
