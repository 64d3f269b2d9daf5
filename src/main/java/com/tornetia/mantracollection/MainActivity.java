/*
 * Plays one devotional audio track, chosen by the title extra in the launching intent, and repeats
 * it a stored number of times while a count, falling-flower animations and bell and conch sounds
 * go with it. onCreate binds the views, maps the title to a background, a track and marquee text,
 * wires the repeat spinner and starts loading a banner ad and, after a delay, an interstitial ad.
 * The play toggle drives playAarti and stopPlayback, which share mainPlayer, resumePosition,
 * currentRepeatIndex and playbackFinished. The completion callback advances the count until
 * PreferenceStore's repeat value is reached. A call-state listener, registered in onResume and
 * removed in onDestroy, pauses playback when a call rings or goes off-hook.
 */
package com.tornetia.mantracollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.tornetia.aarticollection.R;

public class MainActivity extends AppCompatActivity implements OnClickListener {
  PhoneCallListener phoneCallListener;
  TelephonyManager telephonyManager;
  /**
   * mainPlayer holds the repeating track and is replaced on every play press; bellPlayer and
   * shankhPlayer are reassigned on each tap, and each instance releases itself when its sound
   * completes.
   */
  MediaPlayer mainPlayer, bellPlayer, shankhPlayer;
  ToggleButton playToggle;
  ImageView bellButton, shankhButton, listButton, bell1Button, bell2Button,
      menuButton;
  TextView marqueeText, countText, titleText;
  /**
   * Ordinal of the run now playing, starting at 1 and shown as "Count". It is reset to 1 only when
   * the stored repeat value is reached, so a pause followed by play continues the count.
   */
  int currentRepeatIndex = 1;
  Spinner repeatSpinner;
  /**
   * setupRepeatSpinner maps these positions to counts and bindViews maps counts back: positions 0
   * to 4 give 1, 11, 21, 51 and 108, position 5 gives 90000, and position 6 opens a dialog for a
   * typed value.
   */
  String[] repeatOptions = new String[] { "Repeat times-1", "Repeat times-11",
      "Repeat times-21", "Repeat times-51", "Repeat times-108",
      "Infinite times", "Enter Value" };
  String hindiTitle;
  /**
   * These counters flip between 0 and 1 on each press of their buttons.
   */
  int bellToggleCount = 0;
  int bell2ToggleCount = 0;
  int shankhToggleCount = 0;
  Dialog valueDialog;

  PreferenceStore repeatStore;

  private InterstitialAd interstitialAd;
  LinearLayout animationLayout;
  ImageView imageView1, imageView2, imageView3, imageView4, imageView5,
      imageView6, imageView7, imageView8, imageView9, imageView10, imageView11,
      imageView12, imageView13, imageView14, imageView15, imageView16,
      imageView17, imageView18, imageView19, imageView20,backgroundImage;
  /**
   * Last value saved from the repeat dialog; it stays 0 until one is saved, and playAarti compares
   * the final count against it.
   */
  int customRepeatCount;
  /**
   * Millisecond position the next playAarti seeks to; stopPlayback stores the paused position here
   * and a finished run clears it.
   */
  int resumePosition = 0;
  /**
   * Raw resource of the track chosen in onCreate; it stays 0 when the title matches no listed
   * entry.
   */
  int audioResId = 0;

  String adMobUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
  String testAdMobUnitId = "ca-app-pub-3940256099942544/1033173712";

  AdView adMobBannerView;
  com.google.android.gms.ads.AdRequest adMobRequest;
  com.google.android.gms.ads.InterstitialAd adMobInterstitial;

  com.facebook.ads.AdView facebookBannerView;

  /**
   * Set by the completion callback when the last repeat ends, so the next play press starts from 0
   * and stopPlayback releases the player instead of pausing it.
   */
  boolean playbackFinished = false;
  Handler handler;

  /**
   * Facebook interstitial, requested only when the AdMob interstitial fails to load; it is shown
   * straight from its onAdLoaded callback, so no other show call is needed.
   */
  private void loadInterstitialAd() {
    interstitialAd = new InterstitialAd(getApplicationContext(),
        "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
    interstitialAd.setAdListener(new InterstitialAdListener() {
      @Override
      public void onInterstitialDisplayed(Ad ad) {
      }

      @Override
      public void onInterstitialDismissed(Ad ad) {
      }

      @Override
      public void onError(Ad ad, AdError adError) {
        // Ad error callback
      }

      @Override
      public void onAdLoaded(Ad ad) {
        interstitialAd.show();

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
    interstitialAd.loadAd();
  }

  /**
   * Makes the flower layer visible and starts one of six translate animations on each of the
   * twenty flower views. The six Animation objects are shared, so views given the same object move
   * together, and each call restarts them all from the beginning.
   */
  private void startFlowerAnimation() {
    animationLayout.setVisibility(View.VISIBLE);
    Animation animtranslate = AnimationUtils.loadAnimation(this,
        R.anim.translate_anim1);
    Animation animtranslate2 = AnimationUtils.loadAnimation(this,
        R.anim.translate_anim2);
    Animation animtranslate3 = AnimationUtils.loadAnimation(this,
        R.anim.translate_anim3);
    Animation animtranslate4 = AnimationUtils.loadAnimation(this,
        R.anim.translate_anim4);
    Animation animtranslate5 = AnimationUtils.loadAnimation(this,
        R.anim.translate_anim5);
    Animation animtranslate6 = AnimationUtils.loadAnimation(this,
        R.anim.translate_anim6);

    imageView1.startAnimation(animtranslate);
    imageView2.startAnimation(animtranslate3);
    imageView3.startAnimation(animtranslate4);
    imageView4.startAnimation(animtranslate2);
    imageView5.startAnimation(animtranslate5);
    imageView6.startAnimation(animtranslate3);
    imageView7.startAnimation(animtranslate6);
    imageView8.startAnimation(animtranslate5);
    imageView9.startAnimation(animtranslate6);
    imageView10.startAnimation(animtranslate4);
    imageView11.startAnimation(animtranslate);
    imageView12.startAnimation(animtranslate3);
    imageView13.startAnimation(animtranslate6);
    imageView14.startAnimation(animtranslate);
    imageView15.startAnimation(animtranslate4);
    imageView16.startAnimation(animtranslate2);
    imageView17.startAnimation(animtranslate);
    imageView18.startAnimation(animtranslate3);
    imageView19.startAnimation(animtranslate2);
    imageView20.startAnimation(animtranslate4);
    animtranslate6
        .setAnimationListener(new AnimationListener() {

          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
          }
        });

  }

  /**
   * Looks up every view and routes the clickable ones to this activity's onClick. It reads
   * repeatStore, so onCreate has to create the store before calling this.
   */
  private void bindViews() {
    playToggle = (ToggleButton) findViewById(R.id.toggleButton1);
    bellButton = (ImageView) findViewById(R.id.bell_bt);
    shankhButton = (ImageView) findViewById(R.id.shankh_bt);
    backgroundImage = (ImageView) findViewById(R.id.main_background_image);

    listButton = (ImageView) findViewById(R.id.list_bt);

    bell1Button = (ImageView) findViewById(R.id.bell_1);
    bell2Button = (ImageView) findViewById(R.id.bell_2);
    menuButton = (ImageView) findViewById(R.id.menu_bt);
    titleText = (TextView) findViewById(R.id.textview1);
    marqueeText = (TextView) findViewById(R.id.MarqueeText);
    repeatSpinner = (Spinner) findViewById(R.id.spinner_bt);
    countText = (TextView) findViewById(R.id.count_repeat);

    imageView1 = (ImageView) findViewById(R.id.imageViewflower1);
    imageView2 = (ImageView) findViewById(R.id.imageViewflower2);
    imageView3 = (ImageView) findViewById(R.id.imageViewflower3);
    imageView4 = (ImageView) findViewById(R.id.imageViewflower4);
    imageView5 = (ImageView) findViewById(R.id.imageViewflower5);
    imageView6 = (ImageView) findViewById(R.id.imageViewflower6);
    imageView7 = (ImageView) findViewById(R.id.imageViewflower7);
    imageView8 = (ImageView) findViewById(R.id.imageViewflower8);
    imageView9 = (ImageView) findViewById(R.id.imageViewflower9);
    imageView10 = (ImageView) findViewById(R.id.imageViewflower10);
    imageView11 = (ImageView) findViewById(R.id.imageViewflower11);
    imageView12 = (ImageView) findViewById(R.id.imageViewflower12);
    imageView13 = (ImageView) findViewById(R.id.imageViewflower13);
    imageView14 = (ImageView) findViewById(R.id.imageViewflower14);
    imageView15 = (ImageView) findViewById(R.id.imageViewflower15);
    imageView16 = (ImageView) findViewById(R.id.imageViewflower16);
    imageView17 = (ImageView) findViewById(R.id.imageViewflower17);
    imageView18 = (ImageView) findViewById(R.id.imageViewflower18);
    imageView19 = (ImageView) findViewById(R.id.imageViewflower19);
    imageView20 = (ImageView) findViewById(R.id.imageViewflower20);

    playToggle.setOnClickListener(this);
    bellButton.setOnClickListener(this);
    shankhButton.setOnClickListener(this);
    listButton.setOnClickListener(this);
    bell1Button.setOnClickListener(this);
    bell2Button.setOnClickListener(this);
    menuButton.setOnClickListener(this);

    // spinner
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
        R.layout.ghost_text, repeatOptions);
    adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
    repeatSpinner.setAdapter(adapter);

    // The stored count is turned back into the spinner position whose label names it; for example,
    // a stored 51 selects position 3.
    if (repeatStore.getRepeatTimes() == 1) {
      repeatSpinner.setSelection(0);
    } else if (repeatStore.getRepeatTimes() == 11) {
      repeatSpinner.setSelection(1);
    } else if (repeatStore.getRepeatTimes() == 21) {
      repeatSpinner.setSelection(2);
    } else if (repeatStore.getRepeatTimes() == 51) {
      repeatSpinner.setSelection(3);
    } else if (repeatStore.getRepeatTimes() == 108) {
      repeatSpinner.setSelection(4);
    } else if (repeatStore.getRepeatTimes() == 90000) {
      repeatSpinner.setSelection(5);
    } else if (repeatStore.getRepeatTimes() == customRepeatCount) {
      repeatSpinner.setSelection(6);
    }
  }

  /**
   * Each selection writes the matching count to repeatStore at once, so a track that is already
   * playing uses the new value at its next completion check.
   */
  private void setupRepeatSpinner() {
    repeatSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position,
          long id) {
        switch (position) {
        case 0:
          repeatStore.setRepeatTimes(1);
          break;
        case 1:
          repeatStore.setRepeatTimes(11);
          break;
        case 2:
          repeatStore.setRepeatTimes(21);
          break;
        case 3:
          repeatStore.setRepeatTimes(51);
          break;
        case 4:
          repeatStore.setRepeatTimes(108);
          break;
        case 5:
          repeatStore.setRepeatTimes(90000);
          break;
        case 6:
          // Position 6 opens a dialog for a typed count; nothing is stored until a valid value is
          // saved.
          valueDialog = new Dialog(MainActivity.this);
          valueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          valueDialog.setContentView(R.layout.enter_repeattime_dialog);
          valueDialog.setCanceledOnTouchOutside(true);
          valueDialog.show();
          // Dismissing the dialog with back or an outside touch moves the spinner to position 0,
          // which through this same listener stores 1.
          valueDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              repeatSpinner.setSelection(0);
            }
          });

          Window window = valueDialog.getWindow();
          window
              .setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          // The transparent window background lets only the dialog layout's own drawing show.
          window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          final EditText valueInput = (EditText) valueDialog
              .findViewById(R.id.edittext_entervalue);
          Button saveVal = (Button) valueDialog
              .findViewById(R.id.button_setvalue);
          saveVal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              // An empty field, or text that is not a decimal int such as a value beyond the int
              // range, is rejected with the same message.
              if (!valueInput.getText().toString().equals("")) {
                try {
                  customRepeatCount = Integer.parseInt(valueInput.getText()
                      .toString());
                } catch (NumberFormatException e) {
                  Toast.makeText(MainActivity.this, "Invalid Value",
                      Toast.LENGTH_SHORT).show();
                  return;
                }
                // Any int parses, so 0 or a negative value is stored too; with such a value the
                // completion check 1 < value fails and a run ends after one play.
                repeatStore.setRepeatTimes(customRepeatCount);
                valueDialog.dismiss();
              } else {
                Toast.makeText(MainActivity.this, "Invalid Value",
                    Toast.LENGTH_SHORT).show();
              }
            }
          });

          break;

        default:
          break;
        }

      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  /**
   * Shows the AdMob banner and requests an ad. On failure the listener falls back to a Facebook
   * banner, and whichever network loads hides the other's view.
   */
  private void loadAdMobBanner() {
    adMobBannerView.setVisibility(View.VISIBLE);
    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
        .build();
    adMobBannerView.loadAd(adRequest);
    adMobBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
      @Override
      public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        loadFacebookBanner();
      }

      @Override
      public void a() {
      }

      @Override
      public void I() {
      }

      @Override
      public void c() {
      }

      @Override
      public void onAdLoaded() {
        // The AdMob banner is shown, so hide the Facebook fallback.
        if (facebookBannerView != null) {
          facebookBannerView.setVisibility(View.GONE);
        }
      }

      @Override
      public void e() {
      }
    });
  }

  private void loadFacebookBanner() {
    // This method runs from the AdMob failure callback. A later failure replaces the earlier
    // Facebook banner instead of adding another.
    if (facebookBannerView != null) {
      facebookBannerView.destroy();
      ((LinearLayout) findViewById(R.id.banner_container)).removeView(facebookBannerView);
    }
    // The banner is added to banner_container before its load finishes; its onAdLoaded then makes
    // it visible and hides the AdMob view.
    facebookBannerView = new com.facebook.ads.AdView(getApplicationContext(),
        "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
    // Find the Ad Container
    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
    // Add the ad view to your activity layout
    adContainer.addView(facebookBannerView);
    facebookBannerView.setAdListener(new AdListener() {
      @Override
      public void onError(Ad ad, AdError error) {

      }

      @Override
      public void onAdLoaded(Ad ad) {
        facebookBannerView.setVisibility(View.VISIBLE);
        adMobBannerView.setVisibility(View.GONE);
      }

      @Override
      public void onAdClicked(Ad ad) {

      }

      @Override
      public void onLoggingImpression(Ad ad) {

      }
    });
    facebookBannerView.loadAd();
  }

  /**
   * Runs from the post in onCreate that is delayed by three seconds. If the AdMob request fails,
   * loadInterstitialAd tries the Facebook interstitial instead; otherwise the ad is shown as soon
   * as it loads.
   */
  public void loadAdMobInterstitial() {

    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
    adMobInterstitial.setAdUnitId(adMobUnitId);
    adMobRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
    adMobInterstitial.loadAd(adMobRequest);

    adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
      @Override
      public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        loadInterstitialAd();
      }

      @Override
      public void onAdLoaded() {
        // Show the interstitial once it is ready.
        if (adMobInterstitial.isLoaded()) {
          // The show call is posted through runOnUiThread.
          MainActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
              adMobInterstitial.show();
            }
          });

        }

      }
    });

  }

  /**
   * Pauses a playing track through stopPlayback and unchecks the toggle before the default back
   * handling closes the activity.
   */
  @Override
  public void onBackPressed() {
    if (mainPlayer != null && mainPlayer.isPlaying()) {
      stopPlayback();
      playToggle.setChecked(false);
    }
    super.onBackPressed();

  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
    case R.id.bell_1:
      playBellSound("1");
      break;
    case R.id.bell_2:
      playBellSound("2");
      break;
    case R.id.bell_bt:
      playBellSound("");
      startFlowerAnimation();
      break;
    // setChecked calls made elsewhere in this class do not fire this click listener, so this
    // branch runs only on a user tap: the checked state plays and the unchecked state pauses.
    case R.id.toggleButton1:
      if (playToggle.isChecked()) {
        // After a finished run, play starts from the beginning instead of from the stale position.
        if (playbackFinished) {
          resumePosition = 0;
          playbackFinished = false;
        }
        playAarti(audioResId);
        bellToggleCount++;
        if (bellToggleCount == 2) {
          bellToggleCount = 0;
        }
      } else {
        stopPlayback();
      }

      break;
    case R.id.shankh_bt:
      shankhToggleCount++;
      if (shankhToggleCount == 2) {
        shankhToggleCount = 0;
      }
      // Each tap creates its own player, which releases itself on completion, so quick taps
      // overlap instead of restarting one sound.
      shankhPlayer = MediaPlayer.create(MainActivity.this, R.raw.sh);
      shankhPlayer.start();
      shankhPlayer.setOnCompletionListener(new OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
          mp.release();
        }
      });
      startFlowerAnimation();
      break;

    case R.id.menu_bt:
      Intent lyricsIntent = new Intent(getApplicationContext(),
          LyrisActivity.class);
      // Passes the title set in onCreate, shortened for one entry, to the lyrics screen.
      lyricsIntent.putExtra("title", hindiTitle);
      startActivity(lyricsIntent);
      break;
    default:
      break;
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_main);
    // Created before bindViews, which reads the stored repeat count to preset the spinner.
    repeatStore = new PreferenceStore(MainActivity.this);
    adMobBannerView = (AdView) findViewById(R.id.adView1);
    animationLayout = (LinearLayout) findViewById(R.id.linear_layout_animation);

    // Stays hidden until startFlowerAnimation, called near the end of onCreate, makes it visible.
    animationLayout.setVisibility(View.INVISIBLE);
    phoneCallListener = new PhoneCallListener(this);
    telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    bindViews();

    // Each listed title picks a background, a raw track and marquee text. An unmatched title
    // leaves audioResId at 0 and those views unchanged, and without the extra hindiTitle stays
    // null and the heading is not set.
    if (getIntent().getStringExtra("title_hindi") != null) {
      hindiTitle = getIntent().getStringExtra("title_hindi");
      if (hindiTitle.equalsIgnoreCase("ॐ जय जगदीश हरे")) {
        backgroundImage.setImageResource(R.drawable.narayana);
        audioResId = R.raw.om_jai_jagdish;
        marqueeText.setText(getResources()
            .getString(R.string.Om_Jai_Jagadish_Hare_hindi));

      } else if (hindiTitle.equalsIgnoreCase("जय अम्बे गौरी")) {
        backgroundImage.setImageResource(R.drawable.maa_durga);
        audioResId = R.raw.jai_ambe_gauri;
        marqueeText.setText(getResources().getString(R.string.Jai_Ambe_Gauri_hindi));
      } else if (hindiTitle.equalsIgnoreCase("जय गणेश जय गणेश जय गणेश देवा")) {
        backgroundImage.setImageResource(R.drawable.ganesh);
        // This title is shortened, and the heading and the lyrics intent receive the shorter text.
        hindiTitle = "जय गणेश जय गणेश";
        audioResId = R.raw.jai_ganesh_deva;
        marqueeText.setText(getResources().getString(R.string.Jai_Ganesh_jai_Ganesh_hindi));
      } else if (hindiTitle.equalsIgnoreCase("श्री लक्ष्मी माता की आरती")) {
        backgroundImage.setImageResource(R.drawable.maa_laxmi);
        audioResId = R.raw.laxmi_aarti;
        marqueeText.setText(getResources().getString(R.string.Lakshmi_Mata_hindi));
      } else if (hindiTitle.equalsIgnoreCase("शिवजी की आरती")) {
        backgroundImage.setImageResource(R.drawable.shiv_shankar);
        audioResId = R.raw.shiv_aarti;
        marqueeText.setText(getResources().getString(R.string.shiv_aarti_hindi));
      } else if (hindiTitle.equalsIgnoreCase("हनुमान जी की आरती")) {
        backgroundImage.setImageResource(R.drawable.hanuman2);
        audioResId = R.raw.hanuman_aarti;
        marqueeText.setText(getResources().getString(R.string.hanuman_aarti_hindi));
      } else if (hindiTitle.equalsIgnoreCase("जय आद्या शक्ति")) {
        backgroundImage.setImageResource(R.drawable.maa_durga);
        audioResId = R.raw.jay_adhya_shakti;
        marqueeText.setText(getResources().getString(R.string.Jaya_Aadhya_Shakti_hindi));
      } else if (hindiTitle.equalsIgnoreCase("श्री गायत्री माता की आरती")) {
        backgroundImage.setImageResource(R.drawable.maa_gayatri);
        audioResId = R.raw.gaytri;
        marqueeText.setText(getResources()
            .getString(R.string.gayatri_mata_aarti_hindi));
      } else if (hindiTitle.equalsIgnoreCase("श्री संतोषी माता की आरती")) {
        backgroundImage.setImageResource(R.drawable.santoshimata);
        audioResId = R.raw.santoshimaa_aarti;
        marqueeText.setText(getResources().getString(R.string.Santoshi_Mata_hindi));
      } else if (hindiTitle.equalsIgnoreCase("श्री सरस्वती माता की आरती")) {
        backgroundImage.setImageResource(R.drawable.sarswati_mata);
        audioResId = R.raw.sarswatimaa_aarti;
        marqueeText.setText(getResources().getString(R.string.Saraswati_Mata_hindi));
      } else if (hindiTitle.equalsIgnoreCase("आरती कुञ्ज बिहारी की")) {
        backgroundImage.setImageResource(R.drawable.krishna);
        audioResId = R.raw.aarti_kunj_bihariki;
        marqueeText.setText(getResources()
            .getString(R.string.Aarti_Kunj_Bihari_Ki_hindi));
      } else if (hindiTitle.equalsIgnoreCase("श्री साईं बाबा की आरती")) {
        backgroundImage.setImageResource(R.drawable.sai_baba);
        audioResId = R.raw.sai_baba_aarti;
        marqueeText.setText(getResources().getString(R.string.Sai_Baba_hindi));
      } else if (hindiTitle.equalsIgnoreCase("सुख करता दुखहर्ता")) {
        backgroundImage.setImageResource(R.drawable.ganesh);
        audioResId = R.raw.shukh_karta_dukh_harta;
        marqueeText.setText(getResources()
            .getString(R.string.Sukh_karta_dukhharta_hindi));
      } else if (hindiTitle.equalsIgnoreCase("हनुमान चालीसा")) {
        backgroundImage.setImageResource(R.drawable.hanuman5);
        audioResId = R.raw.hanuman_chalisa;
        marqueeText.setText(getResources().getString(R.string.hanuman_chalisha_hindi));
      }
      titleText.setText("! ! " + hindiTitle + " ! !");
    }
    setupRepeatSpinner();
    startFlowerAnimation();

    // AdMob
    com.google.android.gms.ads.MobileAds.initialize(this,
        "YOUR_ADMOB_APP_ID");
    loadAdMobBanner();

    // Load the AdMob interstitial after three seconds.
    handler = new Handler();
    // Posted on the handler so that onDestroy can cancel it with removeCallbacksAndMessages if the
    // activity closes within 3000 ms.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        loadAdMobInterstitial();
      }
    }, 3000);
  }

  @Override
  protected void onDestroy() {
    // Unregisters the call listener that onResume registered.
    telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
    if (facebookBannerView != null) {
      facebookBannerView.destroy();
    }
    // The player, the delayed interstitial request and an open value dialog go with the activity.
    if (mainPlayer != null) {
      mainPlayer.release();
    }
    handler.removeCallbacksAndMessages(null);
    if (valueDialog != null) {
      valueDialog.dismiss();
    }
    super.onDestroy();
  }

  /**
   * The call listener is not unregistered here, so it keeps reacting to calls while the activity
   * is paused, until onDestroy.
   */
  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
  }

  /**
   * Shows the current count, restarts the flowers and plays aartiResId from resumePosition. The
   * completion listener below then repeats the track until the stored count is reached.
   */
  public void playAarti(int aartiResId) {
    marqueeText.setSelected(true);
    startFlowerAnimation();
    countText.setText("Count: " + String.valueOf(currentRepeatIndex));
    // A new player replaces (and releases) the previous one on every play press, starting at
    // resumePosition. That value is zero after a finished run and holds the paused position
    // otherwise.
    if (mainPlayer != null) {
      mainPlayer.release();
    }
    mainPlayer = MediaPlayer.create(MainActivity.this, aartiResId);
    mainPlayer.seekTo(resumePosition);
    mainPlayer.start();
    mainPlayer.setOnCompletionListener(new OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        // With a stored count of 11, the first run shows Count 1, and each completion while the
        // count is below 11 restarts the same player from the start and adds one. The eleventh
        // completion finds 11 < 11 false and ends the run after eleven plays. The stored value is
        // read on each completion, so a spinner change during a run applies to the remaining
        // repeats.
        if (currentRepeatIndex < repeatStore.getRepeatTimes()) {
          mp.start();
          currentRepeatIndex += 1;
          countText.setText("Count: " + String.valueOf(currentRepeatIndex));
          startFlowerAnimation();
        } else {
          // customRepeatCount is 0 until a value is saved and the count starts at 1, so this
          // branch needs a saved value. It also moves the spinner back to position 0, which stores
          // 1.
          if (currentRepeatIndex == customRepeatCount) {
            playbackFinished = true;
            playToggle.setChecked(false);
            currentRepeatIndex = 1;
            countText.setText("Count: " + String.valueOf(currentRepeatIndex));
            repeatSpinner.setSelection(0);
          } else {
            playbackFinished = true;
            playToggle.setChecked(false);
            currentRepeatIndex = 1;
            countText.setText("Count: " + String.valueOf(currentRepeatIndex));
          }
        }
      }
    });
  }

  /**
   * "1" animates the first bell, "2" the second, and any other string, such as the empty string
   * from bell_bt, animates both. Every call then plays the bell sound on a new player that
   * releases itself on completion.
   */
  public void playBellSound(String no) {
    Animation animBounce = AnimationUtils.loadAnimation(this,
        R.anim.bellanimation);
    if (no.equalsIgnoreCase("1")) {
      bell1Button.startAnimation(animBounce);
    } else if (no.equalsIgnoreCase("2")) {
      bell2Button.startAnimation(animBounce);
    } else {
      bell1Button.startAnimation(animBounce);
      bell2Button.startAnimation(animBounce);
    }
    bellPlayer = MediaPlayer.create(MainActivity.this, R.raw.b);
    bellPlayer.start();
    bell2ToggleCount++;
    if (bell2ToggleCount == 2) {
      bell2ToggleCount = 0;
    }
    bellPlayer.setOnCompletionListener(new OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        mp.release();
      }
    });
  }

  /**
   * After a finished run the player is stopped, released and cleared, and the resume position is
   * reset. Otherwise it is paused and its position is saved in resumePosition for playAarti to
   * seek to. Nothing happens when no player exists.
   */
  public void stopPlayback() {
    if (mainPlayer != null) {
      if (playbackFinished) {
        mainPlayer.stop();
        mainPlayer.release();
        mainPlayer = null;
        countText.setText("Count: " + String.valueOf(currentRepeatIndex));
        playbackFinished = false;
        resumePosition = 0; // reset resume position for fresh start
      } else {
        mainPlayer.pause();
        resumePosition = mainPlayer.getCurrentPosition();
        countText.setText("Count: " + String.valueOf(currentRepeatIndex));
      }
    }
  }

  /**
   * Reacts to phone call state while it is registered, from onResume until onDestroy.
   */
  private class PhoneCallListener extends PhoneStateListener {

    public PhoneCallListener(Context context) {
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

      super.onCallStateChanged(state, incomingNumber);

      switch (state) {

      case TelephonyManager.CALL_STATE_IDLE:
        {
          repeatStore.isInterruptedMantra();
          break;
        }
      // When a call is answered or dialled, playback pauses through stopPlayback, which keeps the
      // position unless the run had already finished, and the toggle is unchecked to match.
      case TelephonyManager.CALL_STATE_OFFHOOK:
        {
          stopPlayback();
          playToggle.setChecked(false);

          break;
        }
      // Ringing pauses the track only when it is actually playing, and records the interruption in
      // repeatStore; a stopped track is left alone.
      case TelephonyManager.CALL_STATE_RINGING:
        {
          if (mainPlayer != null) {
            if (mainPlayer.isPlaying()) {
              stopPlayback();
              playToggle.setChecked(false);

              repeatStore.setInterruptedMantra(true);

            }
          }
          break;
        }
      }
    }
  }

}
