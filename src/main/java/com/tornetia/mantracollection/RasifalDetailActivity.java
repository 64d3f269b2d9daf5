package com.tornetia.mantracollection;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tornetia.aarticollection.R;

public class RasifalDetailActivity extends android.support.v7.app.AppCompatActivity {

    TextView titleText;
    ImageView backButton;
    String title;
    String data;
    TextView lyricText;
    AdView adView;
    private com.facebook.ads.AdView fbAdView;

    /**
     * Shows the Google banner first and falls back to a Facebook banner only when the Google
     * request fails; listener callbacks other than failure and onAdLoaded() do nothing.
     */
    private void loadGoogleAd(){
        adView.setVisibility(View.VISIBLE);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // A new Facebook view replaces the earlier one in the container on every failure.
                loadFacebookAd();
            }

            @Override
            public void I() {

            }

            @Override
            public void a() {

            }

            @Override
            public void c() {

            }

            @Override
            public void onAdLoaded() {
                // The Facebook banner only exists once the Google ad has failed
                if (fbAdView != null) {
                    fbAdView.setVisibility(View.GONE);
                }
            }

            @Override
            public void e() {

            }
        });
    }

    private void loadFacebookAd(){
        // The Facebook view is built only here, which is why fbAdView stays null until the Google
        // ad has failed at least once.
        // A later failure replaces the earlier Facebook banner instead of adding another.
        if (fbAdView != null) {
            fbAdView.destroy();
            ((LinearLayout) findViewById(R.id.banner_container)).removeView(fbAdView);
        }
        fbAdView = new com.facebook.ads.AdView(getApplicationContext(), "000000000000000_000000000000000", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(fbAdView);

        fbAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Swapping visibility only on load keeps the Google slot visible while the
                // fallback is still loading or if it errors.
                fbAdView.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        fbAdView.loadAd();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rashifal_detail_activity);

        adView = (AdView) findViewById(R.id.adView1);
        titleText = (TextView) findViewById(R.id.title);
        lyricText = (TextView) findViewById(R.id.lyric);
        // A missing "title" extra yields null, which string concatenation shows as the text
        // "null".
        title = getIntent().getStringExtra("title");

        titleText.setText("आज का राशिफल:  "+title);

        data = getIntent().getStringExtra("data");
        // data must already be read from the intent, or Html.fromHtml receives null.
        setLyric();

        com.google.android.gms.ads.MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        loadGoogleAd();

        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Guarded because the Facebook banner exists only after a Google failure.
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    public void setLyric() {
        lyricText.setText(Html.fromHtml(data));
    }

}
