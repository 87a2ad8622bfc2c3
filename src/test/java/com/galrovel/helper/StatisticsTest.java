/*
 * Sends statistics through U3dPlugin.Android_EventStatistics and reads what reached TDSDK's shared
 * events list, which the @Before method empties.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import td.TDSDK;

/** Game statistics reach the TD stand-in online and are dropped offline. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void noEvents() {
        TDSDK.events.clear();
    }

    @Test
    public void eachEventCarriesOnlyItsOwnPair() {
        GameHost.start(true, true);
        U3dPlugin.Android_EventStatistics("level|3");
        U3dPlugin.Android_EventStatistics("coins|50");
        // "level|3" becomes event level with the map {level=3}. The second event does not carry
        // the first event's pair.
        assertEquals(Arrays.asList("level {level=3}", "coins {coins=50}"), TDSDK.events);
    }

    @Test
    public void offlineEventsAreDropped() {
        GameHost.offline(GameHost.start(true, true).get());
        U3dPlugin.Android_EventStatistics("level|3");
        // Offline, nothing is recorded.
        assertEquals(0, TDSDK.events.size());
    }
}
