/*
 * Binds the invitation code form's views to fields of AddExtensionActivity. The bound views are
 * the title, code input, type choice, status switch, bonus group labels, rebate text, seek bar and
 * explanation. Taps on the generate-code text, the create button, the rebate row and the back
 * button all go to the activity's one onClick(View), which must switch on the view id. The
 * constructor binds everything against the given root view. unbind() clears the fields and
 * listeners and may be called only once.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.extension;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.suke.widget.SwitchButton;

public class AddExtensionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings are gone and a second unbind() throws.
   */
  private AddExtensionActivity target;

  /**
   * The views with click listeners are kept in these fields only so that unbind() can remove the
   * listeners.
   */
  private View viewGenerateCodeText;

  private View viewAddBtn;

  private View viewLineRebate;

  private View viewBack;

  public AddExtensionActivity_ViewBinding(final AddExtensionActivity target, View source) {
    this.target = target;

    View view;
    // Views that are only read or written by the activity are looked up and cast in one step, with
    // no listener.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_add_extension_title, "field 'titleText'", TextView.class);
    target.invitationCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_extension_add_invitation_code, "field 'invitationCodeEdit'", EditText.class);
    target.invitationCodeText = Utils.findRequiredViewAsType(source, R.id.text_extension_add_invitation_code_disable, "field 'invitationCodeText'", TextView.class);
    target.memberRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_extension_add_type_member, "field 'memberRadioButton'", RadioButton.class);
    target.agentRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_extension_add_type_agent, "field 'agentRadioButton'", RadioButton.class);
    // The status switch is a SwitchButton from a widget library, not a platform view, so the
    // layout must declare that class or the cast fails at bind time.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.btn_extension_add_status_switch, "field 'switchButton'", SwitchButton.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_extension_add_status, "field 'statusText'", TextView.class);
    target.minBonusGroupNameText = Utils.findRequiredViewAsType(source, R.id.text_extension_add_min_bonus_group_name, "field 'minBonusGroupNameText'", TextView.class);
    target.minBonusGroupPercentText = Utils.findRequiredViewAsType(source, R.id.text_extension_add_min_bonus_group_percent, "field 'minBonusGroupPercentText'", TextView.class);
    target.maxBonusGroupNameText = Utils.findRequiredViewAsType(source, R.id.text_extension_add_max_bonus_group_name, "field 'maxBonusGroupNameText'", TextView.class);
    target.maxBonusGroupPercentText = Utils.findRequiredViewAsType(source, R.id.text_extension_add_max_bonus_group_percent, "field 'maxBonusGroupPercentText'", TextView.class);
    target.rebateText = Utils.findRequiredViewAsType(source, R.id.text_extension_add_rebate, "field 'rebateText'", TextView.class);
    // The seek bar gets no listener here; any change handling has to be set up by the activity
    // itself.
    target.bonusSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_agent_extension_add, "field 'bonusSeekBar'", SeekBar.class);
    // The generate-code text both fills a field and takes clicks, so it is found once, cast, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.text_extension_add_invitation_code, "field 'generateCodeText' and method 'onClick'");
    target.generateCodeText = Utils.castView(view, R.id.text_extension_add_invitation_code, "field 'generateCodeText'", TextView.class);
    viewGenerateCodeText = view;
    // The debouncing listener folds quick repeated taps into one call, so one tap cannot trigger
    // two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The create button goes through the same onClick as every other tappable view here; onClick
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_extension_add_create, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.btn_extension_add_create, "field 'addBtn'", Button.class);
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole rebate row is clickable, not just its text, so the row itself is bound as a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.line_rebate, "field 'lineRebate' and method 'onClick'");
    target.lineRebate = Utils.castView(view, R.id.line_rebate, "field 'lineRebate'", LinearLayout.class);
    viewLineRebate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup is independent of the others, so this display-only view can be bound after the
    // clickable ones.
    target.explainText = Utils.findRequiredViewAsType(source, R.id.text_extension_add_explain, "field 'explainText'", TextView.class);
    // The back view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back_add_extension, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddExtensionActivity target = this.target;
    // Calling unbind() twice fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is cleared so the activity no longer holds its views once it is unbound.
    target.titleText = null;
    target.invitationCodeEdit = null;
    target.invitationCodeText = null;
    target.memberRadioButton = null;
    target.agentRadioButton = null;
    target.switchButton = null;
    target.statusText = null;
    target.minBonusGroupNameText = null;
    target.minBonusGroupPercentText = null;
    target.maxBonusGroupNameText = null;
    target.maxBonusGroupPercentText = null;
    target.rebateText = null;
    target.bonusSeekBar = null;
    target.generateCodeText = null;
    target.addBtn = null;
    target.lineRebate = null;
    target.explainText = null;

    // Removing each listener drops the anonymous classes' reference to the activity.
    viewGenerateCodeText.setOnClickListener(null);
    viewGenerateCodeText = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
    viewLineRebate.setOnClickListener(null);
    viewLineRebate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
