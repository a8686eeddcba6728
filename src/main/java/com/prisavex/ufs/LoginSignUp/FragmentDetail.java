/*
 * Shows one product's details from the `HotProductData` passed in the `product` argument. The
 * header holds the stored cover image and the logged-in user's score, name and avatar. Below it
 * are the product name, its HTML description in a WebView, and either a picture or an embedded
 * YouTube player, chosen by the product type. Click listeners read the shared `product` and
 * `player` fields: the call button dials support, the voucher button stacks a voucher screen, and
 * back pops the home fragment's child stack. Before leaving for another screen, video products are
 * paused, and the lifecycle callbacks pause, resume and destroy the `video_view` WebView.
 */
package com.prisavex.ufs.LoginSignUp;

import android.Manifest;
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.prisavex.ufs.Model.HotProductData;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

public class FragmentDetail extends Fragment {

    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.txtScordId)
    TextView txtScoring;
    @BindView(R.id.txtProductNameId)
    TextView  txtProductName;
    @BindView(R.id.txtDescriptionId)
    WebView txtProductDescription;
    @BindView(R.id.imgDetailId)
    ImageView imgView;
    @BindView(R.id.video_view)
    WebView mWebview;
    @BindView(R.id.btnAction)
    Button btnCallUs;
    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;
    @BindView(R.id.txtUserId)
    TextView txtUserName;
    @BindView(R.id.profile_image)
    ImageView profile_image;
    @BindView(R.id.btnBackid)
    Button btnBack;

    /**
     * Created only for products whose type is not "image"; it stays null for image products.
     */
    YouTubePlayerSupportFragment youTubePlayerView;
    /**
     * The player that youTubePlayerView hands over once it is initialised; null until then.
     */
    YouTubePlayer player;

    private String API ="YOUR_YOUTUBE_API_KEY";

    /**
     * Set once in onCreateView and read again later by every click listener, after the view has
     * been built.
     */
    HotProductData product;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.layout_detail, container, false);
        // Must run before any bound view field is touched; it fills them through
        // FragmentDetail_ViewBinding.
        ButterKnife.bind(this, v);
        // The cover is fetched only when a stored URL exists. Picasso loads through the OkHttp
        // client from getHeaderAuthentication, so the image request goes through that client.
        if(!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()){
            Picasso picasso = new Utils().getPicasso(getActivity());
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity()))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()),
                            CommonUltils.getInstance().getHeightTopImage(getActivity()))
                    .centerInside()
                    .placeholder(R.mipmap.ic_top_cover)
                    .into(ImagetopCover);

        }
        // With no stored account, the score, name and avatar keep whatever the layout shows.
        ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(getActivity());
        if(resultObjectLogin != null){
            txtScoring.setText(new Utils()
                    .getFormatedAmount(resultObjectLogin
                            .getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            // The avatar is loaded only for a non-null, non-empty URL; otherwise the layout's
            // image stays.
            if(resultObjectLogin.getData().getUserInfo().getAvatar() != null
                    && !resultObjectLogin.getData().getUserInfo().getAvatar().equals("")){
                Picasso picasso = new Utils().getPicasso(getActivity());
                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);
            }
        }
        // getArguments() must not be null. The click listeners below call product.getType(), so
        // they expect a product to have been passed.
        product = (HotProductData) this.getArguments().getSerializable("product");

        // With no product, the detail views keep their layout defaults, but the listeners below
        // are still attached.
        if (product != null)
        {

            txtProductName.setText(product.getName());
            // product description
            txtProductDescription.getSettings().setDefaultFontSize(14);
            // Both branches wrap the raw description in the same page and differ only in the body
            // font size: 8pt on API 24 (N) and above, the CSS keyword "small" below it. The img
            // rule keeps pictures within the WebView's width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String head= "<head><style>@font-face {font-family: 'iCielDINPro';src: url('file:///android_asset/fonts/iCielDINPro-Regular.otf.otf');}body {font-family: 'iCielDINPro';font-size: 8pt;}img{max-width: 100%; width:auto; height: auto;}</style></head>";
                String htmlData = "<html>"+ head +"<body style=\"font-family: 'iCielDINPro'\">" + product.getDescription() + "</body></html>";
                txtProductDescription.loadDataWithBaseURL("file:///android_res/", htmlData, "text/html", "utf-8",null);

            } else {
                String head= "<head><style>@font-face {font-family: 'iCielDINPro';src: url('file:///android_asset/fonts/iCielDINPro-Regular.otf.otf');}body {font-family: 'iCielDINPro';font-size: small;}img{max-width: 100%; width:auto; height: auto;}</style></head>";
                String htmlData = "<html>"+ head +"<body style=\"font-family: 'iCielDINPro'\">" + product.getDescription() + "</body></html>";
                txtProductDescription.loadDataWithBaseURL("file:///android_res/", htmlData, "text/html", "utf-8",null);
            }

            //render image
            // display  media
            if (product.getType().equals("image")){
                // An empty image URL leaves imgView as laid out.
                if (!product.getImage().isEmpty()) {
                    Picasso picasso = new Utils().getPicasso(getActivity());
                    picasso.load(product.getImage()).into(imgView);
                }
            }
            else{
                // Any type other than exactly "image" (the comparison is case-sensitive) hides the
                // picture and embeds a player instead.
                imgView.setVisibility(View.GONE);
                youTubePlayerView = YouTubePlayerSupportFragment.newInstance();
                // The player goes into frame_fragment through the child fragment manager, so it is
                // tied to this fragment's lifecycle.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_fragment, youTubePlayerView).commit();
                // The player is not usable yet; it arrives later through this listener.
                youTubePlayerView.initialize(API, new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

                        // the video id is the last path segment of the url
                        String[] urlSegments=product.getVideoUrl().split("/");
                        // For example, "videos/abc123" splits into ["videos", "abc123"] and yields
                        // "abc123"; a trailing slash adds nothing, since split drops trailing
                        // empty strings.
                        String videoLink=urlSegments[urlSegments.length-1];
                        // Hiding the fullscreen button and forcing fullscreen off keeps playback
                        // inline in the detail layout.
                        youTubePlayer.setShowFullscreenButton(false);
                        youTubePlayer.setFullscreen(false);
                        youTubePlayer.loadVideo(videoLink);
                        // Stored so the click listeners can pause playback; it stays null until
                        // this runs.
                        player = youTubePlayer;
                        // Every callback is empty, so playback events change nothing here.
                        youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                            @Override
                            public void onPlaying() {

                            }

                            @Override
                            public void onPaused() {

                            }

                            @Override
                            public void onStopped() {

                            }

                            @Override
                            public void onBuffering(boolean b) {

                            }

                            @Override
                            public void onSeekTo(int i) {

                            }
                        });

                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                    }

                });
            }

        }
        btnCallUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the field, so it sees the product read in onCreateView.
                actionCallSupport(product);
            }
        });
        btnMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For video products, video_view and the player are paused before the voucher
                // screen is added over tabOtherContent. It is added, not replaced, and goes on the
                // child back stack so it can be popped.
                if (!product.getType().equals("image")) {
                    mWebview.onPause();
                    if (player != null) {
                        player.pause();
                    }
                }
              FragmentManager fragmentManager = FragmentDetail.this
                      .getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager
                        .beginTransaction();
                FragmentMyVoucher fragB = new FragmentMyVoucher();
                childFragTrans.add(R.id.tabOtherContent,fragB);
                childFragTrans.addToBackStack(null);
                childFragTrans.commit();


            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back only works when the activity's tabcontent holds a FragmentHome; in that
                // case its child back stack is popped, otherwise the click does nothing.
                Fragment fragment=getActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.tabcontent);
                if (fragment instanceof FragmentHome){
                    fragment.getChildFragmentManager().popBackStack();
                }

            }
        });
        txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pausing as the voucher button, before the user screen is opened through
                // this fragment's child manager.
                if (!product.getType().equals("image")) {
                    mWebview.onPause();
                    if (player != null) {
                        player.pause();
                    }
                }
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Identical to the user-name click, so the avatar and the name lead to the same
                // screen.
                if (!product.getType().equals("image")) {
                    mWebview.onPause();
                    if (player != null) {
                        player.pause();
                    }
                }
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });
        return v;
    }
    /**
     * Places an ACTION_CALL to the stored support number. On API 23 (M) and above, a missing
     * CALL_PHONE grant triggers a permission request with request code 101 and places no call in
     * this invocation; the result goes to the activity. Below M, the call is placed only if the
     * permission check passes, and nothing happens otherwise.
     */
    public void actionCallSupport(HotProductData product){
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        String phoneNumber =
                CommonUltils.getInstance().getPhoneNumberUFS(getActivity());
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionStatus = PermissionChecker
                    .checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        101);
            }
            else{
                // NEW_TASK is needed because the call is started from the application context, not
                // from an Activity.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().getApplicationContext().startActivity(callIntent);
            }
        } else {
            if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().getApplicationContext().startActivity(callIntent);
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers affects every WebView in the process, not just this one; onResume undoes it
        // with resumeTimers.
        this.mWebview.onPause();
        this.mWebview.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes in the reverse order of onPause: timers first, then the view.
        this.mWebview.resumeTimers();
        this.mWebview.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field is then cleared, so
        // nothing can use it afterwards.
        this.mWebview.destroy();
        this.mWebview = null;
        super.onDestroy();
    }
}
