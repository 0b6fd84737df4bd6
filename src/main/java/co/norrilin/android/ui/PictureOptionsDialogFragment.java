/*
 * Shows a two-row list dialog and reports the tapped row's index together with the request code it
 * was opened with. The title and request code travel in the fragment arguments and are read in
 * onCreate, so onCreateDialog can rebuild the dialog after recreation. Subclasses decide where the
 * choice goes through onPictureOptionSelected. ForActivity forwards it to the hosting activity's
 * Callback, which it picks up in onAttach and drops in onDetach.
 */
package co.norrilin.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import co.norrilin.android.provider.StringProvider;

/**
 * Asks where a new picture comes from: 0 the camera, 1 the gallery. The choice goes back with the
 * request code the dialog was opened with.
 */
public abstract class PictureOptionsDialogFragment extends DialogFragment {

    /**
     * Implemented by whoever receives the choice; requestCode lets one receiver tell several of
     * these dialogs apart.
     */
    public interface Callback {
        void onPictureOptionSelected(int option, int requestCode);
    }

    private CharSequence title;
    private int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as newInstance does; a fragment created without them fails here.
        title = getArguments().getCharSequence("title");
        requestCode = getArguments().getInt("requestCode");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringProvider stringProvider = StringProvider.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        String[] options = new String[]{
                stringProvider.getString("Take Photo"),
                stringProvider.getString("Choose from Gallery")
        };
        // which is the row position in options, so the array order fixes the option numbers: index
        // 0 is the first string, index 1 the second.
        builder.setItems(options, (dialog, which) -> onPictureOptionSelected(which, requestCode));
        return builder.create();
    }

    protected abstract void onPictureOptionSelected(int option, int requestCode);

    /**
     * The hosting activity receives the choice; it must implement Callback.
     */
    public static class ForActivity extends PictureOptionsDialogFragment {
        private Callback callback;

        public static PictureOptionsDialogFragment newInstance(String title, int requestCode) {
            Bundle args = new Bundle();
            args.putCharSequence("title", title);
            args.putInt("requestCode", requestCode);
            ForActivity fragment = new ForActivity();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Throws ClassCastException at attach time when the hosting activity does not
            // implement Callback.
            callback = (Callback) activity;
        }

        @Override
        public void onDetach() {
            // Cleared so the fragment keeps no reference to an activity it has left.
            callback = null;
            super.onDetach();
        }

        @Override
        protected void onPictureOptionSelected(int option, int requestCode) {
            callback.onPictureOptionSelected(option, requestCode);
        }
    }
}
