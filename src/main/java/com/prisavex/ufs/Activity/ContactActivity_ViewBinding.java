/*
 * Looks up the contact screen's cover image, both buttons and both text fields by id, assigns them
 * to its fields, and nulls all five on unbind. Each lookup is required and typed, so a missing
 * view or one of another type stops binding with an exception that names the field. The
 * one-argument constructor searches from the window's decor view.
 */
package com.prisavex.ufs.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmitId, "field 'btnSubmit'", Button.class);
    target.btnCallUs = Utils.findRequiredViewAsType(source, R.id.btnCallUsId, "field 'btnCallUs'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleId, "field 'txtTitle'", EditText.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContentId, "field 'txtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // Unbinding a second time throws, because target was nulled the first time, before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImagetopCover = null;
    target.btnSubmit = null;
    target.btnCallUs = null;
    target.txtTitle = null;
    target.txtContent = null;
  }
}
