/*
 * Connects FragmentTermCondition's seven view fields to the views with matching ids in an inflated
 * layout, and clears them again on unbind. The constructor assigns every field from source, and
 * unbind later nulls them.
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

public class FragmentTermCondition_ViewBinding implements Unbinder {
  private FragmentTermCondition target;

  @UiThread
  public FragmentTermCondition_ViewBinding(FragmentTermCondition target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent or the view
    // has another type, so a layout change shows up at bind time.
    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBackid, "field 'btnBack'", Button.class);
    target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
    target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webviewId, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTermCondition target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old views.
    target.ImagetopCover = null;
    target.btnBack = null;
    target.txtScoring = null;
    target.txtUserName = null;
    target.btnMyVoucher = null;
    target.profile_image = null;
    target.webView = null;
  }
}
