/*
 * Shows a titled list dialog with two entries and reports the tapped entry's index to the fragment
 * set as target. The title travels in the arguments, so it comes back with the fragment after
 * re-creation.
 */
package co.norrilin.android.ui.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import co.norrilin.android.provider.StringProvider;

/**
 * The actions offered for a profile's email entry; the chosen position goes to the target
 * fragment: 0 writes an e-mail, 1 copies the address.
 */
public class EmailActionsDialogFragment extends DialogFragment {

    public interface Callback {
        void onEmailAction(int actionResId);
    }

    public static EmailActionsDialogFragment newInstance(CharSequence title) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        EmailActionsDialogFragment fragment = new EmailActionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringProvider stringProvider = StringProvider.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Relies on the arguments set by newInstance.
        builder.setTitle(getArguments().getCharSequence("title"));
        builder.setItems(new String[]{stringProvider.getString("SendEmail"), stringProvider.getString("Copy")},
                (dialog, which) -> ((Callback) getTargetFragment()).onEmailAction(which));
        return builder.create();
    }
}
