package co.norrilin.android.ui.post;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.viewmodel.BaseFeedViewModel;
import co.norrilin.android.viewmodel.LinkViewModel;

/**
 * Lets the user write the message that goes with a post shared outside the app. The message
 * starts as the post's text (or the link). An activity that is a {@link Callback} shares it
 * itself (to Facebook); otherwise the message goes to the system share sheet.
 */
public class ExternalShareDialogFragment extends DialogFragment {

    private static final String ARG_TYPE = "type";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_USER_ID = "userId";

    /** Receives the message of an external share; type is the kind of post (1 photo, 2 link, 8 video, 0 other). */
    public interface Callback {
        default void onExternalShare(int type, String message) {
        }
    }

    /** The dialog as an activity opens it, reporting to the activity. */
    public static class ForActivity extends ExternalShareDialogFragment {

        public static ForActivity newInstance(int type, BaseFeedViewModel viewModel, int currentUserId) {
            String message = viewModel instanceof LinkViewModel ? ((LinkViewModel) viewModel).getUrl() : viewModel.getText();
            return newInstance(type, message, currentUserId);
        }

        public static ForActivity newInstance(int type, String message, int currentUserId) {
            ForActivity fragment = new ForActivity();
            Bundle args = new Bundle();
            args.putInt(ARG_TYPE, type);
            args.putString(ARG_MESSAGE, message != null ? message : "");
            args.putInt(ARG_USER_ID, currentUserId);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringProvider strings = StringProvider.getInstance();
        int type = requireArguments().getInt(ARG_TYPE);
        EditText input = new EditText(requireContext());
        input.setText(requireArguments().getString(ARG_MESSAGE));
        return new AlertDialog.Builder(requireContext())
                .setTitle(strings.getString("Share"))
                .setView(input)
                .setPositiveButton(strings.getString("Share"), (dialog, which) -> share(type, input.getText().toString()))
                .setNegativeButton(strings.getString("Cancel"), (dialog, which) -> dialog.dismiss())
                .create();
    }

    private void share(int type, String message) {
        if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).onExternalShare(type, message);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(send, null));
        }
    }
}
