/*
 * Links FragmentHistory's annotated view fields to views in an inflated layout and later clears
 * them. The constructor looks up each id in source and assigns the view to the matching field; the
 * field description is used in the error when a view is missing or of the wrong type. unbind sets
 * those fields back to null and works only once.
 */
package com.prisavex.ufs.LoginSignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisavex.ufs.R;

public class FragmentHistory_ViewBinding implements Unbinder {
    private FragmentHistory target;

    @UiThread
    public FragmentHistory_ViewBinding(FragmentHistory target, View source) {
        this.target = target;

        target.ImagetopCover = Utils.findRequiredViewAsType(source, R.id.imgCoverTopId, "field 'ImagetopCover'", ImageView.class);
        target.txtScoring = Utils.findRequiredViewAsType(source, R.id.txtScordId, "field 'txtScoring'", TextView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserName'", TextView.class);
        target.btnMyVoucher = Utils.findRequiredViewAsType(source, R.id.btnMyVoucherid, "field 'btnMyVoucher'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBackid, "field 'btnBack'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentHistory target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this binding no longer refers to the fragment
        // once unbind returns.
        this.target = null;

        target.ImagetopCover = null;
        target.txtScoring = null;
        target.txtUserName = null;
        target.btnMyVoucher = null;
        target.mRecyclerView = null;
        target.profile_image = null;
        target.btnBack = null;
    }
}
