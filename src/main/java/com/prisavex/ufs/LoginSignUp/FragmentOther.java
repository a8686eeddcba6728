/*
 * Builds the "other" tab: the same user header as the voucher screen, top and bottom cover images,
 * and five buttons that each open a screen inside this tab. Every button adds a new child fragment
 * into tabOtherContent through the child fragment manager and records the step on the back stack,
 * so Back removes it again. The name and the avatar both call moveUserFragment with the same child
 * manager.
 */
package com.prisavex.ufs.LoginSignUp;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.FontTypeAsset;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

public class FragmentOther extends FragmentTab {
    @BindView(R.id.btnHistoryId)
    Button btnHistory;

    @BindView(R.id.btnConditionId)
    Button btnTerm;

    @BindView(R.id.btnFAQId)
    Button btnFAQ;

    @BindView(R.id.btnUserInfoId)
    Button btnUser;

    @BindView(R.id.imgCoverId)
    ImageView imageCoverBottom;

    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;

    @BindView(R.id.txtScordId)
    TextView txtScoring;

    @BindView(R.id.txtUserId)
    TextView txtUserName;

    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;

    @BindView(R.id.profile_image)
    ImageView profile_image;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_other, container,false);
        ButterKnife.bind(this,v);

        // Header fields keep their layout defaults when no account is stored; when one is,
        // getData() and getUserInfo() are read without checks.
        ResultObjectLogin resultObjectLogin= CommonUltils.getInstance().getAccountUser(getActivity());
        if(resultObjectLogin!=null) {

            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            if(resultObjectLogin.getData().getUserInfo().getAvatar()!=null && !resultObjectLogin.getData().getUserInfo().getAvatar().equals(""))
            {
                Picasso picasso = new Utils().getPicasso(getActivity());

                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);
            }

        }
        // Four of the five buttons get the bold asset font; btnMyVoucher keeps its layout font.
        btnHistory.setTypeface(new Utils().assetTypeFont(getActivity().getAssets(), FontTypeAsset.Bold));
        btnHistory.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentHistory fragB = new FragmentHistory();
                // add leaves whatever is already in tabOtherContent in place beneath the new
                // fragment, and the back stack entry lets Back undo the add; the entry's name only
                // labels it.
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentOther");
                childFragTrans.commit();
            }
        });

        btnTerm.setTypeface(new Utils().assetTypeFont(getActivity().getAssets(), FontTypeAsset.Bold));
        btnTerm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentTermCondition fragB = new FragmentTermCondition();
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentOther");
                childFragTrans.commit();

            }
        });

        btnFAQ.setTypeface(new Utils().assetTypeFont(getActivity().getAssets(), FontTypeAsset.Bold));
        btnFAQ.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentFAQ fragB = new FragmentFAQ();
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentFAQ");
                childFragTrans.commit();
            }
        });

        btnUser.setTypeface(new Utils().assetTypeFont(getActivity().getAssets(), FontTypeAsset.Bold));
        btnUser.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentUser fragB = new FragmentUser();
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentUser");
                childFragTrans.commit();
            }
        });

        btnMyVoucher.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                // Opened with no arguments, so FragmentMyVoucher requests vouchers with an empty
                // date filter and hides its own copy of this button.
                FragmentMyVoucher fragB = new FragmentMyVoucher();
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentSuccessFull");
                childFragTrans.commit();
            }
        });

        // Same top cover handling as FragmentMyVoucher, but the stored cover is read through
        // getContext and no placeholder is set.
        if(!CommonUltils.getInstance().getCoverCommonTopImg(getContext()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());

            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getContext()))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()),
                            CommonUltils.getInstance().getHeightTopImage(getActivity()))
                    .centerInside()
                    .into(ImagetopCover);
        }

        if(!CommonUltils.getInstance().getCoverCommonBottomImg(getContext()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            // fit() waits for the view's laid-out size and resizes the bottom cover to it.
            picasso.load(CommonUltils.getInstance().getCoverCommonBottomImg(getContext()))
                    .fit()
                    .into(imageCoverBottom);
        }

        txtUserName.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });

        profile_image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });
        return  v;
    }
}
