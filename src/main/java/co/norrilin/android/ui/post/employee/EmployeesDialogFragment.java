/*
 * Shows a dialog listing the users who liked a post or were tagged in it, and hands the tapped
 * user to a subclass. Arguments are read in onCreate, the view is inflated and bound in
 * onCreateDialog, and loading starts in onActivityCreated, which Android runs after both, so the
 * list and spinner exist by then. The fetched list becomes the adapter, and the spinner gives way
 * to the list through a one-time animation. A tap goes from the list binding to setOnItemClick,
 * which looks up the row's user and calls onEmployeeSelected.
 */
package co.norrilin.android.ui.post.employee;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import co.norrilin.android.modelhandler.EmployeeDialogModelHandler;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.CommonContentShownAnimation;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.List;

abstract public class EmployeesDialogFragment extends RxDialogFragment {

    /**
     * Set on the first successful load so the reveal animation runs at most once.
     */
    private boolean contentShown;
    private Unbinder unbinder;
    private DialogListAdapter adapter;
    ListView listView;
    ProgressBar progressBar;

    private int postId;
    private String title;

    private EmployeeDialogModelHandler modelHandler;
    private StringProvider stringProvider;

    /**
     * The list kind is picked by comparing the dialog title with the localized likers string: an
     * exact match fetches likes, anything else fetches tagged users. Both requests are cut off
     * when the fragment is destroyed; on error the spinner stays and a short toast appears.
     */
    private void loadEmployees() {

        if (title.equals(getActivity().getString(R.string.likers))) {
            //get employees who liked the post
            modelHandler.getLikes(this.postId)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(t -> {
                        // The click handler reads rows from this field, so it must hold the same
                        // list the view shows.
                        adapter = new DialogListAdapter(getActivity(), t);
                        listView.setAdapter(adapter);
                        showContent();
                    }, error -> {
                        error.printStackTrace();
                        Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                    });
        } else {
            //get employees who were tagged in the post
            modelHandler.getTagged(this.postId)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(t -> {
                        adapter = new DialogListAdapter(getActivity(), t);
                        listView.setAdapter(adapter);
                        showContent();
                    }, error -> {
                        error.printStackTrace();
                        Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                    });
        }
    }

    private void showContent() {
        if (!contentShown) {
            contentShown = true;
            // The flag is set even when the fragment is detached, so a later call will not animate
            // either.
            if (isAdded()) {
                CommonContentShownAnimation animationHandler = new CommonContentShownAnimation(getActivity(), listView, progressBar);
                animationHandler.start();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here because it needs the activity; loadEmployees must not run before it.
        modelHandler = new EmployeeDialogModelHandler(getActivity());
        loadEmployees();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments that newInstance stores; a missing post_id reads as 0, and a
        // missing title makes the equals check in loadEmployees throw.
        title = getArguments().getString("title");
        postId = getArguments().getInt("post_id");
        stringProvider = StringProvider.getInstance();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.employees_dialog_layout, null);
        // Binding wires list taps to setOnItemClick; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);

        listView = (ListView) contentView.findViewById(R.id.list);
        progressBar = (ProgressBar) contentView.findViewById(R.id.loading);
        // Tints the spinner with the stored primary color, falling back to the app resource;
        // Color.parseColor throws on a string it cannot read, such as one missing its leading #.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))), PorterDuff.Mode.MULTIPLY);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setView(contentView);

        // The Cancel button has no listener, so it only closes the dialog.
        alertDialogBuilder.setNegativeButton(StringProvider.getInstance().getString("Cancel"), null);

        return alertDialogBuilder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        //change the color of the buttons

        AlertDialog d = (AlertDialog) getDialog();
        // Buttons exist only once the dialog is shown, which is why coloring happens in onStart;
        // this dialog sets no positive button, so that branch is normally skipped.
        Button positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) positiveButton.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));

        Button negativeButton = d.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
    }

    @OnItemClick(R.id.list)
    void setOnItemClick(int position) {
        // For example, tapping the third row passes position 2, and getItem(2) returns the third
        // user of the loaded list.
        onEmployeeSelected(adapter.getItem(position));
    }

    abstract protected void onEmployeeSelected(UserViewModel employee);

    /**
     * The list as the detail screens show it: who loved the post (title R.string.likers) or who was
     * tagged in it (any other title). Picking a user opens their profile.
     */
    public static class ForActivity extends EmployeesDialogFragment {

        /**
         * Packs the post id and title into arguments so they survive recreation of the fragment.
         */
        public static ForActivity newInstance(int postId, String title) {
            ForActivity fragment = new ForActivity();
            Bundle args = new Bundle();
            args.putInt("post_id", postId);
            args.putString("title", title);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected void onEmployeeSelected(UserViewModel employee) {
            startActivity(UserProfileV2Activity.Companion.createIntent(getActivity(), employee.getUserKey()));
        }
    }

    /**
     * Holds the loaded users in order; an empty list gives zero rows, leaving a blank list after
     * the reveal.
     */
    static class DialogListAdapter extends BaseAdapter {

        Context context;
        List<UserViewModel> items;

        private DialogListAdapter(Context context, List<UserViewModel> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public UserViewModel getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;

            UserViewModel item = getItem(i);
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // no old view is offered, otherwise the stored holder is reused and just refilled.
            if (view == null) {
                view = View.inflate(context, R.layout.row_tagged_employees, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            vh.employeeName.setText(item.getDisplayName());

            ViewUtils.loadAvatar(item.getDisplayName(), item.getBio(), vh.profilePicture);

            return view;
        }

        static class ViewHolder {
            @BindView(R.id.picture)
            ImageView profilePicture;
            @BindView(R.id.name)
            TextView employeeName;

            ViewHolder(View view) {
                // Fills both fields through the row binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
