/*
 * Checks what analytics the launch leaves behind: the AppsFlyer attribution JSON in
 * Global.AppsFlyerData and the copy sent to the script, and Umeng events written to the SDK's
 * local SQLite store. With name-ascending order, eventsReachUmengWithLabelUnlessEmpty runs before
 * startSendsAttribution.
 */
package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Umeng keeps the context of its first init in the process, so its test runs first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AnalyticsTest extends StartedApp {

    @Test
    public void startSendsAttribution() throws Exception {
        JSONObject data = new JSONObject(Global.AppsFlyerData);
        // The test expects an organic first launch whose adid equals AppsFlyer's own UID for this
        // context.
        assertEquals("Organic", data.getString("af_status"));
        assertTrue(data.getBoolean("is_first_launch"));
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(app), data.getString("adid"));
        // The JSON goes to the script verbatim as a single argument, with a space after the
        // opening parenthesis.
        assertTrue(scripts().contains("FNative.setAppsFlyerData( " + Global.AppsFlyerData + ");"));
        // Umeng's channel is the system language.
        assertEquals("en", UMUtils.getChannel(app));
    }

    @Test
    public void eventsReachUmengWithLabelUnlessEmpty() throws Exception {
        Cocos.UmengOnEvent("video_load", "MAX");
        // An event with an empty label is still stored as its own row, which the row order below
        // relies on.
        Cocos.UmengOnEvent("lvl", "");
        Cocos.UmengOnEvent("lvl", "a label longer than one cipher block");
        // The SDK stores the events once the activity pauses, on a thread of its own.
        controller.pause();
        List<String> events = new ArrayList<String>();
        List<Integer> sizes = new ArrayList<Integer>();
        // Polls up to 100 rounds of 100 ms, about 10 s, and reopens the database each round
        // because the SDK writes it from another thread; the lists are rebuilt each round, so only
        // the latest read counts, and the loop ends once all three rows are present.
        for (int i = 0; i < 100 && events.size() < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            events.clear();
            sizes.clear();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ua.db").getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            // Ordering by id keeps insertion order, so index 1 is the empty-label event and index
            // 2 is the long-label one.
            Cursor rows = db.rawQuery("SELECT __e, __s FROM __et WHERE __e IN (?, ?) ORDER BY id",
                    new String[]{"video_load", "lvl"});
            while (rows.moveToNext()) {
                events.add(rows.getString(0));
                sizes.add(rows.getString(1).length());
            }
            rows.close();
            db.close();
        }
        assertEquals(List.of("video_load", "lvl", "lvl"), events);
        // The stored attributes are encrypted: a label makes them longer.
        assertTrue(sizes.get(2) > sizes.get(1));
    }
}
