/*
 * Shows a failure screen with the same user header as FragmentTermCondition, plus Back,
 * call-support and voucher buttons. onCreateView binds the views, fills the header from the stored
 * account and cover URL, and wires the listeners. actionCallSupport dials the support number from
 * CommonUltils after checking the CALL_PHONE permission.
 */
package com.prisavex.ufs.LoginSignUp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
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

public class FragmentUnSuccess extends Fragment {
    @BindView(R.id.txtScordId)
    TextView txtScoring;
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;
    @BindView(R.id.btnCallUsId)
    Button btnCall;
    @BindView(R.id.profile_image)
    ImageView profile_image;
    @BindView(R.id.txtUserId)
    TextView txtUserName;
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.layout_confirm_failed,container,false);

        ButterKnife.bind(this,v);
       // btnBack is not a bound field, so it is found directly in the inflated view. Its tap pops
       // the most recent entry from the back stack of the manager that holds this fragment.
       Button btnBack=v.findViewById(R.id.btnBackid);
       btnBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               FragmentManager fragmentManager = getFragmentManager();
               fragmentManager.popBackStack();
           }
       });
        ResultObjectLogin resultObjectLogin=CommonUltils.getInstance().getAccountUser(getActivity());
        // Without a stored account the header fields keep their layout values, and a null or empty
        // avatar URL skips the avatar load.
        if(resultObjectLogin!=null){
          txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            if(resultObjectLogin.getData().getUserInfo().getAvatar()!=null&&!resultObjectLogin.getData().getUserInfo().getAvatar().equals("")) {
                Picasso picasso = new Utils().getPicasso(getActivity());
                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);

            }
        }
        // The cover loads only when the stored URL is non-empty. It is sized to the screen width
        // by the top-image height, and the placeholder shows until it arrives.
        if (!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity())).resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()), CommonUltils.getInstance().getHeightTopImage(getActivity())).centerInside().placeholder(R.mipmap.ic_top_cover).into(ImagetopCover);
        }

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallSupport();
            }
        });
        btnMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds a new FragmentMyVoucher to tabOtherContent in this fragment's
                // child manager and puts it on the back stack.
                FragmentManager fragmentManager=getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentMyVoucher fragB = new FragmentMyVoucher();
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentSuccessFull");
                childFragTrans.commit();
            }
        });


        // The name and the avatar both open the user screen through this fragment's child manager.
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

        return v;
    }
    /**
     * The number comes from CommonUltils and is put into a tel: URI, so ACTION_CALL dials it
     * directly instead of opening the dialer.
     */
    public void actionCallSupport(){
        String phoneNumber = CommonUltils.getInstance().getPhoneNumberUFS(getActivity());
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        // From API 23, CALL_PHONE is granted at run time. When it is missing, the permission is
        // requested with code 101 and this tap places no call, so the user must tap again once it
        // is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionStatus = PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CALL_PHONE}, 101);

            } else {
                // The call is started from the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().getApplicationContext().startActivity(callIntent);

            }
        } else {
            // Below API 23 the permission is granted at install time; if it is still reported as
            // denied, the method returns without calling.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().getApplicationContext().startActivity(callIntent);

        }

    }
}
