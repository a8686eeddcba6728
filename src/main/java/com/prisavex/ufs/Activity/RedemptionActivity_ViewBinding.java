/*
 * Binds RedemptionActivity's top cover image to its layout view and nulls it on unbind. This is
 * the only field handled, because the activity looks up the recycler view itself. unbind() works
 * once; a repeat call throws IllegalStateException.
 */
package com.prisavex.ufs.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class RedemptionActivity_ViewBinding implements Unbinder {
  private RedemptionActivity target;

  @UiThread
  public RedemptionActivity_ViewBinding(RedemptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionActivity_ViewBinding(RedemptionActivity target, View source) {
    this.target = target;

    // Throws, naming 'ImagetopCover', when the id is missing or the view is not an ImageView.
    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImagetopCover = null;
  }
}
