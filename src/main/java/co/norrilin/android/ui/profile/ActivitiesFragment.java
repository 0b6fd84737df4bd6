/*
 * Shows a fixed two-row list on a profile page and opens the matching profile feed when a row is
 * tapped. onCreateView builds the list and its click handler. onViewCreated subscribes to the
 * app-wide RxBus and keeps the profile and two period strings from the latest ProfileEvent in
 * fields. openFeed reads those fields, so a tap does nothing until such an event has arrived.
 */
package co.norrilin.android.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.norrilin.android.event.ProfileEvent;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.v2.ui.feed.profile.ProfileFeedV2Activity;
import co.norrilin.android.v2.ui.feed.profile.ProfileFeedV2Activity.Companion.ProfileFeedType;
import co.norrilin.android.viewmodel.UserProfileViewModel;
import co.norrilin.culture.reconnect.R;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Page of the older profile listing the user's posts and received recognitions; a row opens that
 * feed for the profile's period.
 */
public class ActivitiesFragment extends BaseViewPagerFragment {

    protected ListView mListView;
    protected View emptyView;

    private UserProfileViewModel profile;
    private String periodStart;
    private String periodEnd;

    /**
     * The index goes into the arguments under the key the profile pages share, so the framework
     * restores it when the fragment is re-created.
     */
    public static ActivitiesFragment newInstance(int index) {
        ActivitiesFragment fragment = new ActivitiesFragment();
        Bundle args = new Bundle();
        args.putInt("BaseFragment.BUNDLE_FRAGMENT_INDEX", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        mListView = rootView.findViewById(R.id.listView);
        emptyView = rootView.findViewById(R.id.empty);
        // The empty view stays hidden because the two rows are fixed and always present.
        emptyView.setVisibility(View.GONE);
        StringProvider stringProvider = StringProvider.getInstance();
        // Row order matters: openFeed maps position 0 to recent posts and any other position to
        // received recognitions.
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                new String[]{stringProvider.getString("Recent Posts"), stringProvider.getString("Recognitions Received")}));
        mListView.setOnItemClickListener((parent, view, position, id) -> openFeed(position));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Events are handled on the main thread, so the fields are written on the same thread that
        // reads them in openFeed.
        RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(o -> {
                    // Other bus events are ignored; each ProfileEvent overwrites all three fields
                    // with whatever it carries, null included.
                    if (o instanceof ProfileEvent) {
                        ProfileEvent event = (ProfileEvent) o;
                        profile = event.getProfile();
                        periodStart = event.getOrigin();
                        periodEnd = event.getProfileTag();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Nothing opens before a profile has loaded.
     */
    private void openFeed(int position) {
        if (profile == null) {
            return;
        }
        // Example: tapping the first row gives RECENT_POST, and the second row, position 1, gives
        // RECOGNITIONS_RECEIVED.
        ProfileFeedType type = position == 0
                ? ProfileFeedType.RECENT_POST
                : ProfileFeedType.RECOGNITIONS_RECEIVED;
        startActivity(ProfileFeedV2Activity.Companion.newIntent(getContext(), profile.getAge(), periodStart, periodEnd, type));
    }
}
