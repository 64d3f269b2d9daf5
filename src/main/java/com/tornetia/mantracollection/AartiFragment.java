/*
 * Hosts the main aarti list: 14 fixed MantraEntry rows go into an AartiAdapter, with share and
 * rate buttons above them. On each new view the fragment shows a policy dialog until the user
 * accepts it with "don't show again" ticked. It also fills a banner slot with a Google ad and
 * falls back to a Facebook banner when that fails. Play Core flexible updates share the same area:
 * requestUpdateInfo() and the registered install listener toggle downloadView, adLayout and the
 * download button's label. A click then branches on that label to start the update flow or to
 * complete the install. The result of the update flow returns under request code 123.
 */
package com.tornetia.mantracollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.tornetia.aarticollection.R;

public class AartiFragment extends android.support.v4.app.Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Kept as a field so onDestroyView() can dismiss a dialog that is still open.
     */
    Dialog policyDialog;
    PreferenceStore policyPreferences;
    ImageView shareButton,rateUsButton;
    View rootView;
    /**
     * Stays null until the first Google failure calls loadFacebookAd(). After that it holds the
     * most recent Facebook banner.
     */
    private com.facebook.ads.AdView fbAdView;
    AdView adView;

    LinearLayout downloadView,adLayout;
    TextView downloadButton;

    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateListener;
    /**
     * Set only by the first branch of requestUpdateInfo(). The Download click reads it, and the
     * click does nothing while it is null.
     */
    Task<AppUpdateInfo> infoTask;
    AppUpdateInfo updateInfo;
    ProgressBar progressBar;

    /**
     * Queries update availability and sets up the banner area. The download-ready case stays first;
     * an install status of DOWNLOADED or DOWNLOADING comes before the plain flexible case, so it is
     * shown even while flexible updates are allowed.
     */
    private void requestUpdateInfo() {
        // Only a success listener is attached, so a failed query leaves the banner area as it was.
        infoTask = appUpdateManager.getAppUpdateInfo();
        infoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                // For an available update, the info is stored and the row is shown with the ads
                // hidden. The button label is left as it is, so a click only starts the flow if it
                // already reads "Download".
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    updateInfo = info;
                    downloadView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    adLayout.setVisibility(View.GONE);
                } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    // This mirrors the listener's DOWNLOADED branch, so a download that finished
                    // before this query is still offered for install.
                    downloadButton.setText("Install");
                    downloadView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    downloadButton.setClickable(true);
                    adLayout.setVisibility(View.GONE);
                } else if (info.installStatus() == InstallStatus.DOWNLOADING) {
                    downloadButton.setText("Downloading...");
                    downloadView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    downloadButton.setClickable(false);
                    adLayout.setVisibility(View.GONE);
                } else if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // When flexible updates are allowed but no branch above matched, only the ad
                    // area is hidden and downloadView keeps its current visibility.
                    adLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    private void showPolicyDialog(){
        // The dialog is built again on every call, and the reference is overwritten each time.
        policyDialog = new Dialog(getActivity());
        policyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        policyDialog.setContentView(R.layout.policy_dialog);
        // Back presses and outside taps cannot close the dialog, so only the accept or decline
        // button ends it.
        policyDialog.setCancelable(false);
        policyDialog.setCanceledOnTouchOutside(false);
        policyDialog.show();
        Window window = policyDialog.getWindow();
        // The window is widened to full width, and its background is cleared so only the inflated
        // layout draws.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final CheckBox dontShowAgain = policyDialog.findViewById(R.id.dontshowagainpolicy);
        TextView policy = policyDialog.findViewById(R.id.policy_tv);
        // LinkMovementMethod makes links in the policy text respond to taps.
        policy.setMovementMethod(LinkMovementMethod.getInstance());
        Button accept = policyDialog.findViewById(R.id.acceptPolicy);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                policyDialog.dismiss();
                // The choice is saved only when the box is ticked. Without it, isPolicyRead()
                // stays false and the next onCreateView() shows the dialog again.
                if (dontShowAgain.isChecked()){
                    policyPreferences.setPolicyRead(true);
                }
            }
        });
        Button decline = policyDialog.findViewById(R.id.declinePolicy);
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                policyDialog.dismiss();
                // Declining closes the host activity and everything in it, not just this fragment.
                getActivity().finish();
            }
        });
    }

    private void unregisterInstallListener() {
        // Guarded because onDestroyView() can run before onCreateView() creates the manager.
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(installStateListener);
    }

    private void loadGoogleAd(){
        // The Google slot is made visible before the request. A later Facebook success hides it
        // again.
        adView.setVisibility(View.VISIBLE);
        com.google.android.gms.ads.AdRequest adRequest =  new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Every Google failure puts a new Facebook view in banner_container.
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
        // A failure that arrives after the fragment was left has no activity to build a view in.
        if (getActivity() == null) return;
        // A later failure replaces the earlier Facebook banner instead of adding another.
        if (fbAdView != null) {
            fbAdView.destroy();
            ((LinearLayout) rootView.findViewById(R.id.banner_container)).removeView(fbAdView);
        }
        // The Facebook banner is 50 dp high and is built with the current activity as its context.
        fbAdView = new com.facebook.ads.AdView(getActivity(), "000000000000000_000000000000000", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) rootView.findViewById(R.id.banner_container);
        // The view is added to banner_container right away, before any ad content has loaded.
        adContainer.addView(fbAdView);

        fbAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A Facebook load swaps which banner is visible. onError does nothing, so after a
                // Facebook failure the Google slot keeps its visibility.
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
    public void onDestroy() {
        if (fbAdView != null) {
            // Releases the Facebook banner, which only exists if a Google failure created it.
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed here, paired with its registration in onCreateView(); a state that
        // reaches 4 removes it earlier.
        super.onDestroyView();
        unregisterInstallListener();
        // The dialog belongs to this view; a new view shows it again while it is still unread.
        if (policyDialog != null) {
            policyDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The two strings are stored in the arguments bundle under ARG_PARAM1 and ARG_PARAM2. Fragment
     * arguments survive recreation of the fragment.
     */
    public static AartiFragment newInstance(String param1, String param2) {
        AartiFragment fragment = new AartiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mantra_activity, container, false);

        adView = (AdView) rootView.findViewById(R.id.adView1);
        downloadView = rootView.findViewById(R.id.download_view);
        adLayout = rootView.findViewById(R.id.ad_layout);
        downloadButton = rootView.findViewById(R.id.download_button);
        progressBar = rootView.findViewById(R.id.progressBar);
        shareButton = rootView.findViewById(R.id.share);
        rateUsButton = rootView.findViewById(R.id.rate_us);

        // The preference is checked on every view creation, so the dialog can return until
        // accepted with the box ticked.
        policyPreferences = new PreferenceStore(getActivity());
        if (!policyPreferences.isPolicyRead()){
            showPolicyDialog();
        }



        // Array order is row order. Each entry holds the Hindi title, the English description and
        // the icon drawable, and the title is what a tap passes to MainActivity. The maa_durga and
        // ganesh drawables each serve two entries.
        MantraEntry[] mantras = {
                new MantraEntry("ॐ जय जगदीश हरे","Om Jai Jagadish Hare", R.drawable.narayana),
                new MantraEntry("जय अम्बे गौरी","Jai Ambe Gauri", R.drawable.maa_durga),
                new MantraEntry("जय गणेश जय गणेश जय गणेश देवा","Jai Ganesh Jai Ganesh Jai Ganesh Deva", R.drawable.ganesh),
                new MantraEntry("श्री लक्ष्मी माता की आरती","Shree Laxmi mata ki aarti ", R.drawable.maa_laxmi),
                new MantraEntry("शिवजी की आरती","Shiv ji ki aarti", R.drawable.shiv_shankar),
                new MantraEntry("हनुमान जी की आरती","Hanuman ji ki aarti", R.drawable.hanuman2),
                new MantraEntry("हनुमान चालीसा","Hanuman Chalisa", R.drawable.hanuman5),
                new MantraEntry("जय आद्या शक्ति","Jai Adhya Shakti", R.drawable.maa_durga),
                new MantraEntry("सुख करता दुखहर्ता","Sukh karta dukhharta", R.drawable.ganesh),
                new MantraEntry("श्री संतोषी माता की आरती","Shree Santoshi Mata ki aarti", R.drawable.santoshimata),
                new MantraEntry("श्री सरस्वती माता की आरती","Shree Saraswati Mata ki aartii", R.drawable.sarswati_mata),
                new MantraEntry("श्री गायत्री माता की आरती","Shree Gayatri Mata ki aarti", R.drawable.maa_gayatri),
                new MantraEntry("आरती कुञ्ज बिहारी की","Aarti Kunj Bihari Ki", R.drawable.krishna),
                new MantraEntry("श्री साईं बाबा की आरती","Shree Sai Baba ki aarti", R.drawable.sai_baba),
        };

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        AartiAdapter adapter = new AartiAdapter(mantras, getActivity());
        // The fixed array never changes length, so the row set does not resize the RecyclerView.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The ads SDK is initialized before loadGoogleAd() makes the first request.
        com.google.android.gms.ads.MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        loadGoogleAd();

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the share text as an ACTION_SEND plain-text intent through a chooser
                // titled "Share Using".
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Download Aarti Collection App : \nhttps://play.google.com/store/apps/details?id=com.example.aarticollection");
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share Using"));
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the store page's web address lets the system pick an app that can
                // open it.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.aarticollection"));
                startActivity(myIntent);
            }
        });

        // The manager must exist before the listener is registered and before requestUpdateInfo()
        // runs, because both use it.
        appUpdateManager = AppUpdateManagerFactory.create(getActivity());


        installStateListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                // DOWNLOADED makes the button offer install, INSTALLED restores the ad area and stops
                // listening, and DOWNLOADING shows progress with the button disabled.
                if ( state.installStatus() == InstallStatus.DOWNLOADED) {
                    // Same UI as the DOWNLOADED branch in requestUpdateInfo(), so either path
                    // leaves the button set to "Install".
                    downloadButton.setText("Install");
                    downloadView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    downloadButton.setClickable(true);
                    adLayout.setVisibility(View.GONE);
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    downloadView.setVisibility(View.GONE);
                    adLayout.setVisibility(View.VISIBLE);
                    unregisterInstallListener();
                } else if ( state.installStatus() == InstallStatus.DOWNLOADING) {
                    downloadButton.setText("Downloading...");
                    progressBar.setVisibility(View.VISIBLE);
                    downloadButton.setClickable(false);
                    adLayout.setVisibility(View.GONE);
                }
            }
        };
        // The listener is registered before the info query, so status changes arriving during the
        // query still update the row.
        appUpdateManager.registerListener(installStateListener);


        requestUpdateInfo();

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label acts as the state. "Download" starts the flow, "Install" completes it,
                // and "Downloading..." matches neither, so it does nothing. The comparison ignores
                // case.
                if (downloadButton.getText().toString().equalsIgnoreCase("Download")) {
                    if (updateInfo != null) {
                        startUpdateFlow(updateInfo);
                    }
                } else if (downloadButton.getText().toString().equalsIgnoreCase("Install")) {
                    if (appUpdateManager != null) {
                        // Called only when the button reads "Install", after DOWNLOADED set that
                        // label.
                        appUpdateManager.completeUpdate();
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Opens the Play flexible-update screen for the stored info. A SendIntentException is only
     * printed, and the UI stays as it was.
     */
    private void startUpdateFlow(AppUpdateInfo info) {
        try {
            // Request code 123 must match the check in onActivityResult.
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, getActivity(), 123);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled flow hides the download row, an accepted one leaves the UI unchanged, and any
        // other result checks update status again.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_CANCELED) {
                downloadView.setVisibility(View.GONE);
            } else if (resultCode == Activity.RESULT_OK) {

            } else {
                // Querying again lets requestUpdateInfo() restore whichever row state the current
                // status calls for.
                requestUpdateInfo();
            }
        }
    }
}
