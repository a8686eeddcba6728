/*
 * Connects FragmentOther's ten annotated view fields to the views of an inflated layout and clears
 * them again. ButterKnife.bind runs the constructor, which looks up each id in source and casts it
 * to the field's type. unbind nulls the same ten fields, so the fragment no longer holds those
 * views.
 */
package com.prisavex.ufs.LoginSignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class FragmentOther_ViewBinding implements Unbinder {
  private FragmentOther target;

  @UiThread
  public FragmentOther_ViewBinding(FragmentOther target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source or names a view of another type, and
    // the quoted string names the field in that error. A layout lacking any one of these ids
    // therefore fails the whole bind.
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btnHistoryId, "field 'btnHistory'", Button.class);
    target.btnTerm = Utils.findRequiredViewAsType(source, R.id.btnConditionId, "field 'btnTerm'", Button.class);
    target.btnFAQ = Utils.findRequiredViewAsType(source, R.id.btnFAQId, "field 'btnFAQ'", Button.class);
    target.btnUser = Utils.findRequiredViewAsType(source, R.id.btnUserInfoId, "field 'btnUser'", Button.class);
    target.imageCoverBottom = Utils.findRequiredViewAsType(source, R.id.imgCoverId, "field 'imageCoverBottom'", ImageView.class);
    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
    target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOther target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHistory = null;
    target.btnTerm = null;
    target.btnFAQ = null;
    target.btnUser = null;
    target.imageCoverBottom = null;
    target.ImagetopCover = null;
    target.txtScoring = null;
    target.txtUserName = null;
    target.btnMyVoucher = null;
    target.profile_image = null;
  }
}
