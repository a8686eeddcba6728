/*
 * Base for screens that share a bottom navigation bar. onCreate inflates the common frame, puts
 * the subclass's layout into its content container, marks the subclass's own item as selected, and
 * only then listens for taps. Each selected item starts a new activity every time, and the current
 * one is not finished.
 */
package com.prisavex.ufs.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.prisavex.ufs.R;

/**
 * An activity screen with the bottom bar. The subclass names its layout, shown above the bar, and
 * the bar item that is its own; the bar's items open Redemption, Contact and Others.
 */
public abstract class BaseActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    protected BottomNavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(getContentViewId(), (ViewGroup) findViewById(R.id.baseContentId), true);
        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        // The selection is set before the listener is attached, so marking the screen's own item
        // does not call onNavigationItemSelected and start a duplicate activity.
        navigationView.setSelectedItemId(getNavigationMenuItemId());
        navigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true lets the bar show the tapped item as selected; for any other id, false
        // leaves the bar as it was.
        switch (item.getItemId()) {
            case R.id.action_redemtion:
                startActivity(new Intent(this, RedemptionActivity.class));
                return true;
            case R.id.action_contact:
                startActivity(new Intent(this, ContactActivity.class));
                return true;
            case R.id.action_other:
                startActivity(new Intent(this, OtherViewActivity.class));
                return true;
        }
        return false;
    }

    /**
     * Layout resource that onCreate inflates into baseContentId.
     */
    abstract int getContentViewId();

    /**
     * Menu id of this screen's own bar item; it should be one of the bar's items for
     * setSelectedItemId to take effect.
     */
    abstract int getNavigationMenuItemId();
}
