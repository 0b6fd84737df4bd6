/*
 * Shows an indeterminate progress dialog that the user cannot cancel. Its message lives in the
 * arguments, so onCreateDialog rebuilds it after recreation. Callers close it through
 * dismissByTag, using the tag they showed it under.
 */
package co.norrilin.android.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** A progress dialog with a message that survives recreation; closed again by its tag. */
public class ProgressDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";

    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        // Back presses and outside taps cannot close it; only a dismiss does.
        fragment.setCancelable(false);
        return fragment;
    }

    /** Closes the dialog shown under tag, if there is one. */
    public static void dismissByTag(FragmentManager fragmentManager, String tag) {
        // When nothing is shown under tag this gives null, which fails the instanceof check, so
        // the call does nothing.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // dismissAllowingStateLoss lets this run after the activity has saved its state without
        // throwing.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage(requireArguments().getString(ARG_MESSAGE));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
