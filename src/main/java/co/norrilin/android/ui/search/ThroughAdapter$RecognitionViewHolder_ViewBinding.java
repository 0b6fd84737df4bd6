/*
 * Connects a ThroughAdapter.RecognitionViewHolder to its item layout. It binds the same seventeen
 * single views as the group holder's binding, plus four lists of profile-picture ImageViews
 * holding two, three, four and five views. The parent binding is built first with the same target
 * and source, and then each view is looked up by id in source and assigned. unbind reverses this
 * by nulling each field, including the lists, before delegating to the parent's unbind. Any
 * missing id or wrong view class stops construction with an exception, so the layout must contain
 * every id named here.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

import org.apmem.tools.layouts.FlowLayout;

public class ThroughAdapter$RecognitionViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * Typed to this holder so that unbind can reach the list fields too; it is null once unbound.
   */
  private ThroughAdapter.RecognitionViewHolder target;

  public ThroughAdapter$RecognitionViewHolder_ViewBinding(ThroughAdapter.RecognitionViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Required lookups: a missing id, or a typed lookup that finds a view of another class, makes
    // ButterKnife throw with the quoted field name in the message. totalBar is kept as a plain
    // View.
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    target.ivTargetProfilePicture = Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture, "field 'ivTargetProfilePicture'", ImageView.class);
    target.ivValueIcon = Utils.findRequiredViewAsType(source, R.id.ivValueIcon, "field 'ivValueIcon'", ImageView.class);
    target.tvTargetNames = Utils.findRequiredViewAsType(source, R.id.tvTargetNames, "field 'tvTargetNames'", TextView.class);
    target.tvValueName = Utils.findRequiredViewAsType(source, R.id.tvValueName, "field 'tvValueName'", TextView.class);
    target.tvKeyBehaviour = Utils.findRequiredViewAsType(source, R.id.tvKeyBehaviour, "field 'tvKeyBehaviour'", TextView.class);
    target.ivRecognition = Utils.findRequiredViewAsType(source, R.id.ivRecognition, "field 'ivRecognition'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // clImageRecognitionContainer is requested as a RelativeLayout, so the layout must use that
    // class or a subclass for this id.
    target.clImageRecognitionContainer = Utils.findRequiredViewAsType(source, R.id.clImageRecognitionContainer, "field 'clImageRecognitionContainer'", RelativeLayout.class);
    target.pbImageRecognition = Utils.findRequiredViewAsType(source, R.id.pbImageRecognition, "field 'pbImageRecognition'", ProgressBar.class);
    target.ivRefreshImageRecognition = Utils.findRequiredViewAsType(source, R.id.ivRefreshImageRecognition, "field 'ivRefreshImageRecognition'", ImageView.class);
    target.llContainerSpecificContribution = Utils.findRequiredViewAsType(source, R.id.llContainerSpecificContribution, "field 'llContainerSpecificContribution'", LinearLayout.class);
    target.llContainerSkills = Utils.findRequiredViewAsType(source, R.id.llContainerSkills, "field 'llContainerSkills'", LinearLayout.class);
    // flSkills is typed as FlowLayout from org.apmem.tools.layouts, a view class outside the
    // Android framework.
    target.flSkills = Utils.findRequiredViewAsType(source, R.id.flSkills, "field 'flSkills'", FlowLayout.class);
    // Each picture list is built from ids in suffix order, so index 0 is the _1 view; for
    // ivTargetProfilePicture2 that gives a list of size 2 with ivTargetProfilePicture2_1 first.
    // listFilteringNull drops null entries, but these lookups are required and never return null,
    // so every list keeps all its views.
    target.ivTargetProfilePicture2 = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture2_1, "field 'ivTargetProfilePicture2'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture2_2, "field 'ivTargetProfilePicture2'", ImageView.class));
    target.ivTargetProfilePicture3 = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture3_1, "field 'ivTargetProfilePicture3'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture3_2, "field 'ivTargetProfilePicture3'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture3_3, "field 'ivTargetProfilePicture3'", ImageView.class));
    target.ivTargetProfilePicture4 = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture4_1, "field 'ivTargetProfilePicture4'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture4_2, "field 'ivTargetProfilePicture4'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture4_3, "field 'ivTargetProfilePicture4'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture4_4, "field 'ivTargetProfilePicture4'", ImageView.class));
    // The largest list has five entries, _1 through _5 in order. Error messages for these lookups
    // cite the list field's name, not the individual id.
    target.ivTargetProfilePicture5 = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture5_1, "field 'ivTargetProfilePicture5'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture5_2, "field 'ivTargetProfilePicture5'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture5_3, "field 'ivTargetProfilePicture5'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture5_4, "field 'ivTargetProfilePicture5'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivTargetProfilePicture5_5, "field 'ivTargetProfilePicture5'", ImageView.class));
  }

  @Override
  public void unbind() {
    ThroughAdapter.RecognitionViewHolder target = this.target;
    // A repeated unbind throws here, since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalBar = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;
    target.ivTargetProfilePicture = null;
    target.ivValueIcon = null;
    target.tvTargetNames = null;
    target.tvValueName = null;
    target.tvKeyBehaviour = null;
    target.ivRecognition = null;
    target.tvComment = null;
    target.clImageRecognitionContainer = null;
    target.pbImageRecognition = null;
    target.ivRefreshImageRecognition = null;
    target.llContainerSpecificContribution = null;
    target.llContainerSkills = null;
    target.flSkills = null;
    // The list fields are dropped as whole references; the views inside them are not touched one
    // by one.
    target.ivTargetProfilePicture2 = null;
    target.ivTargetProfilePicture3 = null;
    target.ivTargetProfilePicture4 = null;
    target.ivTargetProfilePicture5 = null;

    // The parent's unbind comes last, once all of this class's fields are cleared.
    super.unbind();
  }
}
