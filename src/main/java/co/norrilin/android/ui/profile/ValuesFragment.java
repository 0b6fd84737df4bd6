/*
 * Fills a three-column grid with the courses of the profile carried by each ProfileEvent on the
 * RxBus. onCreateView only sets up the grid. Nothing shows until onViewCreated's subscription
 * delivers an event on the main thread. Each event replaces the adapter and shows or hides the
 * empty view according to whether the list has entries.
 */
package co.norrilin.android.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.event.ProfileEvent;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.viewmodel.UserProfileViewModel;
import co.norrilin.culture.reconnect.R;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Page of the older profile showing the values the user was recognised for, as a grid with
 * counts. Filled from each ProfileEvent.
 */
public class ValuesFragment extends BaseViewPagerFragment {

    protected RecyclerView mRecyclerView;
    protected View emptyView;

    public static ValuesFragment newInstance(int index) {
        ValuesFragment fragment = new ValuesFragment();
        Bundle args = new Bundle();
        args.putInt("BaseFragment.BUNDLE_FRAGMENT_INDEX", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.empty);
        // Three columns; the adapter is set later, in bindValues, not here.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(o -> {
                    if (o instanceof ProfileEvent) {
                        bindValues(((ProfileEvent) o).getProfile());
                    }
                }, Throwable::printStackTrace);
    }

    private void bindValues(UserProfileViewModel profile) {
        // A missing profile or course list leaves the grid and the empty view as they were.
        if (profile == null || profile.getCourses() == null) {
            return;
        }
        // Each event gets a new adapter, so the grid shows only the latest profile's courses
        // instead of adding to earlier ones.
        mRecyclerView.setAdapter(new ProfileValueGridAdapter(getContext(), profile.getCourses()));
        // An empty list still gets an adapter, which clears the grid, and the empty view fills in
        // a localized title and message.
        if (profile.getCourses().isEmpty()) {
            StringProvider stringProvider = StringProvider.getInstance();
            ((TextView) emptyView.findViewById(R.id.text_view_title)).setText(stringProvider.getString("NoValueMySelfTitle"));
            ((TextView) emptyView.findViewById(R.id.text_view_message)).setText(stringProvider.getString("NoValueMessage"));
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
