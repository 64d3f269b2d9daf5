/*
 * Fetches an astrology RSS feed and extracts one prediction per zodiac sign from the first
 * matching item. It then shows the twelve signs in a three-column grid while a banner ad loads
 * alongside. onCreateView binds the views and starts loadHoroscope and loadGoogleAd. The feed
 * callback fills the per-sign text fields and builds the RashifalAdapter. A Google ad failure
 * falls back to loadFacebookAd, and whichever network loads hides the other network's view.
 * rootView, progressBar and waitText are shared with these callbacks, so they must be set before
 * either load starts.
 */
package com.tornetia.mantracollection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tornetia.aarticollection.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rss.feed.reader.BackgroundTask;
import rss.feed.reader.RssData;

public class RashifalFragment extends Fragment {

    // ArrayList Strings used for storing the headings received from RSS feed
    ArrayList<String> headings = new ArrayList<>();
    // Array list used for storing the predictions.
    ArrayList<String> predictions = new ArrayList<>();

    /*****STRINGS USED FOR STORING RASHIFAL OF RESPECTIVE ZODIAC SIGN*****/
    String ariesText = "";
    String taurusText = "";
    String geminiText = "";
    String cancerText = "";
    String leoText = "";
    String virgoText = "";
    String libraText = "";
    String scorpioText = "";
    String sagittariusText = "";
    String capricornText = "";
    String aquariusText = "";
    String piscesText = "";
    /*****************************************************************/

    ProgressBar progressBar;
    TextView waitText;
    ImageView shareButton, rateUsButton;
    View rootView;
    /**
     * Google banner; shown when loadGoogleAd starts and hidden again once a Facebook banner loads.
     */
    AdView adView;
    /**
     * Null until the first Google ad failure; replaced on each later failure and destroyed in
     * onDestroy.
     */
    private com.facebook.ads.AdView facebookAdView;

    /**
     * Shows and requests the Google banner, then attaches a listener. On failure the listener
     * hands over to the Facebook banner, and on success it hides any Facebook banner already
     * shown.
     */
    private void loadGoogleAd() {
        adView.setVisibility(View.VISIBLE);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener(){

            @Override
            public void a() {
            }

            // Error codes are not distinguished, so every failure takes the fallback path.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                loadFacebookAd();
            }

            @Override
            public void I() {
            }

            @Override
            public void c() {
            }

            @Override
            public void onAdLoaded() {
                // Null when Google succeeds before any fallback view was ever created.
                if (facebookAdView != null) {
                    facebookAdView.setVisibility(View.GONE);
                }
            }

            @Override
            public void e() {
            }

        });
    }

    /**
     * Creates a new Facebook view in banner_container on every call, in place of any earlier one,
     * so repeated Google failures stack no extra views.
     */
    private void loadFacebookAd(){
        // A failure that arrives after the fragment was left has no activity to build a view in.
        if (getActivity() == null) return;

        // The old view is destroyed to release its ad resources, then detached so the container
        // holds one Facebook view at most.
        if (facebookAdView != null) {
            facebookAdView.destroy();
            ((LinearLayout) rootView.findViewById(R.id.banner_container)).removeView(facebookAdView);
        }
        facebookAdView = new com.facebook.ads.AdView(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) rootView.findViewById(R.id.banner_container);
        adContainer.addView(facebookAdView);
        facebookAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                facebookAdView.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Request an ad
        facebookAdView.loadAd();
    }

    @Override
    public void onDestroy() {
        // The Facebook view exists only after a Google failure, hence the null check.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    public RashifalFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor rather than
        // newInstance.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Starts an asynchronous feed download with BackgroundTask and registers a callback. On
     * success the list is parsed one second later; on failure a toast is shown on the UI thread.
     * Both paths hide the progress bar and the wait text.
     */
    public void loadHoroscope(){
        // Creating object of BackgroundTask
        BackgroundTask task = new BackgroundTask();
        // Making Http Call to the given URL
        task.execute("https://news.example/rss-feed/oth_astrology.xml");

        // Setting the callback interface using the setter
        task.setCallback(new BackgroundTask.Callback() {
            @Override
            public void onSuccess(final ArrayList<RssData> list) {
                // Code to utilise the given ArrayList<RssData>, run after a short delay
                Handler handler = new Handler();
                // new Handler() binds to the looper of the thread that calls onSuccess, and the
                // posted Runnable runs on that thread after 1000 ms.
                handler.postDelayed(new Runnable() {
                    public void run() {

                        progressBar.setVisibility(View.GONE);
                        waitText.setVisibility(View.GONE);
                        // Scans items in feed order and handles only the first one whose title
                        // contains the fixed Devanagari keyword. The break at the end stops the
                        // loop, so later matching items are ignored. If no item matches, the grid
                        // is never shown.
                        for(int j = 0; j < list.size(); j++)
                        {
                            if(list.get(j).getTitle().contains("राशिफल"))
                            {
                                // Removes closing img tags and img opening tags (matched lazily up
                                // to their first '>'), so they cannot end up inside the heading or
                                // prediction text captured below.
                                String description = list.get(j).getDescription().replaceAll("(<(/)img>)|(<img.+?>)","");
                                // A heading is the text inside each strong element, and a
                                // prediction is the text after a closing strong up to the next
                                // closing paragraph. Without DOTALL, '.' does not cross line
                                // breaks, so text split across lines is not captured. For example,
                                // '<p><strong>A</strong> x</p><p><strong>B</strong> y</p>' yields
                                // headings [A, B] and predictions [' x', ' y'].
                                Pattern headingPattern = Pattern.compile(".*?<strong>(.*?)</strong>");
                                Pattern predictionPattern = Pattern.compile(".*?</strong>(.*?)</p>");
                                Matcher predictionMatcher = predictionPattern.matcher(description);
                                Matcher headingMatcher = headingPattern.matcher(description);
                                // These lists are fields, so they are emptied before each parse to
                                // keep their indexes aligned with this description alone.
                                headings.clear();
                                predictions.clear();
                                while(headingMatcher.find()){
                                    String s = headingMatcher.group(1); //starts at 1, 0 is the entire string
                                    headings.add(s);
                                    System.out.println("Data is  " + s);
                                }
                                while(predictionMatcher.find()){
                                    String s = predictionMatcher.group(1); //starts at 1, 0 is the entire string
                                    predictions.add(s);
                                }

                                // Heading x is paired with prediction x purely by index, so a
                                // heading with no prediction text after it shifts every later
                                // pair. The first branch whose sign name the heading contains
                                // wins, so a heading naming two signs sets only the earlier one. A
                                // heading matching no sign is skipped.
                                for (int x = 0; x < headings.size(); x++) {
                                    if (headings.get(x).contains("मेष") || headings.get(x).contains("मेष राशि")) {
                                        try {
                                            // get(x) throws IndexOutOfBoundsException when fewer
                                            // predictions than headings were found, and the catch
                                            // then stores a fixed fallback message instead. The
                                            // same pattern repeats for each sign below.
                                            ariesText = predictions.get(x);
                                        }
                                        catch(Exception e){
                                            ariesText = "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                        }
                                    } else if (headings.get(x).contains("वृष") || headings.get(x).contains("वृषभ")) {
                                        try {
                                            taurusText = predictions.get(x);
                                    }catch (Exception e){
                                            taurusText = "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                        }
                                    } else if (headings.get(x).contains("मिथुन") || headings.get(x).contains("मिथुन राशि")) {
                               try{
                                    geminiText = predictions.get(x);
                                }catch (Exception e){
                                    geminiText = "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                }
                                    } else if (headings.get(x).contains("कर्क") || headings.get(x).contains("मकर्क राशि")) {
                              try{
                                    cancerText = predictions.get(x);
                                }catch (Exception e){
                                    cancerText = "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                }
                                    } else if (headings.get(x).contains("सिंह") || headings.get(x).contains("सिंह राशि")) {
                      try{
                                    leoText = predictions.get(x);
                                }catch (Exception e){
                                    leoText= "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                }
                                    } else if (headings.get(x).contains("कन्या") || headings.get(x).contains("कन्या राशि") || headings.get(x).contains("कन्&zwj;या")) {
                     try{
                                    virgoText= predictions.get(x);
                                }catch (Exception e){
                                    virgoText= "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                }
                                    } else if (headings.get(x).contains("तुला") || headings.get(x).contains("तुला राशि")) {
                    try{
                                    libraText= predictions.get(x);
                                }catch (Exception e){
                                    libraText= "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                }
                                    } else if (headings.get(x).contains("वृश्चिक") || headings.get(x).contains("वृश्चिक राशि")) {
                try{
                                    scorpioText= predictions.get(x);
                                }catch (Exception e){
                                    scorpioText= "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                }
                                    } else if (headings.get(x).contains("धनु") || headings.get(x).contains("धनु राशि") || headings.get(x).contains("धनु-")) {
                                        try{
                                    sagittariusText= predictions.get(x);
                                        }catch (Exception e){
                                    sagittariusText= "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                        }
                                    } else if (headings.get(x).contains("मकर") || headings.get(x).contains("मकर राशि")) {
                                        try{
                                      capricornText= predictions.get(x);
                                        }catch (Exception e){
                                            capricornText= "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                        }
                                    } else if (headings.get(x).contains("कुंभ") || headings.get(x).contains("कुंभ राशि") || headings.get(x).contains("कुम्भ")) {
                            try{
                                    aquariusText= predictions.get(x);
                                }catch (Exception e){
                                    aquariusText= "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                }
                                    } else if (headings.get(x).contains("मीन") || headings.get(x).contains("मीन राशि")) {
                                        try{
                                    piscesText= predictions.get(x);
                                        }catch (Exception e){
                                            piscesText= "क्षमा करें! कोई डेटा उपलब्ध नहीं है!";
                                        }
                                    }
                                }

                                // The order of this array fixes the order of the grid. A sign
                                // whose heading never appeared keeps its previous text, which is
                                // the empty string on the first load, because the text fields are
                                // not reset between parses.
                                final ZodiacSign[] categories = new ZodiacSign[]{
                                        new ZodiacSign("मेष राशि", R.drawable.mesh, ariesText),
                                        new ZodiacSign("वृषभ राशि", R.drawable.taurus, taurusText),
                                        new ZodiacSign("मिथुन राशि", R.drawable.gemini, geminiText),
                                        new ZodiacSign("कर्क राशि", R.drawable.cancer, cancerText),
                                        new ZodiacSign("सिंह राशि", R.drawable.leo, leoText),
                                        new ZodiacSign("कन्या राशि", R.drawable.virgo, virgoText),
                                        new ZodiacSign("तुला राशि", R.drawable.libra, libraText),
                                        new ZodiacSign("वृश्चिक राशि", R.drawable.scorpio, scorpioText),
                                        new ZodiacSign("धनु राशि", R.drawable.sagittariu, sagittariusText),
                                        new ZodiacSign("मकर राशि", R.drawable.capricorn, capricornText),
                                        new ZodiacSign("कुम्भ राशि", R.drawable.aquarius, aquariusText),
                                        new ZodiacSign("मीन राशि", R.drawable.pisces, piscesText)
                                };
                                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
                                recyclerView.setVisibility(View.VISIBLE);
                                // The activity is passed because the adapter starts the detail
                                // activity from that context.
                                final RashifalAdapter adapter = new RashifalAdapter(categories, getActivity());

                                // Item changes do not alter the RecyclerView's own size, so its
                                // layout is not recomputed when items change.
                                recyclerView.setHasFixedSize(true);
                                // Three columns lay out the twelve signs as four rows.
                                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                                recyclerView.setAdapter(adapter);
                                break;
                            }
                        }

                    }}, 1000);

            }

            @Override
            public void onFailure() {
                // Code to handle failure; a fragment already left has no activity to tell.
                if (getActivity() == null) return;
                // The callback may arrive off the main thread, so the view updates and the toast
                // are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        waitText.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Unable to load data.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Stores both parameters in the argument bundle, which the framework keeps when it recreates
     * the fragment; onCreate reads them back.
     */
    public static RashifalFragment newInstance(String param1, String param2) {
        RashifalFragment fragment = new RashifalFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView must be assigned first because the feed callback and the Facebook fallback look
        // up views through it.
        rootView = inflater.inflate(R.layout.rashifal_fragment, container, false);

        adView = (AdView)rootView.findViewById(R.id.adView1);
        shareButton = (ImageView) rootView.findViewById(R.id.share);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        waitText = (TextView) rootView.findViewById(R.id.please_wait_text);
        rateUsButton = (ImageView) rootView.findViewById(R.id.rate_us);

        // Both indicators stay visible until one of the two feed callbacks hides them.
        progressBar.setVisibility(View.VISIBLE);
        waitText.setVisibility(View.VISIBLE);

        loadHoroscope();

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                // ACTION_SEND with type text/plain offers the message to any app that accepts
                // plain text; the chooser lists those apps.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Aarti Collection App : \nhttps://play.google.com/store/apps/details?id=com.tornetia.aarticollection");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share Using"));
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page in any app that handles ACTION_VIEW for this URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tornetia.aarticollection")));
            }
        });

        // MobileAds is initialised with the app id before the first Google ad request.
        com.google.android.gms.ads.MobileAds.initialize(getActivity(),"ca-app-pub-0000000000000000~0000000000");

        // Ads load last, after every view they touch is bound.
        loadGoogleAd();
        return rootView;
    }

}
