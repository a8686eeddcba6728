/*
 * Connects FragmentContact's view fields to the views of its inflated layout. The constructor
 * looks up each view by id in the given source view and stores it on the target, and unbind sets
 * the same fields back to null. ButterKnife.bind(this, v) in FragmentContact is the call that
 * creates this binding.
 */
package com.prisavex.ufs.LoginSignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class FragmentContact_ViewBinding implements Unbinder {
  private FragmentContact target;

  @UiThread
  public FragmentContact_ViewBinding(FragmentContact target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, makes
    // findRequiredViewAsType throw, with the quoted field name in the message.
    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmitId, "field 'btnSubmit'", Button.class);
    target.btnCallUs = Utils.findRequiredViewAsType(source, R.id.btnCallUsId, "field 'btnCallUs'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleId, "field 'txtTitle'", EditText.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContentId, "field 'txtContent'", EditText.class);
    target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);

    target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentContact target = this.target;
    // Clearing target first makes a second unbind fail here instead of repeating. @CallSuper
    // requires subclasses that override this to call it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImagetopCover = null;
    target.btnSubmit = null;
    target.btnCallUs = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtScoring = null;
    target.txtUserName = null;
    target.profile_image = null;
    target.btnMyVoucher = null;
  }
}
