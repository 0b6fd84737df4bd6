/*
 * Shows an alert dialog, titled from the fragment arguments, with three actions, and reports the
 * tapped position to a subclass hook. ForActivity creates the fragment with its title argument and
 * forwards the chosen position to the host activity, which it holds as a Callback while attached.
 */
package co.norrilin.android.ui.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import co.norrilin.android.provider.StringProvider;

public abstract class ProfileOtherActionsDialogFragment extends DialogFragment {
  private CharSequence title;
  private StringProvider stringProvider;

  public interface Callback {
    void onActionSelected(int action);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments must be set before onCreate, as newInstance does; otherwise getArguments() is null
    // here.
    title = this.getArguments().getCharSequence("title");
    this.stringProvider = StringProvider.getInstance();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
    builder.setTitle(title);
    // The array order defines the action codes: 0 is Call, 1 is Email and 2 is SaveContact,
    // because which is passed on unchanged.
    String[] options = new String[3];
    options[0] = stringProvider.getString("Call");
    options[1] = stringProvider.getString("Email");
    options[2] = stringProvider.getString("SaveContact");

    builder.setItems(options, (DialogInterface dialog, int which) -> onActionSelected(which));
    return builder.create();
  }

  protected abstract void onActionSelected(int action);

  public static class ForActivity extends ProfileOtherActionsDialogFragment {
    private Callback callback;

    public static ProfileOtherActionsDialogFragment newInstance(CharSequence title) {
      Bundle args = new Bundle();
      args.putCharSequence("title", title);
      ForActivity fragment = new ForActivity();
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The host activity must implement Callback, or this cast throws ClassCastException on
      // attach.
      callback = (Callback) activity;
    }

    @Override
    public void onDetach() {
      callback = null;
      super.onDetach();
    }

    @Override
    protected void onActionSelected(int action) {
      callback.onActionSelected(action);
    }
  }
}
