/*
 * Connects FragmentSuccessFull's view fields to the views of an inflated layout and later clears
 * them. The constructor finds each required view by id and assigns it with its declared type.
 * unbind nulls the same six fields and refuses to run twice.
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

public class FragmentSuccessFull_ViewBinding implements Unbinder {
  private FragmentSuccessFull target;

  @UiThread
  public FragmentSuccessFull_ViewBinding(FragmentSuccessFull target, View source) {
    this.target = target;

    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
    target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
    // The agoda text view is required, so the layout must contain txtAgodaId even when it stays
    // hidden.
    target.txtAgoda = Utils.findRequiredViewAsType(source, R.id.txtAgodaId, "field 'txtAgoda'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSuccessFull target = this.target;
    // The first call nulls target, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImagetopCover = null;
    target.btnMyVoucher = null;
    target.txtScoring = null;
    target.txtUserName = null;
    target.txtAgoda = null;
    target.profile_image = null;
  }
}
