/*
 * Shows an action list for one group member, chosen from a title and five booleans passed through
 * the fragment arguments. onCreate copies the arguments into fields, onCreateDialog picks one of
 * seven item lists from those fields, and a tap calls onActionSelected with the tapped index and
 * all five flags. Since the same index means different actions in different lists, the receiver
 * needs the flags to map the index back to an action. ForFragment.newInstance writes the arguments
 * bundle and forwards each tap to its target fragment as a Callback.
 */
package co.norrilin.android.ui.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import co.norrilin.android.provider.StringProvider;

public abstract class GroupMemberActionsDialogfragment extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate; the title uses the literal key "title" on
     * both sides, so a rename must change both places.
     */
    private static final String ARG_IS_USER_ADMIN = "ARG_IS_USER_ADMIN";
    private static final String ARG_IS_TARGET_ADMIN = "ARG_IS_TARGET_ADMIN";
    private static final String ARG_IS_ALLOWED_CHAT= "ARG_IS_ALLOWED_CHAT";
    private static final String ARG_IS_USER_USER = "ARG_IS_USER_USER";
    private static final String ARG_IS_ALLOWED_REMOVE_MEMBER= "ARG_IS_ALLOWED_REMOVE_MEMBER";

    private CharSequence title;
    private boolean isTargetAdmin;
    private boolean isUserAdmin;
    private boolean isAllowedChat;
    private boolean isUserUser;
    private boolean isAllowedRemoveMember;
    private StringProvider stringProvider;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is filled by ForFragment.newInstance; without arguments this line throws.
        // A missing boolean key reads as false, and all-false flags lead to the one-item list.
        title = getArguments().getCharSequence("title");
        isTargetAdmin = getArguments().getBoolean(ARG_IS_TARGET_ADMIN);
        isUserAdmin = getArguments().getBoolean(ARG_IS_USER_ADMIN);
        isAllowedChat = getArguments().getBoolean(ARG_IS_ALLOWED_CHAT);
        isUserUser = getArguments().getBoolean(ARG_IS_USER_USER);
        isAllowedRemoveMember = getArguments().getBoolean(ARG_IS_ALLOWED_REMOVE_MEMBER);
        stringProvider = StringProvider.getInstance();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // ViewProfile is index 0 in every list, and later items shift with the flags: for an admin
        // viewing a non-admin with chat, isUserUser and removal allowed, index 3 is RemoveMember,
        // but with chat not allowed index 1 is MarkAdmin.
        if (isUserAdmin && isTargetAdmin){
            // isAllowedRemoveMember plays no part here; a target admin gets RemoveAdmin last, at
            // index 2 with SendMessage or index 1 without.
            if (isAllowedChat && isUserUser) {
                builder.setItems(new String[]{
                                stringProvider.getString("ViewProfile"),
                                stringProvider.getString("SendMessage"),
                        stringProvider.getString("RemoveAdmin")
                        }, (dialog, which) -> onActionSelected(which, isUserAdmin, isTargetAdmin, isAllowedChat, isUserUser, isAllowedRemoveMember)
                );
            } else {
                builder.setItems(new String[]{
                                stringProvider.getString("ViewProfile"),
                        stringProvider.getString("RemoveAdmin")
                        }, (dialog, which) -> onActionSelected(which, isUserAdmin, isTargetAdmin, isAllowedChat, isUserUser, isAllowedRemoveMember)
                );
            }
        }else if (isUserAdmin && !isTargetAdmin) {
            // The fullest list is tested first, because the next condition is a subset of this one
            // and would otherwise catch the case where all three flags hold.
            if (isAllowedChat && isUserUser && isAllowedRemoveMember) {
                builder.setItems(new String[]{
                                stringProvider.getString("ViewProfile"),
                                stringProvider.getString("SendMessage"),
                                stringProvider.getString("MarkAdmin"),
                                stringProvider.getString("RemoveMember")
                        }, (dialog, which) -> onActionSelected(which, isUserAdmin, isTargetAdmin, isAllowedChat, isUserUser, isAllowedRemoveMember)
                );
            }else if (isAllowedChat && isUserUser) {
                builder.setItems(new String[]{
                                stringProvider.getString("ViewProfile"),
                                stringProvider.getString("SendMessage"),
                                stringProvider.getString("MarkAdmin")
                        }, (dialog, which) -> onActionSelected(which, isUserAdmin, isTargetAdmin, isAllowedChat, isUserUser, isAllowedRemoveMember)
                );
            }else{
                builder.setItems(new String[]{
                                stringProvider.getString("ViewProfile"),
                                stringProvider.getString("MarkAdmin")
                        }, (dialog, which) -> onActionSelected(which, isUserAdmin, isTargetAdmin, isAllowedChat, isUserUser, isAllowedRemoveMember)
                );
            }
        }else{
            // Reached whenever the user is not admin, whatever the target's status, so only
            // viewing and messaging are offered.
            if (isAllowedChat && isUserUser) {
                builder.setItems(new String[]{
                                stringProvider.getString("ViewProfile"),
                                stringProvider.getString("SendMessage")
                        }, (dialog, which) -> onActionSelected(which, isUserAdmin, isTargetAdmin, isAllowedChat, isUserUser, isAllowedRemoveMember)
                );
            }else{
                builder.setItems(new String[]{
                                stringProvider.getString("ViewProfile")
                        }, (dialog, which) -> onActionSelected(which, isUserAdmin, isTargetAdmin, isAllowedChat, isUserUser, isAllowedRemoveMember)
                );
            }
        }


        return builder.create();
    }


    /**
     * position is the tapped item's index in the list that was shown.
     */
    protected abstract void onActionSelected(int position, boolean isUserAdmin, boolean isTargetAdmin, boolean isAllowedChat, boolean isUserUser, boolean isAllowedRemoveMember);

    /**
     * Concrete dialog whose factory is the only place here that writes the argument keys.
     */
    public static class ForFragment extends GroupMemberActionsDialogfragment {
        public static GroupMemberActionsDialogfragment newInstance(CharSequence title, boolean isUserAdmin, boolean isTargetAdmin, boolean isAllowedChat, boolean isUserUser, boolean isAllowedRemoveMember) {
            Bundle args = new Bundle();
            args.putCharSequence("title", title);
            args.putBoolean(ARG_IS_TARGET_ADMIN, isTargetAdmin);
            args.putBoolean(ARG_IS_USER_ADMIN, isUserAdmin);
            args.putBoolean(ARG_IS_ALLOWED_CHAT, isAllowedChat);
            args.putBoolean(ARG_IS_USER_USER, isUserUser);
            args.putBoolean(ARG_IS_ALLOWED_REMOVE_MEMBER, isAllowedRemoveMember);

            ForFragment fragment = new ForFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Needs a target fragment set with setTargetFragment that implements Callback; any other
         * target fails the cast with ClassCastException, and no target gives a
         * NullPointerException.
         */
        @Override
        protected void onActionSelected(int position, boolean isUserAdmin, boolean isTargetAdmin, boolean isAllowedChat, boolean isUserUser, boolean isAllowedRemoveMember) {
            ((Callback) getTargetFragment()).onMemberAction(position, isUserAdmin, isTargetAdmin, isAllowedChat, isUserUser, isAllowedRemoveMember);
        }
    }

    /**
     * Receives the tapped index plus the flags that chose the list, in the same order as
     * onActionSelected.
     */
    public interface Callback {
        void onMemberAction(int position, boolean isUserAdmin, boolean isTargetAdmin, boolean isAllowedChat, boolean isUserUser, boolean isAllowedRemoveMember);
    }

}
