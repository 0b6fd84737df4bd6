/*
 * Runs the group settings screen. onCreate loads the layout and toolbar, sets the localized title
 * and labels, and creates the model handler that only the delete path uses. Deleting asks for
 * confirmation before the handler's request runs. On success the app restarts at MainActivity in a
 * fresh task; on failure a toast is shown and the screen stays. The two edit actions only start
 * other screens.
 */
package co.norrilin.android.ui.group;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.norrilin.android.modelhandler.group.GroupConfigurationModelHandler;
import co.norrilin.android.ui.BaseActivity;
import co.norrilin.android.v2.ui.group.name.GroupNameActivity;
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityActivity;
import co.norrilin.android.v2.ui.main.MainActivity;
import co.norrilin.culture.reconnect.R;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * The owner's settings of the group the detail screen loaded: edit its visibility, edit its
 * information, delete it.
 */
public class GroupConfigurationActivity extends BaseActivity {

    TextView tvDeleteGroup;
    TextView tvEditGroupVisibility;
    LinearLayout frEditGroupVisibility;

    private GroupConfigurationModelHandler modelHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, because the toolbar setup and the label writes below work on
        // views that only exist once it is inflated.
        setContentView(R.layout.activity_group_configuration);
        setupToolbar();
        setTitle(localizer.localize("GroupConfiguration"));
        modelHandler = new GroupConfigurationModelHandler(this);
        tvDeleteGroup.setText(localizer.localize("Delete Group"));
        tvEditGroupVisibility.setText(localizer.localize("Edit Group Visibility"));
    }

    void deleteGroup() {
        // Nothing is deleted here. Only the positive button leads to confirmDelete. The negative
        // button has no listener, so it just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(localizer.localize("Delete this group?"))
                .setPositiveButton(localizer.localize("Delete"), (dialog, which) -> confirmDelete())
                .setNegativeButton(localizer.localize("Cancel"), null)
                .show();
    }

    private void confirmDelete() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so neither
        // callback runs against a finished screen if the request is slow.
        modelHandler.deleteGroup()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    Intent intent = MainActivity.Companion.createIntent(this);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the current
                    // task, so Back cannot return to screens of the deleted group.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }, error -> {
                    error.printStackTrace();
                    // The stack trace goes to the log and the user sees only a generic localized
                    // message. The activity stays open so they can try again.
                    Toast.makeText(this, localizer.localize("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    void editGroupVisibility() {
        startActivity(GroupVisibilityActivity.Companion.newIntent(this, true));
    }

    void editGroupInformation() {
        startActivity(GroupNameActivity.newEditIntent(this));
    }
}
