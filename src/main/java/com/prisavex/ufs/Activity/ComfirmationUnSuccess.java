/*
 * Shows the failed confirmation screen under the redemption tab. onCreate binds the cover view,
 * underlines the learn-more text and loads the shared top cover image when a URL is configured.
 * The overrides report the layout and the navigation menu item id.
 */
package com.prisavex.ufs.Activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

public class ComfirmationUnSuccess extends BaseActivity {

    @BindView(R.id.imgCoverTopId) ImageView ImagetopCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        TextView txt =(TextView)findViewById(R.id.txtlearmore);
        // OR-ing in the flag keeps every paint flag already set on the view and only adds
        // underlining.
        txt.setPaintFlags(txt.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);

        // With an empty cover URL nothing is loaded. Otherwise the image is resized to screen
        // width by top-image height, center-cropped and shown over the placeholder.
        if (!CommonUltils.getInstance().getCoverCommonTopImg(this).isEmpty()){
            // The shared Picasso, so loads go through the client from getHeaderAuthentication.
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
        return R.layout.layout_confirm_failed;
    }

    @Override
    int getNavigationMenuItemId() {
        return R.id.action_redemtion;
    }
}
