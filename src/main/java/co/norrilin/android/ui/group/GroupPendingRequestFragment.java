/*
 * Lists the pending join requests of one group, loaded page by page from FeedProvider with
 * pull-to-refresh, and lets the user approve or decline each one. The adapter reports taps through
 * onAccept and onDecline. These send the request through GroupPendingRequestModelHandler and, on
 * success, drop that row locally and switch between the list and the empty view. onCreate must
 * read groupId before onCreateView builds the handler and starts the first load.
 */
package co.norrilin.android.ui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrilin.android.modelhandler.group.GroupPendingRequestModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.adapter.GroupPendingAdapterV2;
import co.norrilin.culture.reconnect.R;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class GroupPendingRequestFragment extends RxFragment implements GroupPendingAdapterV2.Callback {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(android.R.id.empty)
    LinearLayout emptyRoot;
    private View rootView;
    private GroupPendingRequestModelHandler modelHandler;
    private GroupPendingAdapterV2 adapter;
    private int groupId;
    private StringProvider stringProvider;
    /**
     * Holds the page loads only; accept and reject requests are tied to the lifecycle with
     * bindUntilEvent instead.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private FeedProvider feedProvider;

    /**
     * Called after each load and each accepted or rejected request; a null or empty item list
     * shows the empty view in place of the list.
     */
    private void updateEmptyState() {
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            mListView.setVisibility(View.GONE);
            emptyRoot.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            emptyRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the group id under the key onCreate reads; without it the group id stays 0.
     */
    public static GroupPendingRequestFragment newInstance(int groupId) {
        GroupPendingRequestFragment fragment = new GroupPendingRequestFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_GROUP_ID", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On success only the tapped row is removed locally, found by the item tapped, and the list is
     * not reloaded. The empty state is then rechecked, so the last removal shows the empty view.
     */
    private void rejectRequest(final int position, int requestId) {
        // The item is captured before the call because the list can change while the request is in
        // flight, for example through a refresh or a new page.
        final Object item = adapter.getItems().get(position);
        swipeRefresh.setRefreshing(true);
        modelHandler.rejectPendingRequest(requestId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> {
                    swipeRefresh.setRefreshing(false);
                    // indexOf gives -1 when the item is no longer in the list, and then no row is
                    // removed.
                    int index = adapter.getItems() == null ? -1 : adapter.getItems().indexOf(item);
                    if (index >= 0) adapter.removeItem(index);
                    Toast.makeText(getActivity(), stringProvider.getString("GroupMemberRequestRejected"), Toast.LENGTH_SHORT).show();
                    updateEmptyState();
                },
                        error -> {
                            swipeRefresh.setRefreshing(false);
                            error.printStackTrace();
                            Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        });
    }

    /**
     * Same flow as rejectRequest: it removes the tapped item's row and rechecks the empty state.
     */
    private void acceptRequest(final int position, int requestId) {
        final Object item = adapter.getItems().get(position);
        swipeRefresh.setRefreshing(true);
        modelHandler.approvePendingRequest(requestId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> {
                            swipeRefresh.setRefreshing(false);
                            int index = adapter.getItems() == null ? -1 : adapter.getItems().indexOf(item);
                            if (index >= 0) adapter.removeItem(index);
                            Toast.makeText(getActivity(), stringProvider.getString("GroupMemberRequestAccepted"), Toast.LENGTH_SHORT).show();
                            updateEmptyState();
                        },
                        error -> {
                            swipeRefresh.setRefreshing(false);
                            error.printStackTrace();
                            Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        });
    }

    @Override
    public void onAccept(int requestId, int position) {
        acceptRequest(position, requestId);
    }

    /**
     * isRefresh true clears the list and asks for the first page; the paging callback calls this
     * with false for the next page. The spinner runs for every load, paging included.
     */
    public void loadRequests(boolean isRefresh) {
        getActivity().runOnUiThread(() -> swipeRefresh.setRefreshing(true));
        if (isRefresh) {
            adapter.clearItems();
        }
        disposables.add(feedProvider.getPendingGroupMembers(groupId, isRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModels -> {
                    getActivity().runOnUiThread(() -> swipeRefresh.setRefreshing(false));
                    if (isAdded()) {
                        // A non-empty page is appended and arms paging; an empty one sets
                        // end-reached, so an empty first page leaves the empty view showing.
                        if (viewModels.size() > 0) {
                            adapter.finishLoading();
                            adapter.addItems(viewModels);
                            adapter.enablePaging(mListView, () -> loadRequests(false));
                        } else {
                            adapter.setEndReached(true);
                            adapter.finishLoading();
                        }
                    }
                    // Runs for every response, even when the fragment is detached, so the empty
                    // view reflects the latest result.
                    updateEmptyState();
                }, error -> {
                    // On error the spinner stops and the list and empty view stay as they were.
                    getActivity().runOnUiThread(() -> swipeRefresh.setRefreshing(false));
                    error.printStackTrace();
                    Toast.makeText(getActivity(), StringProvider.getInstance().getString("MessageSometingWrong"), Toast.LENGTH_SHORT)
                            .show();
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // groupId stays 0 when the argument is missing.
        if (getArguments() != null) groupId = getArguments().getInt("EXTRA_GROUP_ID", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_members_pending, container, false);
        ButterKnife.bind(this, rootView);
        modelHandler = new GroupPendingRequestModelHandler(getActivity(), groupId);
        feedProvider = FeedProvider.getInstance(getContext());
        stringProvider = StringProvider.getInstance();
        adapter = new GroupPendingAdapterV2();
        // The fragment is the adapter's Callback, so accept and decline taps come back to onAccept
        // and onDecline.
        adapter.setListener(this);
        mListView.setAdapter(adapter);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and layout manager are set first so the first page has somewhere to go;
        // pull-to-refresh repeats the same first-page load.
        loadRequests(true);
        swipeRefresh.setOnRefreshListener(() -> loadRequests(true));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Ends any page load still running; the accept and reject calls end through
        // bindUntilEvent(DESTROY).
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDecline(int id, int position) {
        rejectRequest(position, id);
    }
}
