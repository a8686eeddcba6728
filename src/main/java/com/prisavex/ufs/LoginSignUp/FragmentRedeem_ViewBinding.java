/*
 * Connects FragmentRedeem's view fields to the views of an inflated layout and later clears them.
 * The constructor looks up each required view by id and assigns it with its declared type. unbind
 * nulls the same fields and refuses to run a second time.
 */
package com.prisavex.ufs.LoginSignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class FragmentRedeem_ViewBinding implements Unbinder {
  private FragmentRedeem target;

  @UiThread
  public FragmentRedeem_ViewBinding(FragmentRedeem target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
    target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.rvAnimals, "field 'filterView'", RecyclerView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRedeem target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImagetopCover = null;
    target.txtScoring = null;
    target.txtUserName = null;
    target.btnMyVoucher = null;
    target.filterView = null;
    target.profile_image = null;
  }
}
