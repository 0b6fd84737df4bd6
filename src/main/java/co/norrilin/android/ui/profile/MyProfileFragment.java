/*
 * Shows a user profile: header text, avatar and cover images, and a tabbed ViewPager with two or
 * three pages depending on whether the recognition config enables skills. onCreate builds the
 * model handler and subscribes to the RxBus; onCreateView binds the views and, when the period
 * label reads "All Time", loads the recognition config, then the employee and adapter, then posts
 * a ProfileEvent with the view model and period bounds. An applied ProfileFilterEvent sets
 * periodStart and periodEnd from the chosen year and repeats the reload and post. The subscription
 * field doubles as a liveness flag checked by the employee callbacks and cleared in onDestroy.
 */
package co.norrilin.android.ui.profile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrilin.android.event.ProfileEvent;
import co.norrilin.android.event.ProfileFilterEvent;
import co.norrilin.android.modelhandler.ProfileModelHandler;
import co.norrilin.android.provider.RecognitionProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.PictureViewActivity;
import co.norrilin.android.ui.settings.SettingsActivity;
import co.norrilin.android.ui.widget.pager.ScrollableFragmentListener;
import co.norrilin.android.ui.widget.pager.ScrollableListener;
import co.norrilin.android.util.AppUtils;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.util.Utils;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.ui.user.editprofile.EditProfileActivity;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.v2.util.AppLogger;
import co.norrilin.android.viewmodel.UserProfileViewModel;
import co.norrilin.culture.reconnect.R;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;

import pub.devrel.easypermissions.EasyPermissions;

public class MyProfileFragment extends Fragment implements ScrollableFragmentListener,
        PhoneActionsDialogFragment.Callback,
        EmailActionsDialogFragment.Callback,
        EasyPermissions.PermissionCallbacks {

    /**
     * Tag used only for the warn logs of unrecognized actions and request codes.
     */
    private static final String TAG = UserProfileV2Activity.class.getSimpleName();

    @BindView(R.id.frag_prof_chatTF)
    ImageView mChatView;
    @BindView(R.id.frag_prof_coverPicIV)
    ImageView mCoverProfile;
    @BindView(R.id.frag_prof_editProfileTF)
    TextView mEditProfileView;
    @BindView(R.id.act_user_profile_co_coverPicIV)
    ImageView mFakeCoverPicture;
    @BindView(R.id.frag_prof_statusIconIV)
    RoundedImageView mFeelingIcon;
    @BindView(R.id.frag_prof_jobTV)
    TextView mJobTitle;
    @BindView(R.id.ac_user_profile_loadingPB)
    ProgressBar mLoading;
    @BindView(R.id.frag_prof_nameTV)
    TextView mName;
    @BindView(R.id.frag_prof_other_ll)
    View mOtherView;
    @BindView(R.id.frag_prof_profilePicIV)
    ImageView mProfilePicture;
    @BindView(R.id.frag_prof_recognition_givenTF)
    TextView mRecognitionGiven;
    @BindView(R.id.frag_prof_recognition_receivedTF)
    TextView mRecognitionReceived;
    @BindView(R.id.frag_prof_tab_tl)
    TabLayout mTabs;
    @BindView(R.id.frag_prof_emailTF)
    TextView mUserEmail;
    @BindView(R.id.frag_prof_phoneTF)
    TextView mUserPhone;
    @BindView(R.id.frag_prof_vp_vp)
    ViewPager mViewPager;
    @BindView(R.id.text_view_select_month)
    TextView textViewPeriod;

    private String employeeId;
    private ProfileModelHandler profileModelHandler;
    private StringProvider stringProvider;
    /**
     * Bounds sent to getEmployee and ProfileEvent: both null for all time, otherwise Joda ISO
     * strings from startOfYear and endOfYear for one year.
     */
    private String periodStart;
    private String periodEnd;
    /**
     * Set only by loadRecognitionConfig and nulled in onDestroy; the employee loaders return early
     * from their callbacks while it is null.
     */
    private Disposable subscription;
    private Disposable busSubscription;
    /**
     * Chooses three tabs (Skills first) or two; set from the recognition config before
     * setUpAdapter reads it.
     */
    private boolean hasSkills;

    private UserProfileViewModel profileViewModel;
    /**
     * Called from both employee loaders after a successful fetch. It stores the model, hides the
     * loading bar and resumes any postponed activity enter transition before filling the header.
     */
    private void assignEmployee(UserProfileViewModel profileViewModel) {
        AppLogger.INSTANCE.debug("MyProfileFragment", "assignEmployee");
        mLoading.setVisibility(View.GONE);
        this.profileViewModel = profileViewModel;
        ActivityCompat.startPostponedEnterTransition(getActivity());

        // Header views are filled from these getters as shown; getOccupation also feeds dialPhone
        // and copyPhoneNumber, and getName feeds the email actions.
        mName.setText(this.profileViewModel.getBio());
        mJobTitle.setText(this.profileViewModel.getCountry());
        mUserEmail.setText(this.profileViewModel.getName());
        mUserPhone.setText(this.profileViewModel.getOccupation());
        mRecognitionReceived.setText(String.valueOf(this.profileViewModel.getWeightKg()));
        mRecognitionGiven.setText(String.valueOf(this.profileViewModel.getHeightCm()));

        // When isCurrentUser rejects getAge(), the edit button becomes INVISIBLE, keeping its
        // layout space, and the chat and other views are shown; otherwise only the edit button is
        // made visible.
        if (!profileModelHandler.isCurrentUser(this.profileViewModel.getAge())) {
            mEditProfileView.setVisibility(View.INVISIBLE);
            mChatView.setVisibility(View.VISIBLE);
            mOtherView.setVisibility(View.VISIBLE);
        } else {
            mEditProfileView.setVisibility(View.VISIBLE);
        }

        ViewUtils.loadAvatar(
                this.profileViewModel.getBio(),
                this.profileViewModel.getCompany(),
                mProfilePicture
        );

        // The default group cover serves both while loading and when loading fails, so a failed
        // load still shows an image.
        RequestCreator requestCreator = Picasso.get().load(this.profileViewModel.getPhotoUrl());
        requestCreator.error(R.drawable.ic_default_group_cover);
        requestCreator.placeholder(R.drawable.ic_default_group_cover);
        requestCreator.into(mCoverProfile);

        if (!AppUtils.isLegacyDevice()) {
            RequestCreator requestCreator2 = Picasso.get().load(this.profileViewModel.getPhotoUrl());
            requestCreator2.error(R.drawable.ic_default_group_cover);
            requestCreator2.placeholder(R.drawable.ic_default_group_cover);
            requestCreator2.into(mFakeCoverPicture);
        } else {
            RequestCreator requestCreator2 = Picasso.get().load(this.profileViewModel.getPhotoUrl());
            requestCreator2.error(R.drawable.ic_default_group_cover);
            requestCreator2.placeholder(R.drawable.ic_default_group_cover);
            requestCreator2.into(mFakeCoverPicture);
        }
    }

    /**
     * label must not be null, since toString() is called on it; a null text is passed on as null,
     * and the confirmation toast appears after the call either way.
     */
    private void copyToClipboard(CharSequence label, CharSequence text) {
        Utils.copyToClipboard(getContext(), label.toString(), text == null ? null : text.toString());
        Toast.makeText(getContext(), stringProvider.getString("CopyToClipboardDone"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloads the employee for the current period and refreshes the header and options menu, but
     * unlike loadEmployeeThen it neither rebuilds the pager adapter nor runs a follow-up. The
     * progress dialog is dismissed in both callbacks.
     */
    private void loadEmployee() {
        AppLogger.INSTANCE.debug("MyProfileFragment", "loadEmployee");
        ProgressDialog dialog = ViewUtils.createProgressDialog(getContext(), stringProvider.getString("PleaseWait"));
        dialog.show();

        profileModelHandler.getEmployee(employeeId, periodStart, periodEnd).subscribe(employeeViewModel -> {
            // Once onDestroy has nulled subscription the view may be gone, so the result is
            // dropped here before any view is touched.
            if (subscription == null) {
                return;
            }
            dialog.dismiss();
            profileViewModel = employeeViewModel;
            assignEmployee(employeeViewModel);
            getActivity().invalidateOptionsMenu();
        }, throwable -> {
            if (subscription == null) {
                return;
            }
            dialog.dismiss();
            throwable.printStackTrace();
            Toast.makeText(getContext(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void sendEmail() {
        copyToClipboard("Email", profileViewModel.getName());
    }

    /**
     * Same fetch as loadEmployee, then setUpAdapter and the runnable. The runnable also runs after
     * an error, so a follow-up ProfileEvent still goes out with the previous profileViewModel,
     * which may be null.
     */
    private void loadEmployeeThen(Runnable runnable) {
        AppLogger.INSTANCE.debug("MyProfileFragment", "loadEmployee with runnable");
        ProgressDialog dialog = ViewUtils.createProgressDialog(getContext(), stringProvider.getString("PleaseWait"));
        dialog.show();

        profileModelHandler.getEmployee(employeeId, periodStart, periodEnd).subscribe(employeeViewModel -> {
            if (subscription == null) {
                return;
            }
            dialog.dismiss();
            profileViewModel = employeeViewModel;
            assignEmployee(employeeViewModel);
            getActivity().invalidateOptionsMenu();
            setUpAdapter();
            runnable.run();
        }, throwable -> {
            if (subscription == null) {
                return;
            }
            dialog.dismiss();
            throwable.printStackTrace();
            Toast.makeText(getActivity(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
            runnable.run();
        });
    }

    /**
     * Last second of the year in the default time zone, as an ISO string. Milliseconds are not
     * reset, so they carry the current clock's millisecond: for year N the result reads
     * N-12-31T23:59:59.sss plus the zone offset.
     */
    private String endOfYear(int year) {
        return new DateTime()
                .withYear(year)
                .withMonthOfYear(12)
                .withDayOfMonth(31)
                .withHourOfDay(23)
                .withMinuteOfHour(59)
                .withSecondOfMinute(59)
                .toString();
    }

    private void copyPhoneNumber() {
        copyToClipboard("Phone Number", profileViewModel.getOccupation());
    }

    private void dialPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + profileViewModel.getOccupation()));
        startActivity(intent);
    }

    private void composeEmail() {
        // A mailto: URI with ACTION_SENDTO limits handlers to mail apps; the chooser title is the
        // EmailToAndroid format filled with the same address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + profileViewModel.getName()));
        startActivity(Intent.createChooser(intent, String.format(stringProvider.getString("EmailToAndroid"), profileViewModel.getName())));
    }


    /**
     * Seconds and milliseconds are set to zero. The start is 00:00:00.000 on January 1 of the
     * year, in the default time zone.
     */
    private String startOfYear(int year) {
        return new DateTime()
                .withYear(year)
                .withMonthOfYear(1)
                .withDayOfMonth(1)
                .withHourOfDay(00)
                .withMinuteOfHour(00)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0)
                .toString();
    }

    /**
     * Fetches the config on an io thread and delivers it on the main thread. The disposable goes
     * into subscription, which lets the employee callbacks through. On success hasSkills is set
     * before the runnable, so the adapter built later has the right page count; on error the
     * runnable never runs, so no employee load follows.
     */
    private void loadRecognitionConfig(Runnable runnable) {
        AppLogger.INSTANCE.debug("MyProfileFragment", "setRecognitionConfig");
        subscription = RecognitionProvider.getInstance(getContext()).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recognitionConfigItem -> {
                    hasSkills = recognitionConfigItem.isSkills();
                    runnable.run();
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoading.setVisibility(View.GONE);
                    Toast.makeText(getContext(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }


    /**
     * Needs a loaded profile; without one it only calls loadEmployee, which does not come back
     * here, so the pager stays without an adapter until the next loadEmployeeThen.
     */
    private void setUpAdapter() {
        AppLogger.INSTANCE.debug("MyProfileFragment", "setUpAdapter");
        if (profileViewModel != null) {
            // getChildFragmentManager and getResources need the fragment attached to an activity,
            // so a detached fragment skips setup with only a log line.
            if (isAdded()) {
                AppLogger.INSTANCE.debug("MyProfileFragment", "isAdded");
                mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
                mViewPager.setPageMargin((int) getResources().getDimension(R.dimen.view_pager_seperator_width));
                // The limit is at least the number of other pages, so every tab fragment is kept
                // alive while switching.
                if (hasSkills) {
                    mViewPager.setOffscreenPageLimit(3);
                } else {
                    mViewPager.setOffscreenPageLimit(2);
                }

                mTabs.setupWithViewPager(mViewPager);
                // The colour comes from the primaryColor preference, falling back to the app
                // resource; Color.parseColor throws IllegalArgumentException on a malformed value.
                mTabs.setSelectedTabIndicatorColor(Color.parseColor(
                        Prefs.getString("primaryColor", getString(R.string.primary_color))));

                mTabs.setTabTextColors(
                        getResources().getColor(R.color.secondary_feed_gray),
                        Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color)))
                );
                mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        mViewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }
                });
            } else {
                AppLogger.INSTANCE.debug("MyProfileFragment", "not isAdded");
            }
        }else{
            loadEmployee();
        }

    }





    /**
     * Called by the email dialog with the tapped index: 0 composes a mail, 1 copies the address
     * through sendEmail; any other value is only logged.
     */
    @Override
    public void onEmailAction(int actionResId) {
        switch (actionResId) {
            case 0:
                composeEmail();
                break;

            case 1:
                sendEmail();
                break;

            default:
                AppLogger.INSTANCE.warn(TAG, String.format("Unrecognized email action : %s", actionResId));
        }
    }

    /**
     * Same index scheme for the phone dialog: 0 opens the dialer, 1 copies the number.
     */
    @Override
    public void onPhoneAction(int actionResId) {
        switch (actionResId) {
            case 0:
                dialPhone();
                break;

            case 1:
                copyPhoneNumber();
                break;

            default:
                AppLogger.INSTANCE.warn(TAG, String.format("Unrecognized phone action : %s", actionResId));
        }
    }

    /**
     * Request code 0 makes onActivityResult reload the employee when the editor returns, whatever
     * the result code.
     */
    @OnClick(R.id.frag_prof_editProfileTF)
    void editProfile() {
        startActivityForResult(EditProfileActivity.Companion.createIntent(getActivity()), 0);
    }



    /**
     * Listens to every bus event, switching to the main thread before touching views, and reacts
     * only to applied ProfileFilterEvents. The subscription lives from onCreate to onDestroy.
     */
    public void initSubscriptionBus() {
        AppLogger.INSTANCE.debug("MyProfileFragment", "initSubscriptionBus");
        busSubscription = RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxEvent -> {
                    if (rxEvent instanceof ProfileFilterEvent) {
                        ProfileFilterEvent event = (ProfileFilterEvent) rxEvent;
                        if (event.isApplied()) {
                            String period = event.getPeriod();
                            textViewPeriod.setText(period);
                            // A null period leaves the previous bounds in place but still reloads.
                            // The "All Time" label clears both bounds; any other label must parse
                            // as a year, so a year N yields startOfYear(N) to endOfYear(N), and a
                            // non-numeric label makes Integer.parseInt throw
                            // NumberFormatException.
                            if (period != null) {
                                if (period.equals(stringProvider.getString("All Time"))) {
                                    periodStart = null;
                                    periodEnd = null;
                                } else {
                                    periodStart = startOfYear(Integer.parseInt(period));
                                    periodEnd = endOfYear(Integer.parseInt(period));
                                }

                            }

                            // The ProfileEvent is posted after the reload finishes, successful or
                            // not, carrying the bounds just set.
                            loadEmployeeThen(() -> {
                                RxBus.getInstance().send(new ProfileEvent(profileViewModel, periodStart, periodEnd));
                            });
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void attachScrollableListener(ScrollableListener listener, int position) {

    }

    @Override
    public void detachScrollableListener(ScrollableListener listener, int position) {

    }


    /**
     * Request code 0 is used both by the edit-profile button and the settings menu item, so
     * returning from either reloads the employee. Code 1 only toasts on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {

            //edit profile
            case 0:

                loadEmployee();
                break;



            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getContext(), stringProvider.getString("ContactIsSaved"), Toast.LENGTH_SHORT).show();
                } else {
                    AppLogger.INSTANCE.warn(TAG, String.format("Unhandled requestCode : %s", requestCode));
                }
                break;

            default:
                AppLogger.INSTANCE.warn(TAG, String.format("Unhandled requestCode : %s", requestCode));
        }
    }

    /**
     * The model handler and string provider must exist before onCreateView and the bus handler use
     * them, so they are created here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppLogger.INSTANCE.debug("MyProfileFragment", "onCreate");
        super.onCreate(savedInstanceState);
        profileModelHandler = new ProfileModelHandler(getActivity());
        stringProvider = StringProvider.getInstance();
        setHasOptionsMenu(true);
        initSubscriptionBus();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_textview, menu);
        // The menu XML must give action_textview a TextView action view; any other type fails this
        // cast.
        TextView textViewOption = (TextView) MenuItemCompat.getActionView(menu.findItem(R.id.action_textview));
        textViewOption.setText(stringProvider.getString("Settings"));
        textViewOption.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
        textViewOption.setOnClickListener(v ->
                startActivityForResult(new Intent(getContext(), SettingsActivity.class), 0)
        );
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.INSTANCE.debug("MyProfileFragment", "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound right after inflation; everything below relies on the ButterKnife fields
        // being set.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        getActivity().setTitle(stringProvider.getString("MoreProfileButtonTitle"));

        // MULTIPLY tints the spinner's drawable with the primary colour.
        mLoading.getIndeterminateDrawable()
                .setColorFilter(
                        Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))),
                        PorterDuff.Mode.MULTIPLY
                );


        textViewPeriod.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));

        // The first load starts only when the label from the layout equals "All Time", ignoring
        // case. The chain is: recognition config, then employee plus adapter, then a ProfileEvent
        // with null bounds.
        if (textViewPeriod.getText().toString().equalsIgnoreCase(stringProvider.getString("All Time"))) {
            periodStart = null;
            periodEnd = null;
            loadRecognitionConfig(() -> {
                loadEmployeeThen(() -> {
                    RxBus.getInstance().send(new ProfileEvent(profileViewModel, periodStart, periodEnd));
                });
            });
        }
        return view;
    }


    @OnClick(R.id.frag_prof_chatTF)
    void chatClick() {


    }



    /**
     * Nulling subscription after disposing it also makes any employee callback still pending
     * return early.
     */
    @Override
    public void onDestroy() {
        AppLogger.INSTANCE.debug("MyProfileFragment", "onDestroy");
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        if (busSubscription != null) {
            busSubscription.dispose();
            busSubscription = null;
        }
    }


    @OnClick(R.id.frag_prof_editRangeTF)
    void editFilter() {
        startActivity(new Intent(getContext(), SelectFilterProfileActivity.class));
    }

    /**
     * The home item is consumed without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * EasyPermissions reads the results and reports them back through onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        AppLogger.INSTANCE.debug("MyProfileFragment", "onResume");
        super.onResume();

    }

    /**
     * Opens the picture viewer only once a profile is loaded and getCompany() is non-null, the
     * same value given to loadAvatar.
     */
    @OnClick({R.id.frag_prof_profilePicIV, R.id.frag_prof_coverPicIV})
    void profilePictureClick(View view) {
        if (profileViewModel != null && profileViewModel.getCompany() != null)
            PictureViewActivity.start(getActivity(), view,
                    profileViewModel.getEmail(),
                    profileViewModel.getBio(),
                    profileViewModel.getCountry(),
                    true, profileViewModel.getAge());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    /**
     * The page set follows hasSkills at call time; setUpAdapter installs a fresh adapter each run,
     * so a changed hasSkills takes effect there.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (hasSkills) {
                return 3;
            } else {
                return 2;
            }
        }

        /**
         * Positions outside the page count get an empty title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (hasSkills) {
                if (position == 0) {
                    return stringProvider.getString("Skills");
                } else if (position == 1) {
                    return stringProvider.getString("Values");
                } else if (position == 2) {
                    return stringProvider.getString("Activities");
                }
            } else {
                if (position == 0) {
                    return stringProvider.getString("Values");
                } else if (position == 1) {
                    return stringProvider.getString("Activities");
                }
            }

            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment is given its position: with skills 0 is Skills, 1 Values, 2
            // Activities; without, Values moves to 0 and Activities to 1. Any other position
            // returns null.
            if (hasSkills) {
                if (position == 0) {
                    return SkillsFragment.newInstance(position);
                } else if (position == 1) {
                    return ValuesFragment.newInstance(position);
                } else if (position == 2) {
                    return ActivitiesFragment.newInstance(position);
                }
            } else {
                if (position == 0) {
                    return ValuesFragment.newInstance(position);
                } else if (position == 1) {
                    return ActivitiesFragment.newInstance(position);
                }
            }
            return null;
        }
    }
}
