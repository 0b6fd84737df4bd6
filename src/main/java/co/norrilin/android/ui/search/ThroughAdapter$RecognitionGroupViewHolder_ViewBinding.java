/*
 * Binds the view fields of a ThroughAdapter.RecognitionGroupViewHolder to the children of an
 * inflated item view, and clears them again on unbind. The constructor first lets the parent
 * binding run on the same target and source. It then looks up each id in source and stores the
 * view on the holder. unbind nulls those fields and then hands off to the parent's unbind. A
 * binding is meant to be used once: after unbind its target reference is gone, so a second unbind
 * throws.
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

public class ThroughAdapter$RecognitionGroupViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * Typed as the group holder so that unbind can reach this class's fields; it becomes null after
   * unbind, which is how a repeated unbind is detected.
   */
  private ThroughAdapter.RecognitionGroupViewHolder target;

  public ThroughAdapter$RecognitionGroupViewHolder_ViewBinding(
      ThroughAdapter.RecognitionGroupViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup here is required: if source lacks the id, or a typed lookup finds a view of
    // another class, ButterKnife throws and the quoted string names the field in the message.
    // totalBar is stored as a plain View with no type check.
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
    target.clImageRecognitionContainer = Utils.findRequiredViewAsType(source, R.id.clImageRecognitionContainer, "field 'clImageRecognitionContainer'", RelativeLayout.class);
    target.pbImageRecognition = Utils.findRequiredViewAsType(source, R.id.pbImageRecognition, "field 'pbImageRecognition'", ProgressBar.class);
    target.ivRefreshImageRecognition = Utils.findRequiredViewAsType(source, R.id.ivRefreshImageRecognition, "field 'ivRefreshImageRecognition'", ImageView.class);
    target.llContainerSpecificContribution = Utils.findRequiredViewAsType(source, R.id.llContainerSpecificContribution, "field 'llContainerSpecificContribution'", LinearLayout.class);
    target.llContainerSkills = Utils.findRequiredViewAsType(source, R.id.llContainerSkills, "field 'llContainerSkills'", LinearLayout.class);
    target.flSkills = Utils.findRequiredViewAsType(source, R.id.flSkills, "field 'flSkills'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.RecognitionGroupViewHolder target = this.target;
    // A second call finds null here and throws IllegalStateException, because the first call drops
    // the reference before it clears the fields.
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

    // The parent's unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
