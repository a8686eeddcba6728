/*
 * Binds seven views from FragmentFAQ's inflated layout into its fields: the recycler, the scoring
 * and name texts, the profile and cover images, and the my-voucher and back buttons. There is only
 * the two-argument constructor, so the caller passes the fragment's own root view after inflating
 * it. unbind nulls every field and drops the target, after which a second call throws
 * IllegalStateException.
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

public class FragmentFAQ_ViewBinding implements Unbinder {
  private FragmentFAQ target;

  @UiThread
  public FragmentFAQ_ViewBinding(FragmentFAQ target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The field txtScoring is bound from the id txtScordId; the names differ, so renaming one does
    // not rename the other.
    target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBackid, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFAQ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.txtScoring = null;
    target.txtUserName = null;
    target.profile_image = null;
    target.ImagetopCover = null;
    target.btnMyVoucher = null;
    target.btnBack = null;
  }
}
