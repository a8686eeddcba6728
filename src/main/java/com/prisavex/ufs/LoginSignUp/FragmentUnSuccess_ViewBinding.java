/*
 * Connects FragmentUnSuccess's six view fields to the views in the inflated layout by id, and
 * nulls them on unbind. The Back button is not among them. Each lookup throws when its id is
 * missing or the view has another type.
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

public class FragmentUnSuccess_ViewBinding implements Unbinder {
  private FragmentUnSuccess target;

  @UiThread
  public FragmentUnSuccess_ViewBinding(FragmentUnSuccess target, View source) {
    this.target = target;

    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
    target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCallUsId, "field 'btnCall'", Button.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUnSuccess target = this.target;
    // Because target is cleared before the fields, a second unbind throws IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.ImagetopCover = null;
    target.txtScoring = null;
    target.txtUserName = null;
    target.btnMyVoucher = null;
    target.btnCall = null;
    target.profile_image = null;
  }
}
