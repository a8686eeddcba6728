/*
 * Butter Knife view binding for FragmentDetail. The constructor looks up each of the eleven views
 * in the inflated layout and assigns it to the matching fragment field. unbind clears those fields
 * and the stored target, so it can run only once per binding.
 */
package com.prisavex.ufs.LoginSignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class FragmentDetail_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private FragmentDetail target;

  @UiThread
  public FragmentDetail_ViewBinding(FragmentDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or of
    // the wrong type, so a layout change shows up at bind time.
    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txtProductNameId, "field 'txtProductName'", TextView.class);
    target.txtProductDescription = Utils.findRequiredViewAsType(source, R.id.txtDescriptionId, "field 'txtProductDescription'", WebView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgDetailId, "field 'imgView'", ImageView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mWebview'", WebView.class);
    target.btnCallUs = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnCallUs'", Button.class);
    target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBackid, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDetail target = this.target;
    // A second unbind ends here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment no longer holds on to the old view hierarchy.
    target.ImagetopCover = null;
    target.txtScoring = null;
    target.txtProductName = null;
    target.txtProductDescription = null;
    target.imgView = null;
    target.mWebview = null;
    target.btnCallUs = null;
    target.btnMyVoucher = null;
    target.txtUserName = null;
    target.profile_image = null;
    target.btnBack = null;
  }
}
