/*
 * Shows a comment's options as a plain list. The options and their labels are built in parallel,
 * so the tapped index maps back to the option chosen. Arguments come from the ForActivity
 * factories, and the choice goes to the host activity when that activity implements Callback. The
 * with-replies flag takes priority over the owner flag.
 */
package co.norrilin.android.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.viewmodel.BaseCommentViewModel;

/**
 * The options of one comment, picked from a list. The author of the comment gets Edit (action 1)
 * and Delete (action 0); anyone else gets Report. A sheet built with the comment's replies offers
 * Report (action 0) and Edit (action 1). The choice goes to the host's Callback.
 */
public class CommentOptionsDialogFragment extends DialogFragment {

    public interface Callback {
        void onCommentOption(int actionId, BaseCommentViewModel comment, int position);

        /**
         * The default does nothing, so a host only needs onCommentOption.
         */
        default void onReportComment(int commentId, int position, int parentPosition, String reason) {
        }
    }

    private static final String ARG_COMMENT = "comment";
    private static final String ARG_POSITION = "position";
    private static final String ARG_OWNER = "owner";
    private static final String ARG_WITH_REPLIES = "withReplies";

    /**
     * Internal option ids. OPTION_REPORT only marks a list entry; the callback never receives 2.
     */
    private static final int OPTION_DELETE = 0;
    private static final int OPTION_EDIT = 1;
    private static final int OPTION_REPORT = 2;

    @Nullable
    protected Callback getCallback() {
        // Only the host activity is asked. Any other host gets null, and taps are then ignored.
        return getActivity() instanceof Callback ? (Callback) getActivity() : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Read back from the arguments. If it is null, every tap is ignored.
        final BaseCommentViewModel comment = args.getParcelable(ARG_COMMENT);
        final int position = args.getInt(ARG_POSITION);
        StringProvider strings = StringProvider.getInstance();

        final List<Integer> options = new ArrayList<>();
        // Checked before the owner flag, so a sheet built with replies offers Report and Edit,
        // never Delete.
        if (args.getBoolean(ARG_WITH_REPLIES)) {
            options.add(OPTION_REPORT);
            options.add(OPTION_EDIT);
        } else if (args.getBoolean(ARG_OWNER)) {
            options.add(OPTION_EDIT);
            options.add(OPTION_DELETE);
        } else {
            options.add(OPTION_REPORT);
        }
        final boolean withReplies = args.getBoolean(ARG_WITH_REPLIES);
        // labels[i] describes options.get(i). For example, a non-owner gets options [2] and labels
        // ["Report"], and tapping index 0 looks up option 2.
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            int option = options.get(i);
            // The label keys are localized through StringProvider.
            labels[i] = strings.getString(option == OPTION_EDIT ? "Edit" : option == OPTION_DELETE ? "Delete" : "Report");
        }

        return new AlertDialog.Builder(requireContext())
                .setItems(labels, (dialog, which) -> {
                    Callback callback = getCallback();
                    if (callback == null || comment == null) return;
                    int option = options.get(which);
                    if (option == OPTION_EDIT) {
                        callback.onCommentOption(OPTION_EDIT, comment, position);
                    } else if (option == OPTION_DELETE) {
                        callback.onCommentOption(OPTION_DELETE, comment, position);
                    } else if (withReplies) {
                        // In the replies sheet, Report is passed to onCommentOption as action 0.
                        callback.onCommentOption(0, comment, position);
                    } else {
                        // Any other report goes to onReportComment with the comment's index, a
                        // parent position of -1 and an empty reason.
                        callback.onReportComment(comment.getIndex(), position, -1, "");
                    }
                })
                .create();
    }

    /**
     * The sheet for a screen (the host activity is the Callback).
     */
    public static class ForActivity extends CommentOptionsDialogFragment {

        /**
         * The owner flag decides between Edit/Delete and Report.
         */
        public static ForActivity newInstance(BaseCommentViewModel comment, boolean isOwner, int position) {
            Bundle args = new Bundle();
            args.putParcelable(ARG_COMMENT, comment);
            args.putBoolean(ARG_OWNER, isOwner);
            args.putInt(ARG_POSITION, position);
            ForActivity fragment = new ForActivity();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Sets the with-replies flag, so this sheet offers Report and Edit.
         */
        public static ForActivity newInstance(BaseCommentViewModel comment, ArrayList<BaseCommentViewModel> replies, int position) {
            Bundle args = new Bundle();
            args.putParcelable(ARG_COMMENT, comment);
            args.putBoolean(ARG_WITH_REPLIES, true);
            args.putInt(ARG_POSITION, position);
            ForActivity fragment = new ForActivity();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
