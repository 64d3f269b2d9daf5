/*
 * Hosts a bottom navigation bar over a single fragment container. The activity starts on
 * AartiFragment, and each tab selection replaces the container's fragment. The rasifal and vatra
 * tabs open only when an active network exists; otherwise a toast is shown and the current
 * fragment stays.
 */
package com.tornetia.mantracollection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.tornetia.aarticollection.R;

public class HomeActivity extends AppCompatActivity {

    BottomNavigationView bottomNavigation;

    /**
     * replace removes whatever fragment the container holds, so one tab fragment is shown at a
     * time; commit schedules the change instead of running it at once.
     */
    public void showFragment(android.support.v4.app.Fragment fragment) {
        FragmentManager fragmentManager= this.getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // Put the fragment into the container and commit
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        bottomNavigation=findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // The first tab's content is shown directly, since setting the listener triggers no
        // selection event.
        showFragment(AartiFragment.newInstance("",""));
    }
    BottomNavigationView.OnNavigationItemSelectedListener navigationListener=new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Network state is read on every selection, and a null active network counts as
            // offline; only the two online tabs check it.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            switch (item.getItemId()){
                case R.id.navigation_mantra:
                    showFragment(AartiFragment.newInstance("",""));
                    return true;
                case R.id.navigation_rasifal:
                    if (activeNetwork == null ) {
                        Toast.makeText(HomeActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    } else {
                        showFragment(RashifalFragment.newInstance("",""));}
                    // Returning true marks the tapped item as selected even when the toast is
                    // shown and the old fragment stays.
                    return true;
                case R.id.navigation_vatra:
                    if (activeNetwork == null ) {
                        Toast.makeText(HomeActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    } else {
                        showFragment(new VatraFragment());}
                    return true;
            }
            // Returning false for any other id leaves the selection unchanged.
            return false;
        }
    };
}
