/*
 * Shows a dialog listing the names of the users passed in and opens the profile of the one tapped.
 * newInstance puts the title, the users as a parcelable array and a request code into the
 * arguments. onCreateDialog reads them back each time the dialog is built, so the fragment can be
 * recreated from its arguments alone.
 */
package co.norrilin.android.ui.post;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;

/** Lists the users tagged in a post; picking one opens their profile. */
public class TaggedEmployeesDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_EMPLOYEES = "employees";

    /** The dialog as an activity opens it. */
    public static class ForActivity extends TaggedEmployeesDialogFragment {

        /** title may be null for the default title; requestCode is kept for the caller. */
        public static ForActivity newInstance(String title, EmployeeSelected[] employees, int requestCode) {
            ForActivity fragment = new ForActivity();
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            args.putParcelableArray(ARG_EMPLOYEES, employees);
            args.putInt("requestCode", requestCode);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null title, which newInstance allows, falls back to the localized "TaggedWith" text.
        String title = requireArguments().getString(ARG_TITLE);
        EmployeeSelected[] employees = EmployeeSelected.fromParcelables(requireArguments().getParcelableArray(ARG_EMPLOYEES));
        // names has the same order as employees, so the position the list reports on a tap picks
        // the matching user.
        String[] names = new String[employees.length];
        for (int i = 0; i < employees.length; i++) {
            names[i] = employees[i].getName();
        }
        // The user id is held as a string and parsed only on tap, so a non-numeric id throws
        // NumberFormatException when that name is picked, not when the dialog opens.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title != null ? title : StringProvider.getInstance().getString("TaggedWith"))
                .setItems(names, (dialog, which) -> startActivity(UserProfileV2Activity.Companion.createIntent(
                        requireContext(), Integer.parseInt(employees[which].getId()))))
                .create();
    }
}
