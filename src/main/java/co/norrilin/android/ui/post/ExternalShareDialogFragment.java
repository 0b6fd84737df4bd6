package co.norrilin.android.ui.post;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.viewmodel.BaseFeedViewModel;
import co.norrilin.android.viewmodel.LinkViewModel;

/**
 * Shares a post outside the app. Opened with a link, Facebook gets the link through its share
 * dialog and "Other apps" hands it to the system share sheet. Opened with a post's view model, the
 * user writes the message that goes with the post, starting from the post's text; a screen that is
 * a {@link Callback} shares it (to Facebook), any other gets the system share sheet.
 */
public class ExternalShareDialogFragment extends DialogFragment {

    /** Implemented by the screens that open this dialog. */
    public interface Callback {
        /** The message written for the post; type is the kind of post (1 photo, 2 link, 8 video, 0 other). */
        default void onExternalShare(int type, String message) {
        }
    }

    private static final String ARG_TYPE = "type";
    private static final String ARG_LINK = "link";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_USER_ID = "userId";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        StringProvider strings = StringProvider.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(strings.getString("Share"))
                .setNegativeButton(strings.getString("Cancel"), (dialog, which) -> dialog.dismiss());
        final String link = requireArguments().getString(ARG_LINK);
        if (link != null && !link.isEmpty()) {
            builder.setMessage(link)
                    .setPositiveButton("Facebook", (dialog, which) ->
                            ShareDialog.show(requireActivity(), new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(link))
                                    .build()))
                    .setNeutralButton(strings.getString("Other apps"), (dialog, which) -> sendToOtherApps(link));
        } else if (requireArguments().containsKey(ARG_MESSAGE)) {
            final int type = requireArguments().getInt(ARG_TYPE);
            final EditText input = new EditText(requireContext());
            input.setText(requireArguments().getString(ARG_MESSAGE));
            builder.setView(input)
                    .setPositiveButton(strings.getString("Share"), (dialog, which) -> {
                        String message = input.getText().toString();
                        if (getActivity() instanceof Callback) {
                            ((Callback) getActivity()).onExternalShare(type, message);
                        } else {
                            sendToOtherApps(message);
                        }
                    });
        }
        return builder.create();
    }

    private void sendToOtherApps(String text) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, null));
    }

    /**
     * The dialog for a screen. type is the kind of post shared; userId is the sharing user.
     */
    public static class ForActivity extends ExternalShareDialogFragment {

        public static ForActivity newInstance(int type, String link, int userId) {
            Bundle args = new Bundle();
            args.putInt(ARG_TYPE, type);
            args.putString(ARG_LINK, link);
            args.putInt(ARG_USER_ID, userId);
            ForActivity fragment = new ForActivity();
            fragment.setArguments(args);
            return fragment;
        }

        public static ForActivity newInstance(int type, BaseFeedViewModel viewModel, int userId) {
            ForActivity fragment = newInstance(type, (String) null, userId);
            String message = viewModel instanceof LinkViewModel ? ((LinkViewModel) viewModel).getUrl() : viewModel.getText();
            fragment.requireArguments().putString(ARG_MESSAGE, message != null ? message : "");
            return fragment;
        }
    }
}
