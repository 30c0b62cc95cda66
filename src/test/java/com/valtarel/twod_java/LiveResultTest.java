/*
 * Checks which fields MainActivity fills after one poll of a local market summary server: an
 * afternoon time goes to the PM fields, a morning time goes to the AM fields, and a "-" value or
 * an unreachable page leaves the result fields empty.
 */
package com.valtarel.twod_java;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import marketsummary.MarketSummaryServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveResultTest {

    private HttpServer server;
    private MainActivity activity;

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void poll(String time, String value) throws Exception {
        server = MarketSummaryServer.start(0, "16/12/26", time, "1,612.35", value);
        // Port 0 lets the system choose a free port, so the link is built from the port the server
        // actually bound.
        System.setProperty("twod.link", "http://localhost:" + server.getAddress().getPort() + "/");
        activity = MainScreen.open(1);
    }

    /**
     * Each listed view must show exactly this text; an empty string checks that a field was left
     * unfilled.
     */
    private void assertShows(String text, int... ids) {
        for (int id : ids) {
            assertEquals(text, ((TextView) activity.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void afternoonFiguresGoToThePmFields() throws Exception {
        poll("16:30:05", "45,678.12");
        assertShows("4:30PM", R.id.Time_2);
        assertShows("16.12.26", R.id.Date_2);
        assertShows("1,612.35", R.id.textApiSetPM);
        assertShows("45,678.12", R.id.textApiValuePM);
        // The expected result 58 for index 1,612.35 and value 45,678.12 must also appear in
        // tvLive.
        assertShows("58", R.id.textApiResultPM, R.id.tvLive);
        assertShows("", R.id.Time_1, R.id.Date_1, R.id.tvLiveSet, R.id.tvLiveValue, R.id.textApiResultAM);
    }

    @Test
    public void morningFiguresGoToTheAmFields() throws Exception {
        poll("12:01:05", "45,678.12");
        assertShows("12:01AM", R.id.Time_1);
        assertShows("16.12.26", R.id.Date_1);
        assertShows("1,612.35", R.id.tvLiveSet);
        assertShows("45,678.12", R.id.tvLiveValue);
        assertShows("58", R.id.textApiResultAM, R.id.tvLive);
        assertShows("", R.id.Time_2, R.id.textApiResultPM);
    }

    @Test
    public void noFigureLeavesTheResultEmpty() throws Exception {
        poll("16:30:05", "-");
        assertShows("", R.id.tvLive, R.id.textApiResultAM, R.id.textApiResultPM);

        // With the server stopped, a fresh screen's fetch finds no page, and the result fields
        // must still stay empty.
        server.stop(0);
        activity = MainScreen.open(1);
        assertShows("", R.id.tvLive, R.id.textApiResultAM, R.id.textApiResultPM);
    }
}
