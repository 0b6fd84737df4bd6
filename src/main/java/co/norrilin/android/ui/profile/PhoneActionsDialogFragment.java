/*
 * Shows a titled two-entry dialog and passes the index of the tapped entry to the target fragment.
 * The title is stored in the arguments by newInstance and read back when the dialog is built.
 */
package co.norrilin.android.ui.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import co.norrilin.android.provider.StringProvider;

/**
 * The actions offered for a profile's phone entry; the chosen position goes to the target
 * fragment: 0 dials the number, 1 copies it.
 */
public class PhoneActionsDialogFragment extends DialogFragment {

    public interface Callback {
        void onPhoneAction(int actionResId);
    }

    public static PhoneActionsDialogFragment newInstance(CharSequence title) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        PhoneActionsDialogFragment fragment = new PhoneActionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringProvider stringProvider = StringProvider.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Needs the arguments that newInstance sets.
        builder.setTitle(getArguments().getCharSequence("title"));
        builder.setItems(new String[]{stringProvider.getString("Call"), stringProvider.getString("Copy")},
                (dialog, which) -> ((Callback) getTargetFragment()).onPhoneAction(which));
        return builder.create();
    }
}
