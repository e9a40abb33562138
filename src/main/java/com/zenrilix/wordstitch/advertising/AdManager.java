/*
 * Holds the app's ad state in static fields and bridges ad events to native callbacks.
 * Constructing an AdManager registers test device IDs with MobileAds and sets the interstitial and
 * reward unit IDs. The load methods build an AdRequest and post an ActivityTask to the UI thread
 * through WordStitchActivity.sActivity, which must already be set. The show methods check the
 * static ad fields: they either post an EventDispatchTask or report back to native code at once.
 */
package com.zenrilix.wordstitch.advertising;

import adsupport.AdType;
import app.events.EventDispatchTask;
import app.events.ActivityTask;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.gdprmanager.GdprManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Arrays;

public class AdManager
{
  /**
   * Only the interstitial and reward IDs are copied into mutable fields, and only by the
   * constructor; the banner ID is not read here.
   */
  public static final String BANNER_MEDIATION_ID= "ca-app-pub-0000000000000000/0000000001";
  public static final String INTERSTITIAL_MEDIATION_ID= "ca-app-pub-0000000000000000/0000000002";
  public static final String REWARD_MEDIATION_ID= "ca-app-pub-0000000000000000/0000000003";
  public static String interstitialUnitId;
  public static final AdType interstitialType;
  /**
   * A null value means no interstitial is loaded, and both isInterstitialAdReady and
   * showFullScreenAd branch on that alone.
   */
  public static InterstitialAd interstitialAd;

  public static final AdType rewardType;
  /**
   * Null means no reward ad is loaded; showRewardAd and isRewardAdAvailable test only this.
   */
  public static RewardedAd rewardedAd;
  public static String rewardUnitId;

  //**************************************************************************************
  public void destroy()
  {
  }

  //**************************************************************************************
  private static native void onInterstitialAdClosed();
  /**
   * Public forwarders let other Java code trigger the private native callbacks.
   */
  public static void forwardInterstitialAdClosed()
  {
    onInterstitialAdClosed();
  }

  //**************************************************************************************
  private static native void onShowRewardAdResult();

  //**************************************************************************************
  private static native void onShowRewardAdFailure();
  public static void forwardRewardAdResult()
  {
    onShowRewardAdResult();
  }

  public static void forwardRewardAdFailure()
  {
    onShowRewardAdFailure();
  }

  public AdManager()
  {
    String[] testDeviceIds = new String[]{
    "DD1394C801E435C46A9A892DDA1C708C",
    "F0CC9F16E2E81C8D95234C0FB3E23970",
    "4866B4E03B923F1A5D0B287950B53CA8",
    "CFA6956A152DB298F810D50F75D10036",
    "855878E234AFD46C02A728F9B4AB4EF1",
    "281C16619A51C571114540D2EFA7CB91",

    "4A7895972CC4DD1EF4767F94D1CAD1EE",

    "FB3DC93DCAE8445AAA5CBDB716B0BE4B",
    "C0D215A9FA273943F1680F5E23C63D81",
    "3A7AB4B7D366C3024D70C2EEFDA2D81E",
};
    {
      // The configuration is global to MobileAds, so the listed devices get test ads for every
      // request built after this point.
      MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(testDeviceIds)).build());
    }

    //*****************************************************************************************
    //    Interstitials
    interstitialUnitId=INTERSTITIAL_MEDIATION_ID;

    // **********************************************************
    //    Rewarded
    rewardUnitId=REWARD_MEDIATION_ID;
  }

  //**************************************************************************************
  static
  {
    //    Interstitials
    interstitialType= new AdType(0);

    //    Rewarded
    rewardType= new AdType(1);
  }

  // **********************************************************
  public static int getShortestWidth(final Activity activity)
  {
    // Get width in pixels
    DisplayMetrics displayMetrics= new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int widthPixels= displayMetrics.widthPixels;
    int heightPixels= displayMetrics.heightPixels;

    // Convert to density independent pixels
    float density= displayMetrics.density;
    // A worked case: 1080 by 1920 pixels at density 3.0 gives 360 by 640 dp, and the method
    // returns 360; the int cast truncates any fraction.
    float dpWidth= widthPixels / density;
    float dpHeight= heightPixels / density;

    return(int)Math.min(dpHeight, dpWidth);
  }

  // **********************************************************
  public static boolean isInterstitialAdReady()
  {
    boolean result= (interstitialAd != null);
    // When no ad is loaded and the ad-free product isn't owned, this check starts a load but still
    // returns false, so callers must ask again later.
    if (!result && !BillingState.isAppUpgraded())
    {
      loadInterstitialAd();
    }
    return result;
  }

  public static boolean isRewardAdAvailable()
  {
    // Unlike the interstitial check, this one has no side effect and never starts a load.
    return rewardedAd != null;
  }

  // **********************************************************
  public static void loadInterstitialAd()
  {
    final AdRequest.Builder adRequestBuilder= new AdRequest.Builder();

    // Request non-personalized ads unless consent was given
    if (!GdprManager.isInitialized() || !GdprManager.hasGivenConsentFor(WordStitchActivity.sActivity.getString(R.string.AdMobPublisherId)))
    {
      // This branch runs when GdprManager is uninitialized or lacks consent for the publisher ID;
      // the short-circuit means hasGivenConsentFor is never queried before initialization.
      Bundle extras= new Bundle();
      extras.putString("npa", "1");
      adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    }
    // The request has to be built after the extras are attached, because the built request holds
    // only what the builder had by then.
    final AdRequest adRequest= adRequestBuilder.build();

    // Task 0 loads the interstitial ad on the UI thread
    WordStitchActivity.sActivity.runOnUiThread(new ActivityTask(adRequest, 0));
  }

  // **********************************************************
  public static void loadRewardAd()
  {
    // This mirrors loadInterstitialAd but posts task 1, and no caller here checks the upgrade
    // state before it.
    final AdRequest.Builder adRequestBuilder= new AdRequest.Builder();

    // Request non-personalized ads unless consent was given
    if (!GdprManager.isInitialized() || !GdprManager.hasGivenConsentFor(WordStitchActivity.sActivity.getString(R.string.AdMobPublisherId)))
      {
        Bundle extras= new Bundle();
        extras.putString("npa", "1");
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
      }
    final AdRequest adRequest= adRequestBuilder.build();
    // Task 1 loads the reward ad on the UI thread
    WordStitchActivity.sActivity.runOnUiThread(new ActivityTask(adRequest, 1));
  }

  //**************************************************************************************
  public static void requestNewBannerAd(final Activity activity, final AdView bannerAd)
  {
    final AdRequest.Builder adRequestBuilder= new AdRequest.Builder();
    // Request non-personalized ads unless consent was given
    if (!GdprManager.isInitialized() || !GdprManager.hasGivenConsentFor(activity.getString(R.string.AdMobPublisherId)))
      {
        Bundle extras= new Bundle();
        extras.putString("npa", "1");
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
      }
    final AdRequest adRequest= adRequestBuilder.build();

    // The banner loads directly on the calling thread with the given activity, unlike the other
    // loads, which post to sActivity's UI thread.
    bannerAd.loadAd(adRequest);
  }

  //**************************************************************************************
  public static void showFullScreenAd()
  {
    if (interstitialAd == null)
    {
      // With nothing to show, the native side gets the closed callback right away as if an ad had
      // been shown, and a load then starts for the next call.
      onInterstitialAdClosed();
      loadInterstitialAd();
    }
    else
    {
      // Task 6 shows the loaded interstitial ad
      WordStitchActivity.sActivity.runOnUiThread(new EventDispatchTask(6));
    }
  }

  // **********************************************************
  public static void showRewardAd()
  {
    if (rewardedAd != null)
      // Task 7 shows the loaded reward ad
      WordStitchActivity.sActivity.runOnUiThread(new EventDispatchTask(7));
    else
      onShowRewardAdFailure();
  }
}
