/*
 * Binds the skill text, count and endorsement frame of a skill row into
 * SkillsFragment.SkillAdapter.SkillViewHolder, and clears them on unbind.
 */
package co.norrilin.android.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class SkillsFragment$SkillAdapter$SkillViewHolder_ViewBinding implements Unbinder {
  private SkillsFragment.SkillAdapter.SkillViewHolder target;

  public SkillsFragment$SkillAdapter$SkillViewHolder_ViewBinding(
      SkillsFragment.SkillAdapter.SkillViewHolder target, View source) {
    this.target = target;

    target.skillTextView = Utils.findRequiredViewAsType(source, R.id.skill_text, "field 'skillTextView'", TextView.class);
    target.skillCount = Utils.findRequiredViewAsType(source, R.id.skill_count, "field 'skillCount'", TextView.class);
    // The endorsement frame only needs to be some ViewGroup, since avatars are added to it; a
    // missing id throws with the quoted field name.
    target.endorseFrame = Utils.findRequiredViewAsType(source, R.id.frame_people_endorsed, "field 'endorseFrame'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SkillsFragment.SkillAdapter.SkillViewHolder target = this.target;
    // unbind() may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skillTextView = null;
    target.skillCount = null;
    target.endorseFrame = null;
  }
}
