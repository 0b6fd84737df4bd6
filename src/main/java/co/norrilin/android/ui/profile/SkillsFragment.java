/*
 * Shows a profile's skills with their endorsement counts and endorser avatars, or an empty-state
 * message when there are none. After the view is created, the fragment builds its SkillAdapter and
 * listens on RxBus. Each ProfileEvent first loads the current user, then stores the event's
 * profile, fills the empty view's texts and binds the skill list. The bus subscription ends at
 * DESTROY_VIEW and user loads end at DESTROY, so new events are taken only while a view exists.
 */
package co.norrilin.android.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrilin.android.event.ProfileEvent;
import co.norrilin.android.modelhandler.SkillModelHandler;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.widget.delegate.AbsListViewDelegate;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.viewmodel.AttributeViewModel;
import co.norrilin.android.viewmodel.UserProfileViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SkillsFragment extends BaseViewPagerFragment {

    @BindView(R.id.listView) protected ListView mListView;
    @BindView(R.id.recyclerView) protected RecyclerView mRecyclerView;
    /**
     * The empty-state view must contain text_view_title and text_view_message, which bindEmptyView
     * fills.
     */
    @BindView(R.id.empty) protected View emptyView;

    /**
     * Null until the first ProfileEvent arrives; bindEmptyView and bindSkills both read it.
     */
    private UserProfileViewModel profile;
    private UserViewModel user;
    private SkillModelHandler skillModelHandler;
    private SkillAdapter skillAdapter;

    private StringProvider stringProvider;

    public SkillsFragment() {
        new AbsListViewDelegate();
    }

    /**
     * Runs completion once for each user the handler's observable emits, after storing that user.
     * Emissions after DESTROY are dropped, and an error is printed without running completion.
     */
    private void loadUserThen(Runnable completion) {
        this.skillModelHandler.getCurrentUser()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe( user -> {
                    this. user = user;
                    completion.run();
                }, Throwable::printStackTrace);
    }

    /**
     * Requires profile to be set and its skill list to be non-null. Called on every ProfileEvent,
     * it sets a new layout manager, refills the shared adapter and shows the empty view only when
     * there are zero skills.
     */
    private void bindSkills() {
        // Create the RecyclerView Layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.mRecyclerView.setLayoutManager(layoutManager);

        this.skillAdapter.setProfile(this.profile);
        this.skillAdapter.setUser(this.user);
        this.skillAdapter.setItems(this.profile.getSkills());
        this.mRecyclerView.setAdapter(this.skillAdapter);

        if(this.profile.getSkills().size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The index is stored under a literal key, so whatever reads it must use the same string.
     */
    public static SkillsFragment newInstance(int index) {
        SkillsFragment fragment = new SkillsFragment();
        Bundle args = new Bundle();

        args.putInt("BaseFragment.BUNDLE_FRAGMENT_INDEX", index);
        fragment.setArguments(args);

        return fragment;
    }

    private void bindEmptyView(){

        TextView textviewTitle = this.emptyView.findViewById(R.id.text_view_title);
        TextView textviewMessage = this.emptyView.findViewById(R.id.text_view_message);

        // if current user
        if (this.skillModelHandler.isCurrentUser(profile.getAge())) {
            textviewTitle.setText(this.stringProvider.getString("NoSkillMySelfTitle"));
            textviewMessage.setText(this.stringProvider.getString("NoSkillMySelfMessage"));
        } else {
            String textviewtitle = this.stringProvider.getString("NoSkillTitle");
            // The NoSkillTitle string is used as a format pattern with profile.getBio() as its one
            // argument, so a %s in it receives that value; a pattern needing more arguments would
            // throw.
            textviewTitle.setText((String.format(textviewtitle,profile.getBio())));
            textviewMessage.setText(this.stringProvider.getString("NoSkillMessage"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, so it is ready when ProfileEvents trigger
        // loadUserThen.
        this.skillModelHandler = new SkillModelHandler(this.getActivity());
        this.stringProvider = StringProvider.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter must exist before subscribing, because a ProfileEvent leads to bindSkills,
        // which uses it.
        this.skillAdapter = new SkillAdapter(this.getActivity());
        this.subscribeToProfileEvents();
    }

    /**
     * Subscribe ProfileEvent
     */

    public void subscribeToProfileEvents() {

        // Receives every bus object and keeps only ProfileEvent. Results come to the main thread
        // because the handlers set view text and adapters.
        RxBus.getInstance()
                .toObservable()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof ProfileEvent) {
                        // Each event starts its own user load; the profile is assigned only once
                        // the user arrives, right before both bind steps read it.
                        this.loadUserThen(() -> {
                            this.profile = ((ProfileEvent) o).getProfile();
                        bindEmptyView();
                        bindSkills();
                    });
                } }, Throwable::printStackTrace);
    }

    /**
     * Holds the skill attributes shown by SkillsFragment; items starts empty, so the count is 0
     * before setItems.
     */
    protected static class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {
        ArrayList<AttributeViewModel> items = new ArrayList<>();
        /**
         * Built from the constructor context and used for the avatar views; the rows themselves
         * are inflated from the parent's context.
         */
        private final LayoutInflater inflater;
        Context context;
        UserProfileViewModel profile;

        public SkillAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        public AttributeViewModel getItem(int index) {
            return this.items.get(index);
        }

        @Override
        public void onBindViewHolder(SkillViewHolder holder, int position) {
            AttributeViewModel attr = this.getItem(position);
            holder.skillTextView.setText(attr.getValue());
            holder.skillCount.setText(String.valueOf(attr.getWeight()));
            // Recycled rows still hold avatars from the previous skill, so the frame is emptied
            // before new ones are added.
            holder.endorseFrame.removeAllViews();
            // A null user list leaves the frame empty.
            if( attr.getUsers() != null ){
                for (int i = 0; i < attr.getUsers().size(); i++ ) {
                    // The first endorser gets the normal avatar layout and each later one gets the
                    // clipped layout, in list order; three users give one normal avatar and then
                    // two clipped ones.
                    if ( i == 0 ) {
                        ImageView endorseImage = (ImageView) inflater.inflate(R.layout.item_rounded_user_normal, holder.endorseFrame, false);
                        // loadAvatar receives the user's display name, the user's bio and the
                        // target view.
                        ViewUtils.loadAvatar(attr.getUsers().get(i).getDisplayName(), attr.getUsers().get(i).getBio(), endorseImage);
                        holder.endorseFrame.addView(endorseImage);
                    } else {
                        ImageView endorseImage = (ImageView) inflater.inflate(R.layout.item_rounded_user_clipped, holder.endorseFrame, false);
                        ViewUtils.loadAvatar(attr.getUsers().get(i).getDisplayName(), attr.getUsers().get(i).getBio(), endorseImage);
                        holder.endorseFrame.addView(endorseImage);
                    }
                }
            }


        }

        @Override
        public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_skills, parent, false);
            SkillViewHolder svh = new SkillViewHolder(v);
            return svh;
        }

        public void setProfile(UserProfileViewModel profile) {
            this.profile = profile;
        }

        /**
         * Keeps the given list itself and redraws all rows.
         */
        public void setItems(ArrayList<AttributeViewModel> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        public void setUser(UserViewModel user) {
            
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        public class SkillViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.skill_text)
            TextView skillTextView;
            @BindView(R.id.skill_count)
            TextView skillCount;
            @BindView(R.id.frame_people_endorsed)
            ViewGroup endorseFrame;

            public SkillViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }
}
