/*
 * Shows one detail page from two intent extras. "title" fills both title views, and "data" is
 * rendered as HTML into the lyric view. The same "data" is also passed to b.e.a.c_2.a, and Glide
 * loads the result into the header image. A Google banner is requested first, and each Google
 * failure builds a Facebook banner that replaces the previous one in banner_container. onDestroy()
 * releases whichever Facebook banner exists at that point.
 */
package com.tornetia.mantracollection;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tornetia.aarticollection.R;

public class VatraDetailActivity extends android.support.v7.app.AppCompatActivity {

    TextView titleText;
    TextView lyricText;
    TextView subtitleText;
    String title;
    String data;
    AdView adView;
    private com.facebook.ads.AdView fbAdView;

    /**
     * Shows the Google slot and requests an ad. Only the failure and onAdLoaded() callbacks do
     * anything, and a failure passes control to loadFacebookAd().
     */
    private void loadGoogleAd(){
        adView.setVisibility(View.VISIBLE);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Each failure builds a Facebook view in place of the earlier one.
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
        // A later failure replaces the earlier Facebook banner instead of adding another.
        if (fbAdView != null) {
            fbAdView.destroy();
            ((LinearLayout) findViewById(R.id.banner_container)).removeView(fbAdView);
        }
        // Built with the application context, unlike AartiFragment, which uses its activity.
        fbAdView = new com.facebook.ads.AdView(getApplicationContext(), "000000000000000_000000000000000", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(fbAdView);

        fbAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A loaded Facebook banner takes the place of the Google slot. onError leaves both
                // views unchanged.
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
        setContentView(R.layout.vatra_detail_activity);

        adView = (AdView) findViewById(R.id.adView1);
        titleText = (TextView) findViewById(R.id.title);
        lyricText = (TextView) findViewById(R.id.lyric);
        subtitleText = (TextView) findViewById(R.id.title_text);
        // A missing extra leaves title null, and the same value is shown in both titleText and
        // subtitleText.
        title = getIntent().getStringExtra("title");
        titleText.setText(title);

        subtitleText.setText(title);

        data = getIntent().getStringExtra("data");
        // HTML tags in data become styled text, not literal markup.
        lyricText.setText(Html.fromHtml(data));



        // The SDK is initialized before loadGoogleAd() sends its request.
        com.google.android.gms.ads.MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        loadGoogleAd();


        ImageView backButton = (ImageView) findViewById(R.id.back);
        ImageView imageView = (ImageView) findViewById(R.id.image);

        // The constructed instance is discarded; only the static call below is used.
        new b.e.a.c_2();

        // Glide.with(this) ties the load to this activity's lifecycle. The builder is set up step
        // by step, and nothing loads until into() below.
        DrawableRequestBuilder<String> glideRequest = Glide.with(this)
               .load(b.e.a.c_2.a(data));

        // ALL stores both the fetched source and the transformed result on disk, so a reopened
        // page can skip the download and the crop.
        glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The image is scaled to fill the view and cut on the overflowing sides, so no blank
        // margins remain.
        glideRequest.centerCrop();
        glideRequest.crossFade();
        // Both callbacks return false, so Glide goes on with its normal handling: it shows the
        // image on success and its failure handling on error.
        glideRequest.listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;

            }
        });
        // The load starts here and targets imageView with the options set above.
        glideRequest.into(imageView);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whatever screen started this one.
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (fbAdView != null) {
            // fbAdView is non-null only after a Google failure.
            fbAdView.destroy();
        }
        super.onDestroy();
    }

}
