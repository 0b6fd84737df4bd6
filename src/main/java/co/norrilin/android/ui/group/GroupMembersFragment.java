/*
 * Shows a group's members with pull-to-refresh, paging and a delayed search as you type, and runs
 * the action picked for a member in a dialog. reloadMembers fetches the group's admins into
 * members. displayMembers then installs a fresh adapter, and loadMembers pages in accepted
 * members, built by GroupItem against that admin list. Typing switches to searchMembers, and
 * isSearching decides which stream may still write to the adapter. A row tap stores selectedUser
 * and opens the dialog, whose choice reaches onMemberAction. A successful admin or removal call
 * clears the search box, and the text watcher then reloads the list.
 */
package co.norrilin.android.ui.group;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.modelhandler.SelectEmployeeModelHandler;
import co.norrilin.android.modelhandler.group.GroupMembersFragmentModelHandler;
import co.norrilin.android.provider.ConversationProvider;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.adapter.GroupItem;
import co.norrilin.android.ui.adapter.GroupMembersSectionAdapterV2;
import co.norrilin.android.ui.profile.GroupMemberActionsDialogfragment;
import co.norrilin.android.ui.widget.CustomEditText;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.data.event.InviteUserEvent;
import co.norrilin.android.v2.data.hawk.AppHawkHelper;
import co.norrilin.android.v2.data.model.Metadata;
import co.norrilin.android.v2.data.remote.request.CreateConversationRequest;
import co.norrilin.android.v2.ui.conversation.ConversationActivity;
import co.norrilin.android.v2.ui.main.MainActivity;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives the action dialog's choices through the Callback it implements; the three bound views
 * are filled by ButterKnife in onCreateView before anything touches them.
 */
public class GroupMembersFragment extends RxFragment implements GroupMemberActionsDialogfragment.Callback {
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.search_input)
    CustomEditText mSearchInput;

    private GroupMembersFragmentModelHandler modelHandler;
    private SelectEmployeeModelHandler selectEmployeeModelHandler;
    private GroupMembersSectionAdapterV2 adapter;
    private StringProvider stringProvider;
    /**
     * Holds the admin list from the last reloadMembers and starts empty in onCreateView;
     * containsMember and GroupItem.buildGroupItems read it to tell admins apart from other
     * members.
     */
    private ArrayList<UserViewModel> members;
    private View rootView;
    /**
     * Set when a row is tapped and read by the profile, chat, admin and removal actions, which all
     * act on whoever was tapped last.
     */
    private UserViewModel selectedUser;
    /**
     * Shown by the admin and removal actions; closed in their error handlers or, after success, by
     * displayMembers once the list has reloaded.
     */
    private ProgressDialog progressDialog;
    private int groupId;
    private boolean isUserAdmin;
    private int userId;
    private Boolean isAllowedChatting;
    /**
     * Pending search-delay timer; each keystroke cancels and replaces it, and onDestroy cancels
     * the last one.
     */
    private Timer searchTimer;
    /**
     * Holds the list and search subscriptions; onDestroy disposes it and sets it to null, and the
     * reload callbacks treat null as the fragment being gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True while search results own the adapter; load callbacks that no longer match this mode
     * drop their results.
     */
    private boolean isSearching = false;

    /**
     * Packs the four values under the keys that onCreate reads back, so both sides must change
     * together.
     */
    public static GroupMembersFragment newInstance(int groupId, boolean isAdmin, boolean isAllowedChatting, int userId) {
        GroupMembersFragment fragment = new GroupMembersFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_GROUP_ID", groupId);
        args.putBoolean("IS_USER_ADMIN", isAdmin);
        args.putBoolean("EXTRA_IS_ALLOWED_CHATTING", isAllowedChatting);
        args.putInt("EXTRA_USER_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    private void removeAdmin() {
        progressDialog = ViewUtils.showProgressDialog(getActivity(), stringProvider.getString("MessageSubmitting"));
        // The subscription ends at the fragment's DESTROY event. On success the search box is
        // cleared, and the text watcher's empty-text branch leaves search mode and reloads, which
        // is what closes the progress dialog in displayMembers.
        modelHandler.removeAdmin(selectedUser.getUserKey())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> mSearchInput.setText(""),
                        error -> {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            error.printStackTrace();
                            Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        });
    }

    private void removeMember() {
        progressDialog = ViewUtils.showProgressDialog(getActivity(), stringProvider.getString("MessageSubmitting"));
        // Success takes the same clear-and-reload path as removeAdmin, which also closes the
        // progress dialog.
        modelHandler.removeMember(selectedUser.getUserKey())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> {
                            // When the removed member is the signed-in user, MainActivity starts
                            // on a cleared task, so the screens of the group just left drop out of
                            // the back stack.
                            if (modelHandler.isCurrentUser(selectedUser.getUserKey())) {
                                Intent intent = MainActivity.Companion.createIntent(getActivity());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                getActivity().startActivity(intent);
                            }
                            mSearchInput.setText("");
                        },
                        error -> {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            error.printStackTrace();
                            Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        });
    }

    private void makeAdmin() {
        // Success takes the same clear-and-reload path as removeAdmin.
        progressDialog = ViewUtils.showProgressDialog(getActivity(), stringProvider.getString("MessageSubmitting"));
        // The dialog's "MarkAdmin" lands here: the member is made an admin.
        modelHandler.addAdmin(selectedUser.getUserKey())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> mSearchInput.setText(""),
                        error -> {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            error.printStackTrace();
                            Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        });
    }

    private void addSearchWatcher() {
        // The two empty callbacks are required by TextWatcher; only afterTextChanged reacts to
        // input.
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The list is emptied at once on each keystroke, before the delay, so old rows
                // disappear while the user is typing.
                adapter.clearItems();
                if (searchTimer != null) {
                    searchTimer.cancel();
                }

                // Debounce the input before searching or reloading the list.
                searchTimer = new Timer();
                // run executes on the Timer's own thread, not the UI thread, which is why
                // searchMembers and reloadMembers post view changes with runOnUiThread. Typing
                // "ann" with under 300 ms between keys cancels the tasks for "a" and "an", so only
                // "ann" is searched.
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Empty text leaves search mode and reloads the full list instead of
                        // searching.
                        if (!TextUtils.isEmpty(s)) {
                            isSearching = true;
                            searchMembers(s.toString(), true);
                        } else {
                            isSearching = false;
                            reloadMembers();
                        }
                    }
                }, 300);

            }
        });
    }

    /**
     * Does nothing when no member has been tapped yet.
     */
    private void createConversation() {
        if (selectedUser != null) {
            UserDataModel userData = new AppHawkHelper().getCurrentUser();
            // A missing profile picture or secure URL is sent as an empty string rather than null.
            String currentUrl = userData.getProfilePicture() != null && userData.getProfilePicture().getSecureUrl() != null ? userData.getProfilePicture().getSecureUrl() : "";
            Metadata loggedMetadata = new Metadata(currentUrl, userData.getLayerId(), userData.getFullName());
            Metadata targetMetadata = new Metadata(selectedUser.getBio(), selectedUser.getPhotoUrl(), selectedUser.getDisplayName());
            // The conversation is named after the tapped member and carries metadata for both
            // sides, the signed-in user first; on success ConversationActivity opens with the new
            // conversation's id.
            ConversationProvider.getInstance(getContext())
                    .createConversation(new CreateConversationRequest(selectedUser.getDisplayName(), Arrays.asList(loggedMetadata, targetMetadata)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(conversation -> startActivity(ConversationActivity.Companion.createIntent(getContext(), conversation.getId())),
                            error -> {
                                error.printStackTrace();
                                // The toast is skipped when the fragment is no longer attached by
                                // the time the error arrives.
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                                }
                            });
        }
    }

    private void openProfile() {
        if (selectedUser != null) {
            startActivity(UserProfileV2Activity.Companion.createIntent(getActivity(), selectedUser.getUserKey()));
        }
    }

    /**
     * Compares against the userId argument from newInstance; the result goes to the action dialog
     * so the user's own row can be told apart.
     */
    private boolean isNotSelf(UserViewModel user) {
        return user.getUserKey() != userId;
    }

    /**
     * isNewSearch true starts from the first page for the text; false, as used by the paging
     * callback, fetches the next page for the same text.
     */
    public void searchMembers(String inputText, boolean isNewSearch) {
        if (isNewSearch) {
            // Clearing is posted to the UI thread because the search-delay timer calls this method
            // from its own thread.
            requireActivity().runOnUiThread(() -> adapter.clearItems());
        }
        disposables.add(selectEmployeeModelHandler
                .searchEmployees(inputText, groupId, isNewSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModels -> {
                    // Results are dropped if the fragment was detached or the search box was
                    // emptied meanwhile, so a late search page cannot mix into the member list.
                    if (isAdded() && isSearching) {
                        if (viewModels.size() > 0) {
                            adapter.finishLoading();
                            // The admin list, isNewSearch and the search text all go to GroupItem
                            // with the page.
                            adapter.addItems(GroupItem.Companion.buildGroupItems(viewModels, members, isNewSearch, inputText));
                            // Paging re-enters with the same text: after the first "ann" page, the
                            // paging callback calls searchMembers("ann", false).
                            adapter.enablePaging(mListView, () -> searchMembers(inputText, false));
                        } else {
                            // An empty page sets the adapter's end-reached flag; only
                            // reloadMembers sets it back to false.
                            adapter.setEndReached(true);
                            adapter.finishLoading();
                        }
                    }
                }, error -> {
                    error.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), StringProvider.getInstance().getString("MessageSometingWrong"), Toast.LENGTH_SHORT)
                                .show();
                    }
                }));
    }

    /**
     * Closes any progress dialog left by a member action, then replaces the adapter and starts
     * paging in accepted members against the admin list already stored in members.
     */
    public void displayMembers(ArrayList<UserViewModel> viewModels) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // loadMembers is started before setAdapter, which holds because its results are delivered
        // later on the main thread, after this method returns.
        adapter = new GroupMembersSectionAdapterV2();
        loadMembers(true, groupId);
        mListView.setAdapter(adapter);
        // Each row tap opens the action dialog for that user: containsMember tells it whether the
        // user is in the admin list, and isNotSelf whether the row belongs to someone else.
        adapter.setListener(userViewModel -> {
            GroupMemberActionsDialogfragment dialogfragment = GroupMemberActionsDialogfragment.ForFragment.newInstance(userViewModel.getDisplayName(), isUserAdmin, this.containsMember(userViewModel), isAllowedChatting, isNotSelf(userViewModel),
                    !modelHandler.isGroupRestricted());
            // The target is this fragment, which implements the dialog's Callback.
            dialogfragment.setTargetFragment(GroupMembersFragment.this, 0);
            dialogfragment.show(getFragmentManager(), "dialog");
            // Set right after show; the dialog's choice arrives later on the UI thread, so the
            // actions see this user.
            selectedUser = userViewModel;
        });
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Fetches one page of accepted members with an empty search text. isRefresh true asks for the
     * first page and tells buildGroupItems the list is new; the paging callback calls this again
     * with false for the next page.
     */
    public void loadMembers(boolean isRefresh, int groupId) {
        disposables.add(FeedProvider.getInstance(getContext())
                .getAcceptedGroupMembers(groupId, isRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModels -> {
                    // Stops the spinner started by reloadMembers, whether or not the page ends up
                    // being used.
                    getActivity().runOnUiThread(() -> swipeRefresh.setRefreshing(false));
                    // A page that arrives after the user has started typing is dropped, so it
                    // cannot mix into search results.
                    if (isAdded() && !isSearching) {
                        adapter.finishLoading();
                        adapter.addItems(GroupItem.Companion.buildGroupItems(viewModels, members, isRefresh, ""));

                        // A non-empty page arms paging for the next one; an empty page sets
                        // end-reached instead.
                        if (viewModels.size() > 0) {
                            adapter.enablePaging(mListView, () -> loadMembers(false, groupId));
                        } else {
                            adapter.setEndReached(true);
                            adapter.finishLoading();
                        }
                    }
                }, error -> {
                    error.printStackTrace();
                    Toast.makeText(getActivity(), StringProvider.getInstance().getString("MessageSometingWrong"), Toast.LENGTH_SHORT)
                            .show();
                }));
    }

    /**
     * Starts a full refresh: shows the spinner, clears end-reached, then fetches the admins. It is
     * called from onCreateView, pull-to-refresh, invite events and the search-delay timer's
     * thread, hence the runOnUiThread post.
     */
    public void reloadMembers() {
        getActivity().runOnUiThread(() -> swipeRefresh.setRefreshing(true));
        adapter.setEndReached(false);
        disposables.add(FeedProvider.getInstance(getContext())
                .getAdminGroupMembers(groupId, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModels -> {
                    // Only outside search mode are the admins stored and the list rebuilt;
                    // otherwise only the spinner stops, so search results stay in place.
                    if (disposables != null && !isSearching) {
                        adapter.clearItems();
                        members = viewModels;
                        displayMembers(viewModels);
                    } else {
                        getActivity().runOnUiThread(() -> swipeRefresh.setRefreshing(false));
                    }
                }, error -> {
                    // The spinner stops on any error; the toast is shown only while disposables
                    // still exists and the fragment has an activity.
                    getActivity().runOnUiThread(() -> swipeRefresh.setRefreshing(false));
                    if (disposables != null) {
                        error.printStackTrace();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), StringProvider.getInstance().getString("MessageSometingWrong"), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }));
    }

    /**
     * Any InviteUserEvent on the app's RxBus leaves search mode and refreshes the list; other
     * event types pass through with no effect.
     */
    public void observeInviteEvents() {
        disposables.add(RxBus.getInstance()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof InviteUserEvent) {
                        isSearching = false;
                        reloadMembers();
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to group 0, non-admin, chat allowed and user 0.
        if (getArguments() != null) {
            groupId = getArguments().getInt("EXTRA_GROUP_ID", 0);
            isUserAdmin = getArguments().getBoolean("IS_USER_ADMIN", false);
            isAllowedChatting = getArguments().getBoolean("EXTRA_IS_ALLOWED_CHATTING", true);
            userId = getArguments().getInt("EXTRA_USER_ID", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_members, container, false);
        ButterKnife.bind(this, rootView);
        // The handlers are built here, after onCreate has read groupId, because
        // GroupMembersFragmentModelHandler takes it in its constructor.
        modelHandler = new GroupMembersFragmentModelHandler(getActivity(), groupId);
        selectEmployeeModelHandler = new SelectEmployeeModelHandler(getActivity());
        stringProvider = StringProvider.getInstance();
        // members and a first adapter must exist before reloadMembers, which calls
        // adapter.setEndReached before its response replaces the adapter in displayMembers.
        members = new ArrayList<>();
        adapter = new GroupMembersSectionAdapterV2();
        mListView.setAdapter(adapter);
        reloadMembers();
        observeInviteEvents();
        addSearchWatcher();
        swipeRefresh.setOnRefreshListener(() -> {
            isSearching = false;
            reloadMembers();
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops a pending search task from running after destroy.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        // Disposing stops all list and search callbacks; the null assignment is what the checks in
        // reloadMembers test.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
        super.onDestroy();
    }

    /**
     * Linear scan of the admin list by user key; false when members is empty.
     */
    public boolean containsMember(UserViewModel viewModel) {
        for (int i = 0; i < members.size(); i++) {
            if (viewModel.getUserKey() == members.get(i).getUserKey()) {
                return true;
            }
        }
        return false;
    }

    /**
     * position is the index of the option picked in the dialog. Each flag combination matches one
     * dialog layout, and positions outside a layout do nothing. Reordering the dialog's options
     * requires the same change here.
     */
    @Override
    public void onMemberAction(int position, boolean isUserAdmin, boolean isTargetAdmin, boolean isAllowedChat, boolean isUserUser, boolean isAllowedRemoveMember) {
        // For admins, isTargetAdmin chooses between the two remove actions and the make-admin action.
        // isAllowedChat and isUserUser add the chat option, which shifts the later positions by one.
        if (isUserAdmin) {
            // Example: an admin tapping another admin with chat allowed gets profile 0, chat 1,
            // remove admin 2, remove member 3. Without chat, remove admin is 1 and remove member
            // is 2.
            if (isTargetAdmin) {
                if (isAllowedChat && isUserUser) {
                    switch (position) {
                        case 0:
                            openProfile();
                            break;
                        case 1:
                            createConversation();
                            break;
                        case 2:
                            removeAdmin();
                            break;
                        case 3:
                            removeMember();
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            openProfile();
                            break;
                        case 1:
                            removeAdmin();
                            break;
                        case 2:
                            removeMember();
                            break;
                    }
                }
            } else {
                // isAllowedRemoveMember is read only here; the two layouts below have no remove
                // option and end at make admin.
                if (isAllowedChat && isUserUser && isAllowedRemoveMember) {
                    switch (position) {
                        case 0:
                            openProfile();
                            break;
                        case 1:
                            createConversation();
                            break;
                        case 2:
                            makeAdmin();
                            break;
                        case 3:
                            removeMember();
                            break;
                    }
                } else {
                    if (isAllowedChat && isUserUser) {
                        switch (position) {
                            case 0:
                                openProfile();
                                break;
                            case 1:
                                createConversation();
                                break;
                            case 2:
                                makeAdmin();
                                break;
                        }
                    } else {
                        // Example: a non-admin target with chat off gives profile 0 and make admin
                        // 1.
                        switch (position) {
                            case 0:
                                openProfile();
                                break;
                            case 1:
                                makeAdmin();
                                break;
                        }
                    }
                }
            }
        } else {
            // Non-admins only get the profile, plus chat when both isAllowedChat and isUserUser are
            // set.
            if (isAllowedChat && isUserUser) {
                switch (position) {
                    case 0:
                        openProfile();
                        break;
                    case 1:
                        createConversation();
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        openProfile();
                        break;
                }
            }
        }
    }
}
