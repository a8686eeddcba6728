/*
 * Finds the ImageView with id imgCoverTopId in a view tree and stores it in the success screen's
 * ImagetopCover field, and unbind sets that field back to null. The one-argument constructor
 * searches the window's decor view.
 */
package com.prisavex.ufs.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class ComfirmationSuccess_ViewBinding implements Unbinder {
  private ComfirmationSuccess target;

  @UiThread
  public ComfirmationSuccess_ViewBinding(ComfirmationSuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfirmationSuccess_ViewBinding(ComfirmationSuccess target, View source) {
    this.target = target;

    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfirmationSuccess target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImagetopCover = null;
  }
}
