/*
 * Shows the success confirmation screen under the redemption tab. onCreate binds the cover view
 * and wires the back button to close this screen. It also loads the shared top cover image when
 * one is configured. The two overrides report the layout and the navigation menu item id that
 * BaseActivity asks for.
 */
package com.prisavex.ufs.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

public class ComfirmationSuccess extends BaseActivity {

    @BindView(R.id.imgCoverTopId) ImageView ImagetopCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so that ImagetopCover is assigned before the image
        // load below uses it.
        ButterKnife.bind(this);

        Button btn = findViewById(R.id.btnBackid);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // An empty cover URL skips the load and leaves the view as laid out. Otherwise Picasso
        // resizes the image to screen width by top-image height, center-crops it and shows the
        // placeholder until it arrives.
        if (!CommonUltils.getInstance().getCoverCommonTopImg(this).isEmpty()){
            Picasso picasso = new Utils().getPicasso(this);

            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(this))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(this), CommonUltils.getInstance().getHeightTopImage(this))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_top_cover)
                    .into(ImagetopCover);
        }
    }
    @Override
    int getContentViewId() {
        return R.layout.layout_confirm_success;
    }

    @Override
    int getNavigationMenuItemId() {
        return R.id.action_redemtion;
    }
}
