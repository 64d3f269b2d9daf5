/*
 * Shows the lyric of one mantra, chosen by the "title" intent extra and the stored language, with
 * buttons that shrink or grow the text and switch the language. A banner ad is requested from
 * AdMob on creation. If that request fails, a Facebook banner is created as a fallback, and the
 * load callback of each network hides the other network's view. The lyric lookup reads
 * preferences, lyricView and mantraTitle, so onCreate assigns all three before it calls loadLyric.
 */
package com.tornetia.mantracollection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.tornetia.aarticollection.R;

public class LyrisActivity extends AppCompatActivity implements View.OnClickListener{
    TextView titleView, lyricView;
    ImageView fontDecreaseButton, fontIncreaseButton, changeLanguageButton, backButton;
    com.google.android.gms.ads.AdView adMobView;
    private com.facebook.ads.AdView facebookAdView;
    /**
     * Holds the language as a digit string: "1" selects English text and anything else selects the
     * Hindi text, and the dialog parses the value as an index.
     */
    PreferenceStore preferences;
    String mantraTitle;
    /**
     * Keeps the last text that was looked up; a title with no match leaves it unchanged.
     */
    String lyricText;

    /**
     * Makes the AdMob view visible and starts the request; the listener is attached right after
     * loadAd is called.
     */
    private void loadBannerAd() {
        adMobView.setVisibility(View.VISIBLE);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adMobView.loadAd(adRequest);
        adMobView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void a() {
            }

            // Any AdMob failure starts the Facebook banner.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Ad request failed. Load Other Ad Network
                loadFacebookAd();

            }

            @Override
            public void c() {
            }

            @Override
            public void e() {
            }

            @Override
            public void I() {
            }

            // Only the Facebook view is hidden; this callback does not change the AdMob view's own
            // visibility.
            @Override
            public void onAdLoaded() {
                // AdMob banner loaded: hide the Facebook banner
                if (facebookAdView != null) {
                    facebookAdView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each call creates a new Facebook AdView in the container, in place of the earlier one.
     */
    private void loadFacebookAd() {
        // Instantiate a AdView object.
        if (facebookAdView != null) {
            // The old view is destroyed before it is detached, because the field is about to be
            // overwritten and onDestroy only reaches the newest view.
            facebookAdView.destroy();
            ((LinearLayout) findViewById(R.id.banner_container)).removeView(facebookAdView);
        }
        // The view is built with the application context and a fixed 50 dp banner height.
        facebookAdView= new com.facebook.ads.AdView(getApplicationContext(), "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(facebookAdView);

        // Set a listener to get notified on changes or when the user interact with the ad.
        facebookAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // A loaded Facebook banner is shown and the AdMob view is hidden, the reverse of the
            // AdMob load callback.
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                facebookAdView.setVisibility(View.VISIBLE);
                adMobView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        facebookAdView.loadAd();

    }

    /**
     * The preselected row is the stored language parsed as an int, so the stored value must be "0"
     * or "1"; a value that is not numeric makes parseInt throw NumberFormatException.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Dialog title
        builder.setTitle("Select Language");
        String[] languages = {"हिंदी", "English"};
        builder.setSingleChoiceItems(languages, Integer.parseInt(preferences.getLanguage()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which follows the array order, so row 0 (Hindi) stores "0" and row 1 (English)
                // stores "1", and the lyric is then reloaded in the new language.
                switch (which){
                    case 0:
                        preferences.setLanguage("0");
                        dialog.dismiss();
                        loadLyric();
                        break;
                    case 1:
                        preferences.setLanguage("1");
                        dialog.dismiss();
                        loadLyric();
                        break;
                }
            }
        });
        // Build the dialog
        AlertDialog alertDialog = builder.create();
        // A touch outside the dialog does not close it; a choice or the back key does.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Compares mantraTitle with each fixed title in turn and picks the English string resource
     * when the language is "1", otherwise the _hindi resource. For example, "हनुमान चालीसा" with
     * language "0" loads R.string.hanuman_chalisha_hindi. mantraTitle must not be null, or the
     * first equalsIgnoreCase call throws NullPointerException.
     */
    public void loadLyric() {
        if(mantraTitle.equalsIgnoreCase("ॐ जय जगदीश हरे")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Om_Jai_Jagadish_Hare);
            else
                lyricText = getResources().getString(R.string.Om_Jai_Jagadish_Hare_hindi);
        }else if(mantraTitle.equalsIgnoreCase("जय अम्बे गौरी")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Jai_Ambe_Gauri);
            else
                lyricText = getResources().getString(R.string.Jai_Ambe_Gauri_hindi);
        }else if(mantraTitle.equalsIgnoreCase("जय गणेश जय गणेश")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Jai_Ganesh_jai_Ganesh);
            else
                lyricText = getResources().getString(R.string.Jai_Ganesh_jai_Ganesh_hindi);
        }else if(mantraTitle.equalsIgnoreCase("श्री लक्ष्मी माता की आरती")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Lakshmi_Mata);
            else
                lyricText = getResources().getString(R.string.Lakshmi_Mata_hindi);
        }else if(mantraTitle.equalsIgnoreCase("शिवजी की आरती")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.shiv_aarti);
            else
                lyricText = getResources().getString(R.string.shiv_aarti_hindi);
        }else if(mantraTitle.equalsIgnoreCase("हनुमान जी की आरती")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.hanuman_aarti);
            else
                lyricText = getResources().getString(R.string.hanuman_aarti_hindi);
        }else if(mantraTitle.equalsIgnoreCase("हनुमान चालीसा")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.hanuman_chalisha);
            else
                lyricText = getResources().getString(R.string.hanuman_chalisha_hindi);
        }else if(mantraTitle.equalsIgnoreCase("जय आद्या शक्ति")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Jaya_Aadhya_Shakti);
            else
                lyricText = getResources().getString(R.string.Jaya_Aadhya_Shakti_hindi);
        }else if(mantraTitle.equalsIgnoreCase("सुख करता दुखहर्ता")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Sukh_karta_dukhharta);
            else
                lyricText = getResources().getString(R.string.Sukh_karta_dukhharta_hindi);
        }else if(mantraTitle.equalsIgnoreCase("श्री गायत्री माता की आरती")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.gayatri_mata_aarti);
            else
                lyricText = getResources().getString(R.string.gayatri_mata_aarti_hindi);
        }else if(mantraTitle.equalsIgnoreCase("श्री संतोषी माता की आरती")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Santoshi_Mata);
            else
                lyricText = getResources().getString(R.string.Santoshi_Mata_hindi);
        }else if(mantraTitle.equalsIgnoreCase("श्री सरस्वती माता की आरती")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Saraswati_Mata);
            else
                lyricText = getResources().getString(R.string.Saraswati_Mata_hindi);
        }else if(mantraTitle.equalsIgnoreCase("आरती कुञ्ज बिहारी की")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Aarti_Kunj_Bihari_Ki);
            else
                lyricText = getResources().getString(R.string.Aarti_Kunj_Bihari_Ki_hindi);
        }else if(mantraTitle.equalsIgnoreCase("श्री साईं बाबा की आरती")){
            if(preferences.getLanguage().equalsIgnoreCase("1"))
                lyricText = getResources().getString(R.string.Sai_Baba);
            else
                lyricText = getResources().getString(R.string.Sai_Baba_hindi);
        }
        // Runs even when no title matched and then shows whatever lyricText already holds; on a
        // first unmatched call that value is null, which shows as empty text.
        lyricView.setText(lyricText);
    }


    /**
     * getTextSize returns pixels while setTextSize(float) takes sp, so the size is divided by
     * scaledDensity first. With 48 px at scaledDensity 3.0 the text is 16 sp: decrease sets 15 sp,
     * increase sets 17 sp, and change language reapplies 16 sp before it opens the dialog.
     */
    @Override
    public void onClick(View v) {
        float textSize=0;
        TextView setFontTextView =null;
        switch (v.getId()){
            case R.id.font_dec:
                float val= lyricView.getTextSize()/getResources().getDisplayMetrics().scaledDensity;
                setFontTextView = lyricView;
                textSize=val-1;
                break;
            case R.id.font_increase:
                val= lyricView.getTextSize()/getResources().getDisplayMetrics().scaledDensity;
                setFontTextView = lyricView;
                textSize=val+1;
                break;
            case R.id.change_language:
                val= lyricView.getTextSize()/getResources().getDisplayMetrics().scaledDensity;
                setFontTextView = lyricView;
                textSize=val;
                showLanguageDialog();
        }
        // Only the three buttons registered in onCreate use this listener; any other id would
        // leave setFontTextView null here and throw.
        setFontTextView.setTextSize(textSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyris_activity);
        preferences = new PreferenceStore(this);
        adMobView=findViewById(R.id.adView1);
        titleView = (TextView) findViewById(R.id.title);
        lyricView = (TextView) findViewById(R.id.lyric);
        changeLanguageButton = (ImageView) findViewById(R.id.change_language);
        fontDecreaseButton = (ImageView) findViewById(R.id.font_dec);
        fontIncreaseButton = (ImageView) findViewById(R.id.font_increase);

        changeLanguageButton.setOnClickListener(this);
        fontDecreaseButton.setOnClickListener(this);
        fontIncreaseButton.setOnClickListener(this);
        Intent i = getIntent();
        // The title comes only from the "title" extra and is shown as it is; loadLyric matches it
        // exactly, apart from case.
        mantraTitle = i.getStringExtra("title");
        titleView.setText(mantraTitle);
        // The Mobile Ads SDK is initialised before loadBannerAd makes the first banner request.
        com.google.android.gms.ads.MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");
        loadBannerAd();

        loadLyric();

        backButton = (ImageView) findViewById(R.id.back);
        // The back image just finishes this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    @Override
    protected void onDestroy() {
        // Only the Facebook view is destroyed here; it is null if the AdMob banner never failed.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
