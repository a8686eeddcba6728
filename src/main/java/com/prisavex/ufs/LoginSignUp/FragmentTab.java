package com.prisavex.ufs.LoginSignUp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.prisavex.ufs.R;

/**
 * Tab host that places FragmentOther into its own child container as soon as its view is created.
 */
public class FragmentTab extends Fragment {

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v=inflater.inflate(R.layout.layout_all_other,container,false);
            ButterKnife.bind(this,v);
            FragmentManager childFragMan=getChildFragmentManager();
            FragmentTransaction childFragTrans=childFragMan.beginTransaction();

            FragmentOther fragB=new FragmentOther();
            // A new view adds a fresh FragmentOther to tabOtherContent in the child manager, so it
            // lives and dies with this tab; one that the manager restored is not stacked twice.
            childFragTrans.add(R.id.tabOtherContent,fragB);

            // Back-stacking the first child means popping it leaves tabOtherContent empty.
            childFragTrans.addToBackStack("FragmentOther");
            if (childFragMan.findFragmentById(R.id.tabOtherContent) == null) {
                childFragTrans.commit();
            }
        return v;
    }

}
