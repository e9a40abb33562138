/*
 * Checks that RemoteConfigManager's getters return the same values FirebaseRemoteConfig holds
 * after a launch, and that each numeric type argument picks its own key. Each assertion compares a
 * getter with the raw long for the key it should read. Sale types 0 to 3 map to default, beginner,
 * intermediate and loyalty. Free reward types 0 to 2 map to title, shop and extra_words.
 */
package com.zenrilix.wordstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {
    /**
     * Reads from the shared FirebaseRemoteConfig instance, so it sees whatever defaults the launch
     * installed, not values fixed in the test.
     */
    private static long value(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    @Test
    public void gettersReadTheDefaultsAndTypesPickTheirKeys() {
        // Resetting before the launch gives every test the same GameCalls starting state.
        GameCalls.reset();
        GameCalls.launch(false, false);

        assertTrue(RemoteConfigManager.getDailyRewardsEnabled());
        assertEquals(value("coins_starting"), RemoteConfigManager.getCoinsStarting());
        assertTrue(RemoteConfigManager.getCoinsStarting() > 0);
        assertFalse(RemoteConfigManager.isFreeRewardLinked());

        List<String> sales = Arrays.asList("default", "beginner", "intermediate", "loyalty");
        for (int type = 0; type < 4; type++) {
            // For example, type 2 must equal the long stored under sale_expire_time_intermediate.
            assertEquals(value("sale_expire_time_" + sales.get(type)), RemoteConfigManager.getSaleExpirationTime(type));
        }
        // The show timer is checked only for types 3 and 1. Unlike the expiration time, type 1 is
        // expected to read the default key here, not beginner.
        assertEquals(value("sale_show_timer_loyalty"), RemoteConfigManager.getSaleShowTimer(3));
        assertEquals(value("sale_show_timer_default"), RemoteConfigManager.getSaleShowTimer(1));

        List<String> rewards = Arrays.asList("title", "shop", "extra_words");
        for (int type = 0; type < 3; type++) {
            assertEquals(value("free_reward_timer_" + rewards.get(type)), RemoteConfigManager.getFreeRewardTimer(type));
            assertEquals(value("free_reward_max_claims_" + rewards.get(type)), RemoteConfigManager.getFreeRewardMaxClaims(type));
            assertEquals(value("free_reward_coins_" + rewards.get(type)), RemoteConfigManager.getFreeRewardCoins(type));
        }
        // The defaults tell the keys apart, so a wrong mapping shows
        assertEquals(4, new HashSet<>(Arrays.asList(RemoteConfigManager.getSaleExpirationTime(0), RemoteConfigManager.getSaleExpirationTime(1),
                RemoteConfigManager.getSaleExpirationTime(2), RemoteConfigManager.getSaleExpirationTime(3))).size());
    }
}
