/*
 * Binds OtherViewActivity's four buttons and two cover images to their layout views, and sets them
 * back to null on unbind. The one-argument constructor searches the activity's window decor view,
 * so the layout must already be set. unbind() may run once; a second call throws.
 */
package com.prisavex.ufs.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class OtherViewActivity_ViewBinding implements Unbinder {
  private OtherViewActivity target;

  @UiThread
  public OtherViewActivity_ViewBinding(OtherViewActivity target) {
    // The decor view is the root of the whole window, so any view the activity has inflated can be
    // found from here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherViewActivity_ViewBinding(OtherViewActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class.
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btnHistoryId, "field 'btnHistory'", Button.class);
    target.btnTerm = Utils.findRequiredViewAsType(source, R.id.btnConditionId, "field 'btnTerm'", Button.class);
    target.btnFAQ = Utils.findRequiredViewAsType(source, R.id.btnFAQId, "field 'btnFAQ'", Button.class);
    target.btnUser = Utils.findRequiredViewAsType(source, R.id.btnUserInfoId, "field 'btnUser'", Button.class);
    target.imageCoverBottom = Utils.findRequiredViewAsType(source, R.id.imgCoverId, "field 'imageCoverBottom'", ImageView.class);
    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherViewActivity target = this.target;
    // Clearing target on the next line is what makes a repeated unbind() land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHistory = null;
    target.btnTerm = null;
    target.btnFAQ = null;
    target.btnUser = null;
    target.imageCoverBottom = null;
    target.ImagetopCover = null;
  }
}
