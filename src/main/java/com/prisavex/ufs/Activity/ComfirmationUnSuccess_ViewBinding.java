/*
 * Finds the ImageView under imgCoverTopId and stores it in the failed screen's ImagetopCover
 * field, and unbind sets the field back to null. Without a source view, the window's decor view is
 * searched.
 */
package com.prisavex.ufs.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class ComfirmationUnSuccess_ViewBinding implements Unbinder {
  private ComfirmationUnSuccess target;

  @UiThread
  public ComfirmationUnSuccess_ViewBinding(ComfirmationUnSuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfirmationUnSuccess_ViewBinding(ComfirmationUnSuccess target, View source) {
    this.target = target;

    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfirmationUnSuccess target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImagetopCover = null;
  }
}
