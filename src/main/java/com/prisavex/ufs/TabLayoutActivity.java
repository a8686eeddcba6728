/*
 * Hosts the main screen as four tabs, Home, Redemption, Contact and Others, in a FragmentTabHost
 * whose fragments fill tabcontent. On creation it calls the init API again and, if an account is
 * stored, refreshes the cached cover images, voucher categories, splash URL and the account's
 * scoring and title. Failures and expired tokens are ignored here. Tapping a tab and pressing Back
 * both pop the child back stack of the fragment shown, so each tab keeps its own stack of inner
 * screens and Back never leaves the activity. performNoBackStackTransaction is a helper for
 * framework fragment managers that pops whatever is pushed on top of the entry it adds.
 */
package com.prisavex.ufs;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.prisavex.ufs.LoginSignUp.FragmentContact;
import com.prisavex.ufs.LoginSignUp.FragmentHome;
import com.prisavex.ufs.LoginSignUp.FragmentOther;
import com.prisavex.ufs.LoginSignUp.FragmentRedeem;
import com.prisavex.ufs.Model.ResponseDataInitAPI;
import com.prisavex.ufs.Model.ResultObjectInit;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Singleton;

import retrofit2.Response;

public class TabLayoutActivity extends FragmentActivity{
    /**
     * Set up in onCreate; the click listeners below rely on its four tabs existing at child
     * indices 0 to 3.
     */
    private FragmentTabHost mTabHost;

    //A simple activity that shows a FragmentTabHost, tab names, and allows the user to navigate between fragments.
   public Fragment mGlobalFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.layout_viewer_tablayout);
        mTabHost= (FragmentTabHost)findViewById(android.R.id.tabhost);
        // setup must run before any addTab; its third argument is the container the tab fragments
        // are placed in.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);
        // Each tag is the key the tab host uses to tell tabs apart; the label text itself comes
        // from the position argument.
        mTabHost.addTab(mTabHost.newTabSpec("Home").setIndicator(
                getTabIndicator(getBaseContext(),getResources().getString(R.string.Home_string), 0)),
                FragmentHome.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Redemtion").setIndicator(
                getTabIndicator(getBaseContext(),getResources().getString(R.string.redemp_string), 1)),
                FragmentRedeem.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Contact").setIndicator(
                getTabIndicator(getBaseContext(),getResources().getString(R.string.contact_string), 2)),
                FragmentContact.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Others").setIndicator(
                getTabIndicator(getBaseContext(),getResources().getString(R.string.other_string), 3)),
                FragmentOther.class, null);
        // Refreshes the cached init data each time the activity is created; unlike SplashActivity
        // it shows no progress dialog and does not check the status field.
        RestUFSAPI restUFSAPI = new RestUFSAPI();
         restUFSAPI.getInitData(TabLayoutActivity.this, new ResponseDataInitAPI() {
            @Override
            public void onSuccess(Response<ResultObjectInit> resp) {
                final ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(TabLayoutActivity.this);
                // Nothing is stored without an account, so a signed-out session leaves the cached
                // data unchanged.
                if(resultObjectLogin!=null){
                    CommonUltils.getInstance().syncCoverImage(TabLayoutActivity.this
                            ,resp.body().getData().getCover_bottom_common()
                            ,resp.body().getData().getCover_bottom_profile()
                            ,resp.body().getData().getCover_top_common()
                            ,resp.body().getData().getCover_top_homepage(),resp.body().getData().getPhoneNumberUFS());
                    Singleton.getInstance().addFilter(resp.body().getData().getVoucherCategory());
                    CommonUltils.getInstance().saveFilterData(resp.body().getData().getVoucherCategory(),TabLayoutActivity.this.getApplicationContext());
                    CommonUltils.getInstance().setSplashScreen(TabLayoutActivity.this,resp.body().getData().getSplashscreen());
                    if(resultObjectLogin!=null){
                        // Besides the two scores that SplashActivity copies, the title is also
                        // refreshed before the account is saved.
                        resultObjectLogin.getData().getUserInfo().setUfsScoring(resp.body().getData().getUserInfo().getUfsScoring());
                        resultObjectLogin.getData().getUserInfo().setScoreOfWeek(resp.body().getData().getUserInfo().getScoreOfWeek());
                        resultObjectLogin.getData().getUserInfo().setTitle(resp.body().getData().getUserInfo().getTitle());
                        CommonUltils.getInstance().setAccountUser(resultObjectLogin,TabLayoutActivity.this.getApplicationContext());
                    }
                }
            }

            // Errors and expiry are ignored, so the tabs keep working with the data already
            // stored.
            @Override
            public void onFailure(String msg) {
            }
             @Override
             public void onExpired(){
             }
        });
        // A click listener set on the tab view replaces the tab widget's own tap handling, so
        // setCurrentTab has to be called here explicitly.
        mTabHost.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(0);
                // The pop only runs if the fragment in tabcontent is this tab's fragment, which
                // takes the tab one inner screen back toward its first screen.
                android.support.v4.app.Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.tabcontent);
                if(currentFragment instanceof FragmentHome){
                    android.support.v4.app.FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
                    fragmentManager.popBackStack();
                }
            }
        }

        );
        // Same handling as the Home tab, applied to the Redemption tab and FragmentRedeem.
        mTabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(1);
                android.support.v4.app.Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.tabcontent);
                if(currentFragment instanceof FragmentRedeem){
                    android.support.v4.app.FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
                    fragmentManager.popBackStack();
                }
            }
        }
        );
        // Same handling for the Contact tab and FragmentContact.
        mTabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(2);
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.tabcontent);
                    if(currentFragment instanceof FragmentContact){
                        android.support.v4.app.FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
                        fragmentManager.popBackStack();
                    }
            }
        }
        );
        // Same handling for the Others tab and FragmentOther.
        mTabHost.getTabWidget().getChildAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(3);
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.tabcontent);
                    if(currentFragment instanceof FragmentOther){
                        android.support.v4.app.FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
                        fragmentManager.popBackStack();
                    }
            }
        }
        );
    }

    /**
     * Builds the custom tab view from tab_layout. The label is chosen from position alone, with 0
     * to 3 mapping to the home, redemption, contact and other strings. The title parameter is not
     * read, and any other position leaves the label empty.
     */
    private View getTabIndicator(Context context,String title, int position) {
        // Inflating with a null parent gives a detached view, which the tab host attaches itself.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        String tx="";
        switch (position){
            case 0:
                tx=getResources().getString(R.string.Home_string);
                break;
            case 1:
                tx=getResources().getString(R.string.redemp_string);
                break;
            case 2:
                tx=getResources().getString(R.string.contact_string);
                break;
            case 3:
                tx=getResources().getString(R.string.other_string);
                break;
        }
        tv.setText(tx);
        return view;
    }

    /**
     * Replaces tabcontent with the given framework fragment, adds it to the back stack, and
     * watches the stack afterwards. It takes android.app.FragmentManager, not the support manager
     * that the tabs use.
     */
    public void performNoBackStackTransaction(final FragmentManager fragmentManager, final String tag, android.app.Fragment fragment)
    {
        // Worked example: with 2 entries the expected length is 3, and once the commit lands the
        // count is 3 and the listener does nothing.
        final int newBackStackLength = fragmentManager.getBackStackEntryCount() + 1;
        fragmentManager.beginTransaction()
                .replace(R.id.tabcontent, fragment, tag)
                .addToBackStack(tag)
                .commit();
        // Each call registers one listener, which stays registered until the count first differs
        // from the expected length.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int nowCount = fragmentManager.getBackStackEntryCount();
                if (newBackStackLength != nowCount){
                    // we don't really care if going forwards or backwards - either is bad
                    fragmentManager.removeOnBackStackChangedListener(this);

                    // pop the backstack to 'pop' out this fragment
                    // but only if going forward. going backwards takes care of itself and
                    // would cause a loop. The pop is queued: the manager is still executing.
                    if (nowCount > newBackStackLength){
                        // Continuing the example: a later push to 4 removes the listener and
                        // queues a pop back to 3, while a pop down to 2 only removes the listener.
                        fragmentManager.popBackStack();
                    }
                }
            }
        });
    }
    /**
     * Returns mGlobalFragment as it is, which may be null.
     */
    public android.support.v4.app.Fragment getGlobalFragment(){
        return  mGlobalFragment;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes this activity. It only pops
        // the shown tab's child back stack, and with an empty stack that pop does nothing.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.tabcontent);
        if(currentFragment instanceof FragmentOther){
            android.support.v4.app.FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
            fragmentManager.popBackStack();
        }else if(currentFragment instanceof FragmentRedeem){
            android.support.v4.app.FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
            fragmentManager.popBackStack();
        }else if(currentFragment instanceof FragmentHome){
            android.support.v4.app.FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
            fragmentManager.popBackStack();
        }else if(currentFragment instanceof FragmentContact){
            android.support.v4.app.FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
            fragmentManager.popBackStack();
        }
    }
}
