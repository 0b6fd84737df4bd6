package co.norrilin.android.ui.post;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.viewmodel.BaseFeedViewModel;

/**
 * Shares a post outside the app: Facebook gets the post's link through its share dialog, "Other
 * apps" hands the link to the system share sheet. A sheet built from a post's view model has no
 * link and only offers Cancel.
 */
public class ExternalShareDialogFragment extends DialogFragment {

    /** Implemented by the screens that open this dialog. */
    public interface Callback {
    }

    private static final String ARG_TYPE = "type";
    private static final String ARG_LINK = "link";
    private static final String ARG_USER_ID = "userId";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final String link = requireArguments().getString(ARG_LINK);
        StringProvider strings = StringProvider.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(strings.getString("Share"))
                .setNegativeButton(strings.getString("Cancel"), (dialog, which) -> dialog.dismiss());
        if (link != null && !link.isEmpty()) {
            builder.setMessage(link)
                    .setPositiveButton("Facebook", (dialog, which) ->
                            ShareDialog.show(requireActivity(), new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(link))
                                    .build()))
                    .setNeutralButton(strings.getString("Other apps"), (dialog, which) -> {
                        Intent send = new Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, link);
                        startActivity(Intent.createChooser(send, null));
                    });
        }
        return builder.create();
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
            return newInstance(type, (String) null, userId);
        }
    }
}
