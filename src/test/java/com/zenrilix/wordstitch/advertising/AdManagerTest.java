/*
 * Tests AdManager's interstitial, rewarded and banner ads. GameCalls.Ads records each callback
 * into the game as a string in GameCalls.calls. The ad objects are static on AdManager, so reset
 * runs before each test and every test launches the activity itself. The banner tests use widths
 * on either side of 600dp to check which size the layout picks.
 */
package com.zenrilix.wordstitch.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenrilix.wordstitch.GameCalls;
import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.billing.Feature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameCalls.Ads.class})
public class AdManagerTest {
    @Before
    public void setUp() {
        GameCalls.reset();
    }

    @Test
    public void interstitialLoadsWhenMissingAndIsReloadedAfterItCloses() {
        GameCalls.launch(false, false);
        // As the following asserts show, the first readiness check finds no ad and starts a load.
        // The loaded ad then counts as ready.
        assertFalse(AdManager.isInterstitialAdReady());
        InterstitialAd first = AdManager.interstitialAd;
        assertNotNull(first);
        assertTrue(AdManager.isInterstitialAdReady());

        // Showing the ad reports interstitialClosed and replaces the shown ad with a new one.
        AdManager.showFullScreenAd();
        assertEquals(Collections.singletonList("interstitialClosed"), GameCalls.calls);
        assertNotNull(AdManager.interstitialAd);
        assertNotSame(first, AdManager.interstitialAd);
    }

    @Test
    public void adFreeSkipsTheInterstitialLoad() {
        GameCalls.launch(false, false);
        // With the ad-free feature bought, the readiness check reports not ready and starts no
        // load, so interstitialAd stays null.
        BillingState.setFeaturePurchased(Feature.AD_FREE_PRODUCT, true);
        assertFalse(AdManager.isInterstitialAdReady());
        assertNull(AdManager.interstitialAd);
    }

    @Test
    public void rewardedAdRewardsTheGameAndShowsWithoutAnAdFail() {
        GameCalls.launch(false, false);
        // Neither ad is loaded here. The rewarded ad reports rewardFailure, while the interstitial
        // still reports interstitialClosed, so the game goes on either way.
        AdManager.showRewardAd();
        AdManager.showFullScreenAd();
        assertEquals(Arrays.asList("rewardFailure", "interstitialClosed"), GameCalls.calls);
        assertFalse(AdManager.isRewardAdAvailable());
        // The interstitial's missing-ad path starts a load; the rewarded one does not
        assertNotNull(AdManager.interstitialAd);

        GameCalls.calls.clear();
        AdManager.loadRewardAd();
        assertTrue(AdManager.isRewardAdAvailable());
        AdManager.showRewardAd();
        // A loaded rewarded ad gives the game a single reward call and no failure.
        assertEquals(Collections.singletonList("reward"), GameCalls.calls);
        assertTrue(AdManager.isRewardAdAvailable());
    }

    @Test
    @Config(qualifiers = "w599dp-h900dp-mdpi")
    public void bannerBelow600dpIsTheSmallBanner() {
        // At mdpi a dp equals a pixel, so the 320 layout width matches the small banner just under
        // the 600dp threshold.
        AdView adView = GameCalls.launch(false, false).findViewById(R.id.adview);
        assertEquals(AdSize.BANNER, adView.getAdSize());
        assertEquals(320, ((FrameLayout.LayoutParams) adView.getLayoutParams()).width);
    }

    @Test
    @Config(qualifiers = "w600dp-h900dp-mdpi")
    public void bannerAt600dpIsTheFullBanner() {
        // From 600dp up, the full banner is used and the layout width becomes 468.
        AdView adView = GameCalls.launch(false, false).findViewById(R.id.adview);
        assertEquals(AdSize.FULL_BANNER, adView.getAdSize());
        assertEquals(468, ((FrameLayout.LayoutParams) adView.getLayoutParams()).width);
    }
}
