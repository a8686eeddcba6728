/*
 * Bottom-bar screen whose layout_all_other content hosts FragmentUser, with the Others item marked
 * as its own.
 */
package com.prisavex.ufs.Activity;

import android.os.Bundle;

import com.prisavex.ufs.LoginSignUp.FragmentUser;
import com.prisavex.ufs.R;

/**
 * The member's own screen with the bottom bar: FragmentUser in the activity's container.
 */
public class UserInfomationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding the fragment only on a fresh start stops a restored activity from stacking a
        // second FragmentUser over the one the fragment manager recreates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tabOtherContent, new FragmentUser())
                    .commit();
        }
    }

    @Override
    int getContentViewId() {
        return R.layout.layout_all_other;
    }

    @Override
    int getNavigationMenuItemId() {
        return R.id.action_other;
    }
}
