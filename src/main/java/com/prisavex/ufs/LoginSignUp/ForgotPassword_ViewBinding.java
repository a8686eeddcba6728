/*
 * Butter Knife binding that copies ForgotPassword's login button, phone field and cover image from
 * a view tree into the screen's fields. Each lookup throws if the id is missing or the view has
 * another type. unbind nulls the fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.prisavex.ufs.LoginSignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    // Searches the window's decor view, so it must run after the activity has set its content
    // view, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target, View source) {
    this.target = target;

    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumberId, "field 'phoneNumber'", EditText.class);
    target.imgImageCover = Utils.findRequiredViewAsType(source, R.id.imgImageCover, "field 'imgImageCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.phoneNumber = null;
    target.imgImageCover = null;
  }
}
