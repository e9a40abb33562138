/*
 * Reads tuning values from the FirebaseRemoteConfig singleton by key each time a getter is called,
 * so results follow whatever config is active at that moment. A key with no value gives the
 * library's static default: false, 0 or "". The per-type getters map an integer type through
 * IntEnum to choose among keys. The three free-reward getters skip that mapping entirely when
 * free_reward_linked is true.
 */
package com.zenrilix.wordstitch;

import androidx.constraintlayout.core.parser.IntEnum;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigManager {
    public static boolean getDailyRewardsEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("daily_rewards_enabled");
    }

    public static boolean getDailyChallengesEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("daily_challenges_enabled");
    }

    public static boolean isFreeRewardLinked() {
        return FirebaseRemoteConfig.getInstance().getBoolean("free_reward_linked");
    }

    public static int getFreeHintRewardMaxClaims() {
        // Narrowing to int keeps the low 32 bits, so a stored value above Integer.MAX_VALUE wraps
        // instead of clamping; the other int getters cast the same way.
        return (int)FirebaseRemoteConfig.getInstance().getLong("free_reward_hint_max_claims");
    }

    public static int getFreeHintRewardTimer() {
        return (int)FirebaseRemoteConfig.getInstance().getLong("free_reward_hint_timer");
    }

    /**
     * The coin, ad-timer and rating getters return the long unchanged; only the int getters narrow
     * it.
     */
    public static long getCoinsStarting() {
        return FirebaseRemoteConfig.getInstance().getLong("coins_starting");
    }

    public static long getCoinsPerLevel() {
        return FirebaseRemoteConfig.getInstance().getLong("coins_per_level");
    }

    public static long getCoinsDailyBase() {
        return FirebaseRemoteConfig.getInstance().getLong("coins_daily_base");
    }

    public static long getCoinsExtraWordsBase() {
        return FirebaseRemoteConfig.getInstance().getLong("coins_extra_words_base");
    }

    public static long getCoinsSpellingMiniGame() {
        return FirebaseRemoteConfig.getInstance().getLong("coins_spelling_mini_game");
    }

    public static long getDoubleRewardAdTimer() {
        return FirebaseRemoteConfig.getInstance().getLong("double_reward_ad_timer");
    }

    public static long getTimeBetweenAds() {
         return FirebaseRemoteConfig.getInstance().getLong("time_between_ads");
    }

    public static int getSaleExpirationTime(int type) {
        // type indexes the array returned by IntEnum.values(4), and an index outside it throws. Case values
        // with no match fall back to the default key.
        switch(IntEnum.ordinal(IntEnum.values(4)[type])) {
            // The switch compares the ordinal of the looked-up IntEnum, not type itself, so which
            // case a type reaches depends on that array's order.
            case 1:
                return (int)FirebaseRemoteConfig.getInstance().getLong("sale_expire_time_beginner");
            case 2:
                return (int)FirebaseRemoteConfig.getInstance().getLong("sale_expire_time_intermediate");
            case 3:
                return (int)FirebaseRemoteConfig.getInstance().getLong("sale_expire_time_loyalty");
            default:
                // The default key also covers ordinal 0 and any ordinal above 3.
                return (int)FirebaseRemoteConfig.getInstance().getLong("sale_expire_time_default");
        }
    }

    public static int getSaleShowTimer(int type) {
        // Only case 3 has its own key, and every other valid type reads the default timer; an
        // out-of-range type still throws before the switch.
        switch(IntEnum.ordinal(IntEnum.values(4)[type])) {
            case 3:
                return (int)FirebaseRemoteConfig.getInstance().getLong("sale_show_timer_loyalty");
            default:
                return (int)FirebaseRemoteConfig.getInstance().getLong("sale_show_timer_default");
        }
    }

    public static int getFreeRewardTimer(int type) {
        // When linked, type is never used, so even an out-of-range type returns the default timer
        // without throwing.
        if(isFreeRewardLinked()) {
            return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_timer_default");

        } else {
            // These lookups use IntEnum.values(3) with cases from 0, unlike the sale getters; unmatched cases
            // use the default key.
            switch (IntEnum.ordinal(IntEnum.values(3)[type])) {
                case 0:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_timer_title");
                case 1:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_timer_shop");
                case 2:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_timer_extra_words");
                default:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_timer_default");
            }
        }
    }

    public static int getFreeRewardMaxClaims(int type) {
        if(isFreeRewardLinked()) {
            // Same shape as getFreeRewardTimer: a linked config ignores type, and otherwise
            // IntEnum.values(3) picks the title, shop or extra-words key.
            return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_max_claims_default");

        } else {
            switch (IntEnum.ordinal(IntEnum.values(3)[type])) {
                case 0:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_max_claims_title");
                case 1:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_max_claims_shop");
                case 2:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_max_claims_extra_words");
                default:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_max_claims_default");
            }
        }
    }

    public static int getFreeRewardCoins(int type) {
        if(isFreeRewardLinked()) {
            // A linked config returns the default coin amount for every type.
            return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_coins_default");

        } else {
            switch (IntEnum.ordinal(IntEnum.values(3)[type])) {
                case 0:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_coins_title");
                case 1:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_coins_shop");
                case 2:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_coins_extra_words");
                default:
                    return (int) FirebaseRemoteConfig.getInstance().getLong("free_reward_coins_default");
            }
        }
    }

    public static String getStoreRewardedButtonLocation() {
        // Returns the raw string; no check of its value is made here.
        return FirebaseRemoteConfig.getInstance().getString("store_reward_video_location");
    }

    public static long getRatingPopupLevelsComplete() {
        return FirebaseRemoteConfig.getInstance().getLong("rating_popup_levels_complete");
    }

    public static boolean getUseRatingThumbsUpDialog() {
        return FirebaseRemoteConfig.getInstance().getBoolean("rating_use_thumbs_up");
    }
}
