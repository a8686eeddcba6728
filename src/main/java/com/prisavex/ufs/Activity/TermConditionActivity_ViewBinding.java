/*
 * Binds TermConditionActivity's top cover image and back button to their layout views and nulls
 * both on unbind. It must be constructed after the layout is set. unbind() works once and throws
 * on a repeat call.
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

public class TermConditionActivity_ViewBinding implements Unbinder {
  private TermConditionActivity target;

  @UiThread
  public TermConditionActivity_ViewBinding(TermConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermConditionActivity_ViewBinding(TermConditionActivity target, View source) {
    this.target = target;

    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    // The id has to point to a Button in this layout; any other widget type makes the bind throw.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBackid, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what the check above relies on to catch a second unbind().
    this.target = null;

    target.ImagetopCover = null;
    target.btnBack = null;
  }
}
