/*
 * Contact screen shown as a fragment, with a header image and the stored user's score, name and
 * avatar. It lets the user send a titled message or phone support. Submitting checks both text
 * fields, shows a spinner and posts them through RestUFSAPI; the callbacks dismiss the spinner,
 * then update the view only while the fragment is still attached. The voucher button and taps on
 * the name or avatar open other screens through this fragment's child fragment manager. The call
 * button places a phone call to the stored support number once the call permission is held.
 */
package com.prisavex.ufs.LoginSignUp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.ResponseDataContactAPI;
import com.prisavex.ufs.Model.ResultContactObject;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.FontTypeAsset;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import retrofit2.Response;

public class FragmentContact extends Fragment {
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.btnSubmitId)
    Button btnSubmit;
    @BindView(R.id.btnCallUsId)
    Button btnCallUs;
    @BindView(R.id.txtTitleId)
    EditText txtTitle;
    @BindView(R.id.txtContentId)
    EditText txtContent;
    @BindView(R.id.txtScordId) TextView txtScoring;
    @BindView(R.id.txtUserId) TextView txtUserName;

    @BindView(R.id.profile_image)
    ImageView profile_image;

    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;


    /**
     * Spinner from the latest submit, dismissed by whichever callback answers.
     */
    ACProgressFlower dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.layout_contact, container,false);
        ButterKnife.bind(this, v);
        btnSubmit.setTypeface(new Utils().assetTypeFont(getActivity().getAssets(), FontTypeAsset.Bold));
        btnCallUs.setTypeface(new Utils().assetTypeFont(getActivity().getAssets(), FontTypeAsset.Bold));
        // Loaded only when a stored URL exists, with the placeholder shown while it downloads.
        // resize sets a box of screen width by top image height, and centerInside scales the
        // picture to fit inside that box without cropping.
        if (!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity()))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()),CommonUltils.getInstance().getHeightTopImage(getActivity()))
                    .centerInside()
                    .placeholder(R.mipmap.ic_top_cover)
                    .into(ImagetopCover);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                featchDataToView();
            }
        });
        btnCallUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallSupport();
            }
        });

        // With no stored account, the score and name keep the layout's text and no avatar is
        // loaded.
        ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(getActivity());
        if(resultObjectLogin!=null){
            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            // A null or empty avatar URL is skipped, leaving the layout's default picture.
            if(resultObjectLogin.getData().getUserInfo().getAvatar() != null && !resultObjectLogin.getData().getUserInfo().getAvatar().equals("")){
                Picasso picasso = new Utils().getPicasso(getActivity());
                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);
            }
        }
        btnMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentMyVoucher fragB = new FragmentMyVoucher();
                // add rather than replace keeps this fragment's views beneath the voucher screen,
                // and the back stack entry lets Back pop it off again.
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentSuccessFull");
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
        return v;
    }

    public void featchDataToView(){

        // Both fields must be non-empty; whitespace alone counts as content.
        if (txtTitle.getText().toString().isEmpty() || txtContent.getText().toString().isEmpty()) {
            new Utils().alertMsg(getActivity()
                    , getResources().getString(R.string.warning_contact));
            return;
        }
        dialog = new Utils().showProgressDialog(getActivity());
        dialog.show();
        RestUFSAPI restUFSAPI =  new RestUFSAPI();

        restUFSAPI.postObjectContact(getActivity(), txtTitle.getText().toString(), txtContent.getText().toString(), new ResponseDataContactAPI() {
            @Override
            public void onSuccess(Response<ResultContactObject> resp) {
                new Utils().dismissProgressDialog(dialog);
                // The spinner is dismissed first. The rest is skipped if the fragment was detached
                // while the request ran, since getResources needs an attached fragment and would
                // throw otherwise.
                if (getActivity() == null) {
                    return;
                }
                // Fields are cleared only on success, so after a failure the user can resend the
                // same text.
                txtTitle.setText("");
                txtContent.setText("");
                new Utils().alertMsgContact(getActivity()
                        , getResources().getString(R.string.send_contact_success));
            }

            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);
                if (getActivity() == null) {
                    return;
                }
                new Utils().alertMsg(getActivity()
                        , getResources().getString(R.string.wrong_data));
            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
                if (getActivity() == null) {
                    return;
                }
                new Utils().alertMsg(getActivity()
                        , getResources().getString(R.string.wrong_data));
            }
        });


    }

    public void actionCallSupport(){
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        String phoneNumber = CommonUltils.getInstance().getPhoneNumberUFS(getActivity());
        // The stored number is appended as it is; an empty number yields a bare tel: URI.
        callIntent.setData(Uri.parse("tel:"+ phoneNumber));

        // From API 23 the permission is granted at run time. If it is missing, the request dialog
        // is shown with request code 101 and this method places no call, so the user has to tap
        // again once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionStatus = PermissionChecker.checkSelfPermission(getActivity(),
                    android.Manifest.permission.CALL_PHONE);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.CALL_PHONE},101);
            } else {
                // NEW_TASK is needed because the call is started from the application context
                // rather than from an activity.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().getApplicationContext().startActivity(callIntent);
            }
        }else{
            // Before API 23 the permission is decided at install, so a missing grant just means no
            // call and no message.
            if (ActivityCompat.checkSelfPermission( getActivity(), android.Manifest.permission.CALL_PHONE ) == PackageManager.PERMISSION_GRANTED) {
                callIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                getActivity().getApplicationContext().startActivity( callIntent );
            }
        }
    }
}
