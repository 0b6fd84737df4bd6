/*
 * Lists a group's members in a tabbed pager, and for owners of a group that is not restricted,
 * also its pending requests. onCreate reads the group id, membership type, chat flag and user id
 * from extras and calls loadMembers. Only when that request succeeds does setupTabs attach an
 * adapter with one or two pages. Owners get an invite action that opens an employee picker, and
 * onActivityResult sends the chosen invitations, announces them on the RxBus and refreshes the
 * members page.
 */
package co.norrilin.android.ui.group;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import co.norrilin.android.modelhandler.group.GroupMembersActivityModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.ui.BaseActivity;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.ui.selection.SelectEmployeesForInviteGroupActivity;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.data.event.InviteUserEvent;
import co.norrilin.culture.reconnect.R;

import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GroupMembersActivity extends BaseActivity {
  /**
   * Non-static, so getItem reads the activity's groupId, isOwner, allowedChatting and userId when
   * it builds a page. count is 0 until setCount runs, so the pager shows no pages before
   * setupTabs.
   */
  public class PagerAdapter extends FragmentPagerAdapter {
    private int count;
    /**
     * Index 0 titles the members page and index 1 the pending page. setupTabs sets the count to 1
     * or 2, so only these positions are requested.
     */
    private final String[] titles = {
      localizer.localize("Members"),
      localizer.localize("Pending"),
    };

    public PagerAdapter (FragmentManager mgr) {
      super(mgr);
    }

    /**
     * notifyDataSetChanged makes the ViewPager query getCount again.
     */
    public void setCount (int count) {
      this.count = count;
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return count;
    }

    @Override
    public CharSequence getPageTitle (int position) {
      return titles[position];
    }

    @Override
    public Fragment getItem (int position)  {
      // Position 0 gives the members fragment; any other position gives the pending-requests
      // fragment.
      if (position == 0)
        return GroupMembersFragment.newInstance(groupId, isOwner(), allowedChatting, userId);
      else
        return GroupPendingRequestFragment.newInstance(groupId);
    }
  }

  //region views
  @BindView(R.id.pager) ViewPager mViewPager;
  @BindView(R.id.tabs) TabLayout mTabs;

  //endregion

  //region member variables
  private GroupMembersActivityModelHandler modelHandler;
  private PagerAdapter pagerAdapter;

  private int groupId;
  private String membershipType;
  private Boolean allowedChatting;
  private int userId;


  //endregion

  //region utility methods

  private void setupTabs() {
    // A new adapter is built on each call and replaces any adapter set before.
    pagerAdapter = new PagerAdapter(getSupportFragmentManager());

    mViewPager.setPageMargin((int) getResources().getDimension(R.dimen.view_pager_seperator_width));
    mViewPager.setAdapter(pagerAdapter);

    mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) { }

        @Override
        public void onTabSelected(TabLayout.Tab tab) { mViewPager.setCurrentItem(tab.getPosition()); }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) { }
    });

    // An owner of a non-restricted group gets two pages with tinted, linked tabs. Everyone else
    // gets a single members page with the tab strip hidden.
    if (isOwner() && !modelHandler.isRestrictedGroup()) {
      pagerAdapter.setCount(2);
      // The colour stored under "primaryColor" in Prefs wins, with R.string.primary_color as the
      // fallback. Color.parseColor throws on a string it cannot parse.
      mTabs.setSelectedTabIndicatorColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
      mTabs.setTabTextColors(getResources().getColor(R.color.secondary_feed_gray), Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
      // Linking takes tab titles from getPageTitle and keeps tab and page selection in step.
      mTabs.setupWithViewPager(mViewPager);
    } else {
      pagerAdapter.setCount(1);
      mTabs.setVisibility(View.GONE);
    }

    // Asks for onCreateOptionsMenu to run again now that the pages are set.
    invalidateOptionsMenu();
  }

  public void loadMembers() {
    ProgressDialog pd = ViewUtils.showProgressDialog(this, localizer.localize("PleaseWait"));
    FeedProvider.getInstance(this).getAdminGroupMembers(groupId, 100).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(response -> {
        // Tabs are built only on success. On error the pager keeps no adapter and a generic
        // message is shown.
        setupTabs();

        if (pd.isShowing()) {
          pd.dismiss();
        }
      }, error -> {
        error.printStackTrace();

        if (pd.isShowing()) {
          pd.dismiss();
        }

        Toast.makeText(GroupMembersActivity.this, localizer.localize("MessageSometingWrong"),
                       Toast.LENGTH_SHORT)
          .show();
      });
  }

  /**
   * Exact, case-sensitive match; a missing membership-type extra would make equals throw here.
   */
  public boolean isOwner() {
    return membershipType.equals("owner");
  }

  //endregion

  //region activity lifecycle methods

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 is the employee picker started from the options menu; other codes and results
    // that are not OK are ignored.
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 0:
          Parcelable[] selectedEmployees = data.getParcelableArrayExtra("selectedEmployees");
          boolean inviteAll = data.getBooleanExtra("inviteAll", false);
          // Proceeds when at least one employee was picked or invite-all was chosen; an empty
          // selection without invite-all does nothing.
          if ((selectedEmployees != null && selectedEmployees.length > 0) || inviteAll) {
            EmployeeSelected[] employeeSelecteds = EmployeeSelected.fromParcelables(selectedEmployees);

            ProgressDialog pd = ViewUtils.showProgressDialog(this, localizer.localize("MessageSubmitting"));
            modelHandler.inviteSelectedMembers(employeeSelecteds, inviteAll)
              .compose(bindUntilEvent(ActivityEvent.DESTROY))
              .subscribe(result -> {
                if (pd.isShowing()) {
                  pd.dismiss();
                }

                // Notifies other RxBus subscribers that users were invited.
                RxBus.getInstance().send(new InviteUserEvent());

                Toast.makeText(GroupMembersActivity.this, localizer.localize("UserInvited"), Toast.LENGTH_SHORT)
                  .show();

                // Restricted groups skip the refresh, and a null adapter means setupTabs never
                // ran. instantiateItem returns the members fragment already held by the pager if
                // there is one, otherwise it builds one through getItem.
                if (!modelHandler.isRestrictedGroup() && pagerAdapter != null) {
                    GroupMembersFragment fragment = (GroupMembersFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                    fragment.loadMembers(true, groupId);
                }
              }, error -> {
                error.printStackTrace();

                if (pd.isShowing()) {
                  pd.dismiss();
                }

                Toast.makeText(GroupMembersActivity.this, localizer.localize("MessageSometingWrong"),
                               Toast.LENGTH_SHORT)
                  .show();
              });
          }

          break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_group_members_new);
    // The theme has no action bar of its own: the layout's toolbar carries the title and the invite action.
    setupToolbar();

    modelHandler = new GroupMembersActivityModelHandler(this);
    // Same extra keys that GroupInformationActivity.members writes; missing values fall back to 0
    // and true.
    groupId = getIntent().getIntExtra("EXTRA_GROUP_ID", 0);
    membershipType = getIntent().getStringExtra("EXTRA_MEMBERSHIP_TYPE");
    allowedChatting = getIntent().getBooleanExtra("EXTRA_IS_ALLOWED_CHATTING", true);
    userId = getIntent().getIntExtra("EXTRA_USER_ID", 0);

    setTitle(localizer.localize("GroupMembers"));

    new ArrayList<>();
    loadMembers();
  }

  /**
   * The action view is a TextView labelled "Add Admin" for restricted groups and "Invite"
   * otherwise. Tapping it opens the picker under request code 0, which onActivityResult handles,
   * with invite-all disabled for restricted groups. The item is hidden for anyone who is not the
   * owner.
   */
  @Override
  public boolean onCreateOptionsMenu (Menu menu) {
    getMenuInflater().inflate(R.menu.menu_textview, menu);

    MenuItem item = menu.findItem(R.id.action_textview);

    TextView textView = (TextView) MenuItemCompat.getActionView(item);

    textView.setText(localizer.localize(modelHandler.isRestrictedGroup() ? "Add Admin" : "Invite"));
    textView.setOnClickListener(v -> {
      Intent intent = new Intent(GroupMembersActivity.this,
                                 SelectEmployeesForInviteGroupActivity.class);
      intent.putExtra("EXTRA_GROUP_ID", groupId);
      intent.putExtra("enableInviteAll", !modelHandler.isRestrictedGroup());
      intent.putExtra("title",
                      localizer.localize(modelHandler.isRestrictedGroup() ? "Add Admin" : "InviteMembers"));
      startActivityForResult(intent, 0);
    });

    if(!isOwner()) {
      item.setVisible(false);
    }

    ColorUtil.tintTextView(textView);

    return true;
  }

  //endregion

}
