/*
 * Checks how AnalyticsManager forwards events, parameters, timed events and user properties to the
 * FirebaseAnalytics and AppsFlyer logs, and which of the two gets cleaned names.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class AnalyticsManagerTest extends AppTestBase {
    /**
     * Removes the "collection enabled" entry logged at start-up, leaving only what the test's own
     * calls produced.
     */
    private static List<String> firebase() {
        List<String> received = log("FirebaseAnalytics");
        received.remove("collection enabled: true");
        return received;
    }

    @Test
    public void eventNamesAreCleanedForTheFirstServiceOnly() {
        AnalyticsManager analytics = start().analyticsManager;

        analytics.logEvent("Level Complete.v2");
        analytics.logEvent("a very long event name that goes past the limit");

        // For FirebaseAnalytics, spaces and the dot become underscores ("Level Complete.v2" gives
        // "Level_Complete_v2") and the long name is shortened. AppsFlyer gets both names
        // unchanged; subList(1, 3) skips its first, start-up entry.
        assertEquals(List.of("event Level_Complete_v2", "event a_very_long_event_name_that_goes"), firebase());
        assertEquals(List.of("event Level Complete.v2", "event a very long event name that goes past the limit"),
                log("AppsFlyer").subList(1, 3));
    }

    @Test
    public void eventParametersArePairedAndTheOddOneIgnored() {
        start().analyticsManager.logEventWithParams("level_end", new String[] {"level no.", "3", "mode"});

        // Parameters pair up as key then value: "level no." becomes "level_no_" with "3", and the
        // trailing "mode" without a value is dropped. AppsFlyer keeps the raw key.
        assertEquals(List.of("event level_end Bundle[{level_no_=3}]"), firebase());
        assertEquals("event level_end {level no.=3}", log("AppsFlyer").get(1));
    }

    @Test
    public void timedEventsStartAtBothAndEndAtTheSecondService() {
        AnalyticsManager analytics = start().analyticsManager;

        analytics.startLogEvent("boss fight");
        analytics.startLogEventWithParams("boss fight", new String[] {"hp", "90"});
        analytics.endLogEvent("boss fight");
        analytics.endLogEventWithParams("boss fight", new String[] {"hp", "0", "extra"});

        // FirebaseAnalytics logs each start as a plain event and never sees the ends. AppsFlyer
        // receives all four calls, with the unpaired "extra" dropped from the last.
        assertEquals(List.of("event boss_fight", "event boss_fight Bundle[{hp=90}]"), firebase());
        assertEquals(List.of("start boss fight", "start boss fight {hp=90}", "end boss fight", "end boss fight {hp=0}"),
                log("AppsFlyer").subList(1, 5));
    }

    @Test
    public void userPropertyNameIsCleaned() {
        start().analyticsManager.setUserProperty("Play Style", "casual");

        assertEquals(List.of("user property Play_Style=casual"), firebase());
    }
}
