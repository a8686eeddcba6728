/*
 * Profile fragment. onCreateView fills the texts from the stored account and the shared top cover,
 * then wires two taps. Tapping the avatar opens a content picker; onActivityResult passes the
 * picked Uri to uploadAvatar, which reads the bytes and posts them. On success the returned URL is
 * written into the stored account and then shown. The my-voucher button stacks FragmentMyVoucher
 * through the child fragment manager. The dialog field links the start of an upload to the
 * callbacks that later dismiss it.
 */
package com.prisavex.ufs.LoginSignUp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.ResponseChangeAvatarAPI;
import com.prisavex.ufs.Model.ResultChangeAvatarObject;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Response;

/**
 * The member's own screen: name, title, score and points of the week under the shared header.
 * Tapping the avatar picks a picture and uploads it as the new avatar.
 */
public class FragmentUser extends Fragment {
    /**
     * Request code of the picker this fragment starts; onActivityResult ignores results with any
     * other code.
     */
    private static final int PICK_AVATAR = 102;
    ImageView profile_image;
    ACProgressFlower dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_user, container, false);
        profile_image = (ImageView) v.findViewById(R.id.profile_image);
        // Null when no account is stored; then the texts keep their layout values and no avatar is
        // loaded.
        ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(getActivity());
        if (resultObjectLogin != null) {
            Utils utils = new Utils();
            // One formatted score feeds both txtScordId and txtUserScoreId.
            String score = utils.getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring());
            ((TextView) v.findViewById(R.id.txtScordId)).setText(score);
            ((TextView) v.findViewById(R.id.txtUserId)).setText(resultObjectLogin.getData().getUserInfo().getFullName());
            ((TextView) v.findViewById(R.id.txtFullNameId)).setText(resultObjectLogin.getData().getUserInfo().getFullName());
            ((TextView) v.findViewById(R.id.txtUserTitleId)).setText(resultObjectLogin.getData().getUserInfo().getTitle());
            ((TextView) v.findViewById(R.id.txtUserScoreId)).setText(score);
            ((TextView) v.findViewById(R.id.txtScoreWeekId)).setText(utils.getFormatedAmount(resultObjectLogin.getData().getUserInfo().getScoreOfWeek()));
            showAvatar(resultObjectLogin.getData().getUserInfo().getAvatar());
        }
        if (!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            // The cover is resized to the screen width by 2/5 of it, for example 1080 × 432 on a
            // 1080 px wide screen. centerInside keeps the image's aspect within that box, and
            // ic_top_cover shows while it loads.
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity())).resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()), CommonUltils.getInstance().getHeightTopImage(getActivity())).centerInside().placeholder(R.mipmap.ic_top_cover).into((ImageView) v.findViewById(R.id.imgCoverTopId));
        }
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any app that offers image content can answer. Starting it through the fragment's
                // own startActivityForResult routes the result back to this fragment's
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_AVATAR);
            }
        });
        v.findViewById(R.id.btnMyVoucherid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transaction goes on the back stack, so Back removes FragmentMyVoucher and
                // shows this screen again. Because the child manager is used, tabOtherContent is
                // looked up inside this fragment's view.
                getChildFragmentManager().beginTransaction()
                        .add(R.id.tabOtherContent, new FragmentMyVoucher())
                        .addToBackStack("FragmentSuccessFull")
                        .commit();
            }
        });
        return v;
    }

    /**
     * A null or empty URL leaves the current image unchanged.
     */
    private void showAvatar(String avatar) {
        if (avatar != null && !avatar.isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            picasso.load(avatar).into(profile_image);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, is ignored.
        if (requestCode == PICK_AVATAR && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            uploadAvatar(data.getData());
        }
    }

    /**
     * Sends the picked picture; on success the new avatar URL is stored with the account and shown.
     */
    private void uploadAvatar(Uri uri) {
        byte[] image;
        // Try-with-resources closes the stream. The loop copies 8 KB at a time until read returns
        // -1; if each read fills the buffer, a 20,000-byte picture takes reads of 8192, 8192 and
        // 3616 bytes.
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            image = out.toByteArray();
        } catch (IOException e) {
            new Utils().alertMsg(getActivity(), getResources().getString(R.string.wrong_data));
            return;
        }
        // The dialog is shown before the request, and each of the three callbacks dismisses it
        // first.
        dialog = new Utils().showProgressDialog(getActivity());
        dialog.show();
        new RestUFSAPI().postChangeAvatar(getActivity(), image, new ResponseChangeAvatarAPI() {
            @Override
            public void onSuccess(Response<ResultChangeAvatarObject> resp) {
                new Utils().dismissProgressDialog(dialog);
                // The fragment may have been detached while the request ran; getActivity is then
                // null and nothing else is done.
                if (getActivity() == null) {
                    return;
                }
                String avatar = resp.body().getData().getAvatar();
                // Re-reads the stored account, changes only the avatar and writes the whole object
                // back. This needs an account to be stored, because getAccountUser returns null
                // when none is.
                ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(getActivity());
                resultObjectLogin.getData().getUserInfo().setAvatar(avatar);
                CommonUltils.getInstance().setAccountUser(resultObjectLogin, getActivity());
                showAvatar(avatar);
            }

            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);
                if (getActivity() == null) {
                    return;
                }
                new Utils().alertMsg(getActivity(), msg);
            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
                if (getActivity() == null) {
                    return;
                }
                new Utils().showDialogExpired(getActivity());
            }
        });
    }
}
