package com.tornetia.mantracollection;

import android.content.Intent;

import com.tornetia.aarticollection.R;

/**
 * Splash screen whose base class drives the animation from config and then calls l().
 */
public class SplashActivity extends b.h.a.a.e.a_2 {
    @Override
    public void a(b.h.a.a.f.a_2 config) {
        config.c(R.color.cb_errorRed);
        config.d(R.drawable.om);
        // The numeric arguments are passed through as given; their units come from the base class.
        config.a(1000);
        config.a(b.b.a.a.b_2.FadeIn);
        config.a(getResources().getString(R.string.app_name));
        config.e(R.color.white);
        config.a(40f);
        config.b(2000);
        config.b(b.b.a.a.b_2.BounceInUp);
    }

    @Override
    public void l() {
        Intent intent = new Intent(SplashActivity.this,HomeActivity.class);
        // finish() right after the start keeps the splash off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
