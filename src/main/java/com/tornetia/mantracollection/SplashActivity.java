/*
 * Sets up the splash screen: a background color, the om logo fading in over 1000 ms, and the app
 * name bouncing up over 2000 ms at 40 sp. When the animations end, it opens HomeActivity and
 * finishes itself, so pressing back from the home screen does not return to the splash.
 */
package com.tornetia.mantracollection;

import android.content.Intent;

import com.daimajia.androidanimations.library.Techniques;
import com.tornetia.aarticollection.R;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

/**
 * Splash screen whose base class drives the animation from config and then calls
 * animationsFinished().
 */
public class SplashActivity extends AwesomeSplash {
    @Override
    public void initSplash(ConfigSplash config) {
        config.setBackgroundColor(R.color.cb_errorRed);
        config.setLogoSplash(R.drawable.om);
        config.setAnimLogoSplashDuration(1000);
        config.setAnimLogoSplashTechnique(Techniques.FadeIn);
        config.setTitleSplash(getResources().getString(R.string.app_name));
        config.setTitleTextColor(R.color.white);
        config.setTitleTextSize(40f);
        config.setAnimTitleDuration(2000);
        config.setAnimTitleTechnique(Techniques.BounceInUp);
    }

    @Override
    public void animationsFinished() {
        Intent intent = new Intent(SplashActivity.this,HomeActivity.class);
        // NEW_TASK is added here, and the finish() below takes the splash out of the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
