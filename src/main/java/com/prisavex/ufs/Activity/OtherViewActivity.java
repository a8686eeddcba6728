/*
 * Menu screen under the other tab. onCreate binds the views and gives four buttons a bold font.
 * Three of the buttons open the terms, FAQ and user information screens. It then loads the top and
 * bottom cover images when their URLs are set.
 */
package com.prisavex.ufs.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.FontTypeAsset;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

public class OtherViewActivity extends BaseActivity {

    @BindView(R.id.btnConditionId) Button btnTerm;
    @BindView(R.id.btnFAQId) Button btnFAQ;
    @BindView(R.id.btnUserInfoId) Button btnUser;
    @BindView(R.id.btnHistoryId) Button btnHistory;
    @BindView(R.id.imgCoverId) ImageView imageCoverBottom;
    @BindView(R.id.imgCoverTopId) ImageView ImagetopCover;
    protected BottomNavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        btnHistory.setTypeface(new Utils().assetTypeFont(getAssets(), FontTypeAsset.Bold));

        btnTerm.setTypeface(new Utils().assetTypeFont(getAssets(), FontTypeAsset.Bold));
        // Each tap starts the target activity without flags, so this screen stays beneath it.
        btnTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OtherViewActivity.this,TermConditionActivity.class));
            }
        });

        btnFAQ.setTypeface(new Utils().assetTypeFont(getAssets(), FontTypeAsset.Bold));
        btnFAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OtherViewActivity.this,FAQActivity.class));
            }
        });

        btnUser.setTypeface(new Utils().assetTypeFont(getAssets(), FontTypeAsset.Bold));
        btnUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OtherViewActivity.this,UserInfomationActivity.class));
            }
        });

        // The top cover loads only with a configured URL, sized to screen width by top-image
        // height.
        if (!CommonUltils.getInstance().getCoverCommonTopImg(this).isEmpty()){
            Picasso picasso = new Utils().getPicasso(this);

            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(this))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(this), CommonUltils.getInstance().getHeightTopImage(this))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_top_cover)
                    .into(ImagetopCover);

        }

        // The bottom cover uses its own URL, height and placeholder, so it loads or is skipped
        // independently of the top one.
        if (!CommonUltils.getInstance().getCoverCommonBottomImg(this).isEmpty()){
            // The shared Picasso again, because the variable above is scoped to its own block.
            Picasso picasso = new Utils().getPicasso(this);

            picasso.load(CommonUltils.getInstance().getCoverCommonBottomImg(this))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(this), CommonUltils.getInstance().getHeightBottomImage(this))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_bottom_other)
                    .into(imageCoverBottom);
        }
    }


    @Override
    int getContentViewId() {
        return R.layout.layout_other;
    }

    /**
     * Shares the action_other id with FAQActivity.
     */
    @Override
    int getNavigationMenuItemId() {
        return R.id.action_other;
    }
}
