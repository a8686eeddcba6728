/*
 * Shows the purchase-success screen with the same header as the redeem screen: stored score, name,
 * avatar and cover image. FragmentRedeem adds it with a voucher_type argument, and when that
 * equals "agoda" an extra text view is made visible. The back button pops the manager that holds
 * this fragment. The my-voucher button and the name or avatar open further screens through this
 * fragment's own child manager.
 */
package com.prisavex.ufs.LoginSignUp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

public class FragmentSuccessFull extends Fragment {
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;

    @BindView(R.id.txtScordId)
    TextView txtScoring;

    @BindView(R.id.txtUserId)
    TextView txtUserName;

    @BindView(R.id.txtAgodaId)
    TextView txtAgoda;

    @BindView(R.id.profile_image)
    ImageView profile_image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_confirm_success, container, false);
        ButterKnife.bind(this,v);
        // The score shown is the balance FragmentRedeem saved before creating this fragment. The
        // header is skipped when no account is stored.
        ResultObjectLogin resultObjectLogin= CommonUltils.getInstance().getAccountUser(getActivity());
        if(resultObjectLogin!=null){
            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            if(resultObjectLogin.getData().getUserInfo().getAvatar()!=null&&!resultObjectLogin.getData().getUserInfo().getAvatar().equals("")){
                Picasso picasso = new Utils().getPicasso(getActivity());
                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);
            }
        }
        Button btn=(Button) v.findViewById(R.id.btnBackid);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFragmentManager is the manager this fragment was added to, FragmentRedeem's
                // child manager. Popping it removes this screen and shows the voucher grid again.
                FragmentManager fragmentManager = getFragmentManager();
                 fragmentManager.popBackStack();
            }
        });
        // The cover loads only when a stored URL is not empty; otherwise the layout's image stays.
        if(!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity())).resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()), CommonUltils.getInstance().getHeightTopImage(getActivity())).centerInside().placeholder(R.mipmap.ic_top_cover).into(ImagetopCover);
        }

        btnMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back button, this uses the child manager, so the my-voucher screen is
                // added under tabOtherContent inside this fragment.
                FragmentManager fragmentManager = getChildFragmentManager();
                // Create the FragmentTransaction
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentMyVoucher fragB = new FragmentMyVoucher();

                // put the Fragment in the transaction
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentSuccessFull");
                // commit the transaction

                childFragTrans.commit();
            }
        });

        txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });


        // Missing arguments or a missing voucher_type leave the agoda text as the layout sets it.
        // Only an exact, case-sensitive "agoda" makes it visible.
        Bundle bundle=getArguments();
        if(bundle!=null){
            String voucherType= bundle.getString("voucher_type");
            if(voucherType!=null){
                if(voucherType.equals("agoda"))
                txtAgoda.setVisibility(View.VISIBLE);
            }

        }
        return v;
    }
}
