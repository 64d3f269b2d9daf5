/*
 * Shows one RSS feed as a list, with share and rate buttons and a banner ad. onCreateView binds
 * the view fields first. If a network is active, it then starts loadData, and it requests an AdMob
 * banner. loadData fetches the feed on a BackgroundTask; its callback hides the spinner and hands
 * the items to an ArticleListAdapter, or shows a toast on failure. If AdMob fails,
 * loadFacebookBanner adds a Facebook banner to the same container. Whichever ad loads last hides
 * the other. facebookAdView is the state shared by the AdMob listener, the Facebook listener and
 * onDestroy.
 */
package com.tornetia.mantracollection;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.tornetia.aarticollection.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rss.feed.reader.BackgroundTask;
import rss.feed.reader.RssData;

public class VatraFragment extends android.support.v4.app.Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Root of the inflated layout; the loadData callbacks and loadFacebookBanner look views up
     * through it, so onCreateView must assign it before either runs.
     */
    View rootView;
    ProgressBar progressBar;
    TextView pleaseWaitText;
    ImageView shareButton;
    AdView adView;
    private com.facebook.ads.AdView facebookAdView;
    TextView titleText;
    ImageView rateUsButton;
    /**
     * The callback may fire after the user leaves the screen, so both branches check getActivity()
     * before touching views or showing a toast.
     */
    private void loadData() {
        final BackgroundTask task = new BackgroundTask();
        task.execute("https://www.newstracklive.com/rss-feed/hims_religious.xml");
        task.setCallback(new BackgroundTask.Callback() {
            @Override
            public void onSuccess(ArrayList<RssData> items) {
                // A fragment already left has no activity to show the items in.
                if (getActivity() == null) return;
                // Any exception while building the list ends in the same spinner-hiding toast as a
                // network failure.
                try {
                    progressBar.setVisibility(View.GONE);
                    pleaseWaitText.setVisibility(View.GONE);
                    String[] title = new String[items.size()];
                    String[] link = new String[items.size()];
                    String[] date = new String[items.size()];
                    String[] description = new String[items.size()];
                    String[] image = new String[items.size()];
                    for (int i = 0; i < items.size(); ++i) {
                        title[i] = items.get(i).getTitle();
                        link[i] = items.get(i).getLink();
                        date[i] = items.get(i).getPubDate().toString();
                        description[i] = items.get(i).getDescription();
                        image[i] = items.get(i).getImage();
                    }
                    List<Map<String, String>> cellData = new ArrayList<Map<String, String>>();
                    Map<String, String> m;
                    for(int i = 0; i < items.size(); ++i){
                        m = new HashMap<String, String>();
                        m.put("title", items.get(i).getTitle());
                        String formattedDate = new SimpleDateFormat("MMM d yyyy, hh:mm").format(items.get(i).getPubDate());
                        m.put("date", formattedDate);
                        cellData.add(m);
                    }
                    // The list stays hidden in the layout until data arrives, so it is shown only
                    // on success.
                    final RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are installed on each successful load,
                    // replacing any earlier ones.
                    ArticleListAdapter adapter = new ArticleListAdapter(items, getActivity());
                    // Tells RecyclerView that adapter content changes do not alter its own size,
                    // so it can skip relayout of the parent.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    // Posted to the UI thread because Toast and view visibility must be changed
                    // there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            pleaseWaitText.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Unable to load data.", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                // Without this check getActivity().runOnUiThread would throw after the fragment is
                // detached.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        pleaseWaitText.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Unable to load data.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * The view is made visible before the request, so it holds its space while the ad loads.
     */
    private void loadAdMobBanner() {
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // An AdMob failure is the only path that creates a Facebook banner.
                loadFacebookBanner();
            }
            @Override
            public void a() {
            }

            @Override
            public void c() {
            }

            @Override
            public void onAdLoaded() {
                // the Facebook banner only exists after an AdMob failure
                if (facebookAdView != null) {
                    facebookAdView.setVisibility(View.GONE);
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void I() {
            }
        });

    }

    /**
     * Adds a Facebook banner into the same container as the AdMob view; each call first tears down
     * any banner from an earlier call.
     */
    private void loadFacebookBanner() {
        // A failure that arrives after the fragment was left has no activity to build a view in.
        if (getActivity() == null) return;
        // A later failure replaces the earlier Facebook banner instead of adding another.
        if (facebookAdView != null) {
            // destroy releases the old banner's resources before it is removed from the container.
            facebookAdView.destroy();
            ((LinearLayout) rootView.findViewById(R.id.banner_container)).removeView(facebookAdView);
        }
        // BANNER_HEIGHT_50 requests the fixed-height banner format that fits the container.
        facebookAdView = new com.facebook.ads.AdView(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) rootView.findViewById(R.id.banner_container);
        // Add the ad view to the layout
        adContainer.addView(facebookAdView);
        // Set an ad listener to get notified when an ad has been loaded.
        facebookAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                facebookAdView.setVisibility(View.VISIBLE);
                // Hides the AdMob view once the Facebook banner is loaded, so only one banner
                // shows; the AdMob onAdLoaded does the reverse.
                adView.setVisibility(View.GONE);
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

    @Override
    public void onDestroy() {
        // Only the Facebook banner is destroyed here; it is null when AdMob never failed.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    public VatraFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.vatra_fragment, container, false);
        adView = (AdView) rootView.findViewById(R.id.adView1);
        shareButton = (ImageView) rootView.findViewById(R.id.share);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        pleaseWaitText = (TextView) rootView.findViewById(R.id.please_wait_text);
        titleText = (TextView) rootView.findViewById(R.id.title);
        rateUsButton = (ImageView) rootView.findViewById(R.id.rate_us);
        // The spinner and wait text are shown up front; the loadData callbacks hide them, or the
        // offline branch below.
        progressBar.setVisibility(View.VISIBLE);
        pleaseWaitText.setVisibility(View.VISIBLE);
        titleText.setText("व्रत-त्योहार");
        // A non-null active network counts as online; connectivity is checked only once, when the
        // view is created.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null)
            loadData();
        else {
            // Offline, no fetch starts, so the spinner is hidden here instead of by the loadData
            // callbacks.
            progressBar.setVisibility(View.GONE);
            pleaseWaitText.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text is the app's store link prefixed by a caption, sent through a
                // chooser so the user picks the target app.
                shareIntent.putExtra(Intent.EXTRA_TEXT,  "Download Aarti Collection App : " + "\n" + "https://play.google.com/store/apps/details?id=com.example.aarticollection" );
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share Using"));
            }
        });
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page through ACTION_VIEW, so whichever app handles the link
                // shows it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.aarticollection"));
                startActivity(intent);
            }
        });
        //admob init and load
        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");
        // Ads are requested regardless of connectivity; a request that fails offline falls through
        // to loadFacebookBanner.
        loadAdMobBanner();
        return rootView;
    }

}
