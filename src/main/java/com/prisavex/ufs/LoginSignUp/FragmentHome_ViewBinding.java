/*
 * Binds views for FragmentHome. The constructor, which ButterKnife.bind calls, looks up each view
 * by id in the inflated layout and assigns it to the matching package-private field, and unbind
 * clears those fields again. The findRequiredView lookups throw when an id is missing from source,
 * with the quoted field description in the message. The AsType variants also check that the view
 * has the expected class. Each instance binds one inflated view tree and can be unbound once.
 */
package com.prisavex.ufs.LoginSignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fields; null afterwards marks the binding as cleared.
   */
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    // Each lookup searches source; the quoted string appears only in the error message.
    target.btnGiftAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnGiftAction'", Button.class);
    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.rlLayoutId = Utils.findRequiredViewAsType(source, R.id.rlLayoutId, "field 'rlLayoutId'", RelativeLayout.class);
    target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
    target.txtNewPoint = Utils.findRequiredViewAsType(source, R.id.txt_newPointId, "field 'txtNewPoint'", TextView.class);
    target.imgProductFirst = Utils.findRequiredViewAsType(source, R.id.imgProductFirstId, "field 'imgProductFirst'", ImageView.class);
    target.txtProductFirst = Utils.findRequiredViewAsType(source, R.id.txtProductFirstId, "field 'txtProductFirst'", TextView.class);
    target.imgProductSecond = Utils.findRequiredViewAsType(source, R.id.imgProductSecondId, "field 'imgProductSecond'", ImageView.class);
    target.txtProductSecond = Utils.findRequiredViewAsType(source, R.id.txtProductSecondId, "field 'txtProductSecond'", TextView.class);
    target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
    target.mWebviewFirst = Utils.findRequiredViewAsType(source, R.id.video_viewProductFirst, "field 'mWebviewFirst'", WebView.class);
    target.mWebviewSecond = Utils.findRequiredViewAsType(source, R.id.video_viewProductSecond, "field 'mWebviewSecond'", WebView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    // viewFirst and viewSecond are plain View fields, so no class check is needed.
    target.viewFirst = Utils.findRequiredView(source, R.id.viewIdfirst, "field 'viewFirst'");
    target.rrFirst = Utils.findRequiredViewAsType(source, R.id.rrLayoutFirst, "field 'rrFirst'", RelativeLayout.class);
    target.viewSecond = Utils.findRequiredView(source, R.id.viewIdsecond, "field 'viewSecond'");
    target.rrSecond = Utils.findRequiredViewAsType(source, R.id.rrLayoutSecond, "field 'rrSecond'", RelativeLayout.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.llFirst, "field 'llFirst'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so this binding cannot touch the fragment again.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.btnGiftAction = null;
    target.ImagetopCover = null;
    target.rlLayoutId = null;
    target.txtScoring = null;
    target.txtUserName = null;
    target.txtNewPoint = null;
    target.imgProductFirst = null;
    target.txtProductFirst = null;
    target.imgProductSecond = null;
    target.txtProductSecond = null;
    target.btnMyVoucher = null;
    target.mWebviewFirst = null;
    target.mWebviewSecond = null;
    target.profile_image = null;
    target.viewFirst = null;
    target.rrFirst = null;
    target.viewSecond = null;
    target.rrSecond = null;
    target.llFirst = null;
    target.llSecond = null;
  }
}
