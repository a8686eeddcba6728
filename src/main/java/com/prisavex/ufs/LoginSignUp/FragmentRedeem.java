/*
 * Shows the stored user's point balance, name, avatar and cover image above a two-column grid of
 * vouchers and a horizontal strip of filters, and runs the redemption flow. Tapping a filter
 * reloads the grid through getVoucherList. Tapping a voucher calls confirmVoucher, which checks
 * the balance and fetches the product detail; the quantity picker then feeds postPurchaseVoucher,
 * whose confirm dialog calls confirmVoucherApi. A successful purchase saves the server's remaining
 * points, refreshes the score and adds a success fragment to the child back stack, while a failure
 * adds an unsuccess fragment. All three network calls share the dialog field for their progress
 * spinner.
 */
package com.prisavex.ufs.LoginSignUp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Adapter.ConfirmDialog;
import com.prisavex.ufs.Adapter.MyRecyclerViewAdapter;
import com.prisavex.ufs.Adapter.OnItemCardViewClickListener;
import com.prisavex.ufs.Adapter.RecyclerViewAdapter;
import com.prisavex.ufs.Adapter.SpinnerDialog;
import com.prisavex.ufs.Model.FilterObject;
import com.prisavex.ufs.Model.ResponsePostMyVoucherDataAPI;
import com.prisavex.ufs.Model.ResponseProductDetailCallBackAPI;
import com.prisavex.ufs.Model.ResponseVoucherListDataAPI;
import com.prisavex.ufs.Model.ResultConFirmMyVoucher;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.Model.ResultProductDetail;
import com.prisavex.ufs.Model.ResultVoucherList;
import com.prisavex.ufs.Model.VoucherObjectData;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Response;

public class FragmentRedeem extends Fragment  {

    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.profile_image)
    ImageView profile_image;
    @BindView(R.id.txtScordId)
    TextView txtScoring;

    @BindView(R.id.txtUserId)
    TextView txtUserName;

    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;

    @BindView(R.id.rvAnimals)
    RecyclerView filterView;

    /**
     * Application context, set in onCreateView and used only for the grid's layout manager and
     * adapter.
     */
    Context context;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerViewAdapter recyclerView_Adapter;
    /**
     * Vouchers now shown in the grid. confirmVoucher indexes it by the tapped adapter position, so
     * it must be the list the adapter was last given. getVoucherList replaces this reference on
     * every successful response and passes the new list to the adapter.
     */
    ArrayList<VoucherObjectData> voucherList;

    /**
     * Filters read from CommonUltils. Their ids are sent as the filter argument to getVoucherList,
     * and positions tapped in the filter strip index into this list.
     */
    ArrayList<FilterObject> filterObjects;
    final int selectedFilter=0;
    private MyRecyclerViewAdapter adapter;
    /**
     * Shared progress spinner. Each of getVoucherList, showProductDetail and confirmVoucherApi
     * overwrites it, so a callback dismisses whichever spinner was shown last.
     */
    ACProgressFlower dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_redemption, container, false);
        ButterKnife.bind(this,v);
        // The header is filled only when an account is stored. The avatar loads only when its URL
        // is non-null and not empty.
        ResultObjectLogin resultObjectLogin= CommonUltils.getInstance().getAccountUser(getActivity());
        if(resultObjectLogin!=null){
            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            if(resultObjectLogin.getData().getUserInfo().getAvatar()!=null&&!resultObjectLogin.getData().getUserInfo().getAvatar().equals("")){
                Picasso picasso = new Utils().getPicasso(getActivity());
                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);
            }
        }
        if(!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            // The cover is resized to the screen width and the top-image height from CommonUltils,
            // and the bundled cover is shown while it loads.
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity())).resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()), CommonUltils.getInstance().getHeightTopImage(getActivity())).centerInside().placeholder(R.mipmap.ic_top_cover).into(ImagetopCover);
        }

        ArrayAdapter.createFromResource
                (getActivity(), R.array.brew_array, android.R.layout.simple_spinner_item).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The adapter wraps this empty list before any data arrives, so the grid stays empty until
        // getVoucherList returns.
        voucherList= new ArrayList<>();
        context= getActivity().getApplicationContext();
        recyclerView = (RecyclerView) v.findViewById(R.id.recycleviewId);
        recyclerViewLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // A card tap passes its adapter position to confirmVoucher, which reads voucherList at
        // that index.
        recyclerView_Adapter = new RecyclerViewAdapter(context, voucherList, new OnItemCardViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                confirmVoucher(position);
            }
        });
        recyclerView.setAdapter(recyclerView_Adapter);

        filterObjects= (ArrayList<FilterObject>) CommonUltils.getInstance().getFilter(getActivity().getApplicationContext());
        // The first filter's id drives the first load. With no stored filters no request is sent
        // and the grid stays empty.
        if(filterObjects!=null && filterObjects.size()>0){
            getVoucherList(filterObjects.get(0).getId() );
        }

        // Adds the my-voucher screen over tabOtherContent through this fragment's child manager
        // and puts it on the back stack, so Back removes it.
        btnMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        filterView.setLayoutManager(horizontalLayoutManagaer);


        // A filter tap marks that filter as selected in the adapter, redraws the strip and reloads
        // the grid for that filter's id.
        adapter = new MyRecyclerViewAdapter(getActivity(), filterObjects, new OnItemCardViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                adapter.setClickEvent(position);
                adapter.notifyDataSetChanged();
                getVoucherList(filterObjects.get(position).getId());
            }
        });

        filterView.setAdapter(adapter);

        // The name and the avatar both open the user screen through the child manager.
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
     * Re-reads the stored account and rewrites only the score text. Called after a purchase, once
     * the stored balance has been replaced.
     */
    public void refreshPoint(){
        ResultObjectLogin resultObjectLogin= CommonUltils.getInstance().getAccountUser(getActivity());
        if(resultObjectLogin!=null){
            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
        }
    }

    /**
     * Compares the tapped voucher's single-unit cost with the stored balance, which requires a
     * stored account. For example, a cost of 300 with a balance of 250 is 50 short, so an alert
     * shows the formatted shortfall. A balance of 300 or more fetches the product detail instead.
     */
    public void confirmVoucher(int position) {
        ResultObjectLogin resultObjectLogin= CommonUltils.getInstance().getAccountUser(getActivity());
        int scoringItem= voucherList.get(position).getPoint();
        int currentPoint= resultObjectLogin.getData().getUserInfo().getUfsScoring();
        if(currentPoint>=scoringItem){
            VoucherObjectData voucherObjectData= voucherList.get(position);
            showProductDetail(voucherObjectData);
        }
        else{
            int distanct =scoringItem-currentPoint;
            String msg="Bạn cần thêm "+new Utils().getFormatedAmount(distanct)+" điểm nữa để đổi voucher này ";
            new Utils().alertMsg(getActivity(),msg);
        }

    }

    /**
     * Fetches the product description by product id behind a spinner, then opens a picker for
     * quantities 1 to 5. The chosen index n maps back through the same array, so index 2 gives
     * quantity 3, which goes to postPurchaseVoucher.
     */
    private void showProductDetail(VoucherObjectData voucherObjectData) {
        dialog = new Utils().showProgressDialog(getActivity());
        dialog.show();
        RestUFSAPI restUFSAPI = new RestUFSAPI();
        restUFSAPI.getVoucherDetail(getActivity(), voucherObjectData.getProduct_id(), new ResponseProductDetailCallBackAPI() {
            @Override
            public void onSuccess(Response<ResultProductDetail> resp) {
                new Utils().dismissProgressDialog(dialog);
                // The response can arrive after the fragment has left its activity. The spinner is
                // dismissed first and nothing else is done.
                if (getActivity() == null) {
                    return;
                }
                // With no body, no picker is shown; the spinner is already closed.
                if (resp.body() != null) {
                    String[] quantities={"1","2","3","4","5"};
                    SpinnerDialog mSpinnerDialog = new SpinnerDialog(getActivity(),quantities, resp.body().getData().getProduct_desc(), voucherObjectData ,new SpinnerDialog.DialogListener() {
                        @Override
                        public void ready(int n) {
                            int quantity= Integer.parseInt(quantities[n]);
                            //show confirm page
                            postPurchaseVoucher(voucherObjectData,quantity);
                        }
                        @Override
                        public void cancelled() {

                        }
                    });
                    mSpinnerDialog.show();


                }
            }

            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);
                if (getActivity() == null) {
                    return;
                }
                new Utils().alertMsg(getActivity(),msg);
            }

            // An expired session here only closes the spinner, while getVoucherList also shows the
            // expired dialog.
            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
            }
        });


    }

    /**
     * Loads the vouchers for one filter id and hands them to the grid adapter. A null body or an
     * empty data list yields a fresh empty list, so the grid is cleared rather than left showing
     * the previous filter's vouchers.
     */
    public void getVoucherList(String filter){
        dialog = new Utils().showProgressDialog(getActivity());
        dialog.show();
        try {
            RestUFSAPI restUFSAPI = new RestUFSAPI();
            restUFSAPI.getVoucherList(getActivity(), filter, new ResponseVoucherListDataAPI() {
                @Override
                public void onSuccess(Response<ResultVoucherList> resp) {
                    new Utils().dismissProgressDialog(dialog);
                    voucherList = new ArrayList<>();
                    if (resp.body() != null && resp.body().getData().size() > 0) {
                        voucherList = resp.body().getData();
                    }
                    recyclerView_Adapter.genereateVoucher(voucherList);
                }

                @Override
                public void onFailure(String msg) {
                    // On failure only the spinner closes, and the grid keeps its previous list.
                    new Utils().dismissProgressDialog(dialog);
                }

                @Override
                public void onExpired() {
                    new Utils().dismissProgressDialog(dialog);
                    if (getActivity() == null) {
                        return;
                    }
                    // Shown only while the fragment is still attached to an activity.
                    new Utils().showDialogExpired(getActivity());
                }
            });
        }catch (Exception ex){

        }
    }

    /**
     * The voucher's cost is point × quantity, e.g. 200 × 3 = 600. With a balance of 500 that is
     * 100 short and an alert is shown instead of the confirm dialog.
     */
    public void postPurchaseVoucher(VoucherObjectData voucherObjectData,int Quantity){
        ResultObjectLogin resultObjectLogin= CommonUltils.getInstance().getAccountUser(getActivity());
        int scoringItem= voucherObjectData.getPoint() * Quantity;
        int currentPoint= resultObjectLogin.getData().getUserInfo().getUfsScoring();
        if(currentPoint>=scoringItem){
            String  voucher="Bạn chắc chắn muốn đổi "+Quantity+" voucher";
            // ready() forwards the same voucher and quantity to confirmVoucherApi; cancelling does
            // nothing.
            ConfirmDialog confirmDialog  = new ConfirmDialog(getActivity(), voucher,voucherObjectData ,new ConfirmDialog.DialogListener() {
                @Override
                public void ready() {

                    confirmVoucherApi(voucherObjectData,Quantity);
                }
                @Override
                public void cancelled() {

                }
            });
            confirmDialog.show();
        }
        else{
            int distanct =scoringItem-currentPoint;
            String msg="Bạn cần thêm "+new Utils().getFormatedAmount(distanct)+" điểm nữa để đổi voucher này ";
            new Utils().alertMsg(getActivity(),msg);
        }

    }

    /**
     * Sends the purchase with product id and quantity. This check uses the single-unit cost, and
     * cost times quantity was already checked in postPurchaseVoucher before the confirm dialog. If
     * this check fails, nothing is shown.
     */
    public void confirmVoucherApi(VoucherObjectData voucherObjectData,int Quantity){
        ResultObjectLogin resultObjectLogin= CommonUltils.getInstance().getAccountUser(getActivity());
        int scoringItem= voucherObjectData.getPoint();
        int currentPoint= resultObjectLogin.getData().getUserInfo().getUfsScoring();
        if(currentPoint>=scoringItem) {
                dialog = new Utils().showProgressDialog(getActivity());
                dialog.show();
                    RestUFSAPI restUFSAPI = new RestUFSAPI();
                    restUFSAPI.postMyVoucher(getActivity(), voucherObjectData.getProduct_id(), Quantity, new ResponsePostMyVoucherDataAPI() {
                        @Override
                        public void onSuccess(Response<ResultConFirmMyVoucher> resp) {
                            new Utils().dismissProgressDialog(dialog);
                            if (getActivity() == null) {
                                return;
                            }
                            // Only status 1 counts as success. Any other status, or no body, just
                            // closes the progress dialog.
                            if (resp.body() != null && resp.body().getStatus() == 1) {
                                ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(getActivity());
                                // The balance comes from the server's remaining points, not from
                                // local subtraction. It is saved before refreshPoint reads it, and
                                // reversing those two steps would show the old score.
                                resultObjectLogin.getData().getUserInfo().setUfsScoring(resp.body().getData().getPoint_remain());
                                CommonUltils.getInstance().setAccountUser(resultObjectLogin, getActivity());
                                refreshPoint();
                                FragmentManager fragmentManager = getChildFragmentManager();
                                // Create the FragmentTransaction
                                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                                FragmentSuccessFull fragB = new FragmentSuccessFull();
                                Bundle args=new Bundle();
                                // The voucher type lets the success screen decide whether to show
                                // its extra text.
                                args.putString("voucher_type",voucherObjectData.getVoucher_type());
                                fragB.setArguments(args);
                                // put the Fragment in the transaction
                                childFragTrans.add(R.id.tabOtherContent, fragB);
                                childFragTrans.addToBackStack("FragmentSuccessFull");
                                // commit the transaction
                                childFragTrans.commit();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            new Utils().dismissProgressDialog(dialog);
                            if (getActivity() == null) {
                                return;
                            }
                             // Failure adds the unsuccess screen in the same container, also on
                             // the back stack.
                             FragmentManager fragmentManager = getChildFragmentManager();
                            // Create the FragmentTransaction
                            FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                            FragmentUnSuccess fragB = new FragmentUnSuccess();
                            // put the Fragment in the transaction
                            childFragTrans.add(R.id.tabOtherContent, fragB);
                            childFragTrans.addToBackStack("FragmentSuccessFull");
                            // commit the transaction
                            childFragTrans.commit();

                        }

                        @Override
                        public void onExpired() {
                            // An expired session only closes the spinner.
                            new Utils().dismissProgressDialog(dialog);
                        }
                    });
        }
        }


}
