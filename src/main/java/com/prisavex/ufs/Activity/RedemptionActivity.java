/*
 * Shows the redemption screen: a top banner image and a two-column grid of voucher cards, where
 * tapping a card opens the confirmation screen. onCreate binds the views, loads the banner with
 * Picasso only when a cover URL is stored, and then connects a RecyclerView to a
 * RecyclerViewAdapter over voucherList. The two overrides give BaseActivity this screen's layout
 * and navigation item.
 */
package com.prisavex.ufs.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisavex.ufs.Adapter.OnItemCardViewClickListener;
import com.prisavex.ufs.Adapter.RecyclerViewAdapter;
import com.prisavex.ufs.Model.VoucherObjectData;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;


public class RedemptionActivity extends BaseActivity {
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    /**
     * The adapter is handed this same list instance, so the grid shows whatever this list holds.
     */
    ArrayList<VoucherObjectData> voucherList;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView.Adapter recyclerView_Adapter;
    Context context;
    @Override
    int getContentViewId() {
        return R.layout.layout_redemption;
    }

    @Override
    int getNavigationMenuItemId() {
        return R.id.action_redemtion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the banner code, which writes into ImagetopCover.
        ButterKnife.bind(this);
        //Load image banner view using picasso
        if (!CommonUltils.getInstance().getCoverCommonTopImg(this).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(this);
            // The image is resized to screen width by top-image height and then center-cropped, so
            // it fills the banner with the overflow cut off. The placeholder shows until the
            // download completes.
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(this)).resize(CommonUltils.getInstance().getWidthScreenImage(this), CommonUltils.getInstance().getHeightTopImage(this)).
                    centerCrop().placeholder(R.mipmap.ic_top_cover).into(ImagetopCover);
        }
        //Load list data into reclycle view
        voucherList =  new ArrayList<>();
        context = getApplicationContext();
        recyclerView = (RecyclerView)findViewById(R.id.recycleviewId) ;
        // A span count of 2 puts two cards in each row. For example, five vouchers fill three
        // rows, and the last row holds one card.
        recyclerViewLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView_Adapter = new RecyclerViewAdapter(context, voucherList, new OnItemCardViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is ignored, so every card opens the same confirmation screen and no
                // voucher data is passed. RedemptionActivity.this is used because starting an
                // activity here needs the activity, not the application context kept above.
                startActivity(new Intent(RedemptionActivity.this, ComfirmationSuccess.class));
            }
        });
        recyclerView.setAdapter(recyclerView_Adapter);
    }

}
