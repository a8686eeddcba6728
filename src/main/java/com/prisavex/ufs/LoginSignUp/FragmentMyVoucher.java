/*
 * Shows the signed-in user's vouchers in a two-column grid under a header with the user's score,
 * name, avatar and a cover image, and lets the user narrow the grid by status. onCreateView wires
 * the header, the grid and a horizontal status strip, then calls getMyVoucher with the optional
 * "date" argument. getMyVoucher fills voucherList from the API and shows it. Tapping a status sets
 * filterType, and filterVoucherObject rebuilds filterData from voucherList. filterData is shared
 * with the grid's click handler, which must index the same list the adapter was last given.
 */
package com.prisavex.ufs.LoginSignUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Activity.VoucherViewDetail;
import com.prisavex.ufs.Adapter.MyRecyclerViewAdapter;
import com.prisavex.ufs.Adapter.OnItemCardViewClickListener;
import com.prisavex.ufs.Adapter.VoucherViewAdapter;
import com.prisavex.ufs.Model.FilterObject;
import com.prisavex.ufs.Model.ResponseMyVoucherDataAPI;
import com.prisavex.ufs.Model.ResultMyVoucher;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.Model.VoucherData;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Response;

public class FragmentMyVoucher extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    VoucherViewAdapter recyclerView_Adapter;
    Context context;
    /**
     * Date string sent with the voucher request; taken from the "date" argument in onCreateView,
     * otherwise empty.
     */
    String filter="";
    /**
     * Id of the tapped status in the strip; empty means no filtering.
     */
    String filterType="";
    /**
     * Full list from the latest non-empty response; reset to a new empty list at the start of each
     * request.
     */
    ArrayList<VoucherData> voucherList;
    /**
     * Vouchers last handed to the grid: either the same list object as voucherList or a filtered
     * copy of it.
     */
    ArrayList<VoucherData> filterData;
    private MyRecyclerViewAdapter adapter;

    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.txtScordId)
    TextView txtScoring;
    @BindView(R.id.txtUserId)
    TextView txtUserName;

    /**
     * Progress dialog of the latest request; each getMyVoucher call replaces it.
     */
    ACProgressFlower dialog;

    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;

    @BindView(R.id.rvAnimals)
    RecyclerView filterView;

    @BindView(R.id.profile_image)
    ImageView profile_image;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.layout_voucher, container,false);
        ButterKnife.bind(this,v);


        ResultObjectLogin resultObjectLogin= CommonUltils.getInstance().getAccountUser(getActivity());
        if(resultObjectLogin!=null) {

            // getData() and getUserInfo() are dereferenced without checks, so a stored account
            // must carry both.
            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            if(resultObjectLogin.getData().getUserInfo().getAvatar()!=null && !resultObjectLogin.getData().getUserInfo().getAvatar().equals(""))
            {
                // Images go through the OkHttp client from getHeaderAuthentication instead of
                // Picasso's default downloader.
                Picasso picasso = new Utils().getPicasso(getActivity());

                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);
            }

        }
        // Hidden on this screen; in FragmentOther the same button opens this fragment.
        btnMyVoucher.setVisibility(View.GONE);
        // Skipped when no cover is stored. The placeholder shows until the download completes, and
        // centerInside scales the image to fit within the screen-width by top-height box without
        // cropping.
        if(!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());

            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity()))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()),
                            CommonUltils.getInstance().getHeightTopImage(getActivity()))
                    .centerInside()
                    .placeholder(R.mipmap.ic_top_cover)
                    .into(ImagetopCover);
        }
        voucherList =new ArrayList<>();
        filterData=new ArrayList<>();
        context=getActivity().getApplicationContext();
        recyclerView=(RecyclerView)v.findViewById(R.id.recycleviewId);

        recyclerViewLayoutManager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // The adapter starts on the empty voucherList; later calls to genereateVoucher hand it the
        // list to show.
        recyclerView_Adapter=new VoucherViewAdapter(context, voucherList,new OnItemCardViewClickListener() {
            @Override
            public void onClick(View view, int position) {

                // filterData is the list the grid shows, filtered or not.
                final VoucherData voucherData = filterData.get(position);
                boolean isOpend = true;

                // Agoda vouchers with status -1 cannot be opened
                if (voucherData.getVoucher_status() == -1 && voucherData.getVoucher_type().toLowerCase().equals("agoda")) {
                    isOpend = false;
                }

                if (isOpend) {
                    Intent intent = new Intent(getActivity(), VoucherViewDetail.class);
                    // The detail screen receives the voucher's link under the key
                    // "EXTRA_SESSION_ID".
                    intent.putExtra("EXTRA_SESSION_ID", voucherData.getVoucher_link());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(recyclerView_Adapter);

        // The status strip: "all" (filterType "") and the statuses the grid labels.
        String[] statusIds = getResources().getStringArray(R.array.voucher_status_ids);
        String[] statusNames = getResources().getStringArray(R.array.voucher_status_names);
        final ArrayList<FilterObject> statuses = new ArrayList<>();
        // Ids and names are paired by index, so the names array needs at least as many entries as
        // the ids array or this loop throws.
        for (int i = 0; i < statusIds.length; i++) {
            statuses.add(new FilterObject(statusIds[i], statusNames[i]));
        }
        filterView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyRecyclerViewAdapter(getActivity(), statuses, new OnItemCardViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Marks the tapped entry in the strip and redraws it before the grid is
                // refiltered.
                adapter.setClickEvent(position);
                adapter.notifyDataSetChanged();
                filterType = statuses.get(position).getId();
                filterVoucherObject();
            }
        });
        filterView.setAdapter(adapter);

        // Every branch loads vouchers. Only a non-null "date" argument changes the filter that is
        // sent, and the second argument is empty in each call.
        Bundle bundle=this.getArguments();
        if(bundle!=null)
        {
            if(bundle.getString("date")!=null) {
                filter = bundle.getString("date");

                getMyVoucher(filter,"");
            }
            else
            {
                filter="";
                getMyVoucher(filter,"");
            }
        }
        else
        {
            filter="";
            getMyVoucher(filter,"");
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
        return v;
    }



    public void filterVoucherObject()
    {
        // With an empty filterType the grid gets voucherList itself, not a copy.
        filterData=new ArrayList<>();
        if(filterType.isEmpty())
        {
            filterData = voucherList;

            recyclerView_Adapter.genereateVoucher(filterData);
        }
        else {

            for(int i=0; i < voucherList.size(); i++)
            {
                // Id 0 acts as a group that keeps statuses 0, 1, 2 and 3, so a voucher with status
                // -1 shows only under id "-1" or under all. Any other id keeps exact matches; for
                // example, "2" keeps only status 2. A non-numeric id makes parseInt throw.
                if(Integer.parseInt(filterType)==0)
                {

                    if(voucherList.get(i).getVoucher_status()==0
                        || voucherList.get(i).getVoucher_status()==3
                            || voucherList.get(i).getVoucher_status()==2
                            || voucherList.get(i).getVoucher_status()==1)
                    {
                        filterData.add(voucherList.get(i));
                    }

                }
                else if(Integer.parseInt(filterType) == voucherList.get(i).getVoucher_status())
                {
                    filterData.add(voucherList.get(i));
                }
            }
            recyclerView_Adapter.genereateVoucher(filterData);
        }
    }

    public void getMyVoucher(String filter,String type)
    {
        dialog=new Utils().showProgressDialog(getActivity());
        dialog.show();
        // Cleared before the call, so a status tapped while the request is pending filters an
        // empty list.
        voucherList=new ArrayList<>();

        RestUFSAPI restUFSAPI=new RestUFSAPI();
        restUFSAPI.getMyVoucher(getActivity(), filter, new ResponseMyVoucherDataAPI() {
            @Override
            public void onSuccess(Response<ResultMyVoucher> resp) {
                new Utils().dismissProgressDialog(dialog);
                // A non-empty response replaces both lists with the same object. The current
                // filterType is not reapplied, so the grid shows every voucher until a status is
                // tapped again.
                if(resp.body().getData().size()>0)
                {
                    voucherList = resp.body().getData();

                    filterData = voucherList;

                    recyclerView_Adapter.genereateVoucher(filterData);
                }
                else
                {
                    // An empty response hands the grid the existing filterData, while voucherList
                    // stays the empty list from the start of the call.
                    recyclerView_Adapter.genereateVoucher(filterData);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The dialog is dismissed before the detached check, so it closes even when the
                // fragment no longer has an activity.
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
