/*
 * Reads the JSON from Cocos.getSystemInfo and checks each key against the same fact taken from the
 * test device, from the certificate and the id that Start installs, or from the manifest.
 */
package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;
import android.os.Process;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;

public class DeviceInfoTest extends StartedApp {

    @Test
    public void systemInfoIsFilledFromTheDevice() throws Exception {
        JSONObject info = new JSONObject(Cocos.getSystemInfo());
        // Expects the SDK level that the tests run under, 35.
        assertEquals(35, info.getInt("sdk_ver"));
        assertEquals(Build.VERSION.RELEASE, info.getString("os_ver"));
        assertEquals("en", info.getString("lang"));
        assertEquals(Build.MANUFACTURER, info.getString("mrf"));
        assertEquals(Build.MODEL, info.getString("model"));
        // The test device's default network is connected and is not Wi-Fi, so it reports MOBILE.
        assertEquals("MOBILE", info.getString("network"));
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width + "x" + height, info.getString("resolution"));
        // No su binary exists on the checked paths, which gives 0.
        assertEquals(0, info.getInt("root"));
        assertEquals(TimeZone.getDefault().getID(), info.getString("tz"));
        // With no readable subscriber id, imsi is an empty string.
        assertEquals("", info.getString("imsi"));
        assertEquals("", info.getString("network_config"));
        assertEquals(Start.ANDROID_ID, info.getString("aid"));
        assertEquals(String.valueOf(Process.myUid()), info.getString("uid"));
        // The version name and code as the manifest gives them.
        assertEquals("1.0.2", info.getString("ver"));
        assertEquals(102, info.getInt("ver_code"));
        assertEquals("", info.getString("idfa"));
        assertFalse(info.getBoolean("isLog"));
        assertEquals(true, info.getBoolean("cheack"));
    }

    @Test
    public void pgHashIsTheWholeSha1OfTheCertificate() throws Exception {
        byte[] sha1 = MessageDigest.getInstance("SHA1").digest(Start.CERT.toByteArray());
        // BigInteger(1, …) reads the digest as a positive number, and "%040X" pads it with leading
        // zeros to all 40 upper-case hex digits of a 20-byte SHA-1, so a digest starting with byte
        // 0x0A still begins with "0A".
        String expected = String.format("%040X", new BigInteger(1, sha1));
        assertEquals(expected, new JSONObject(Cocos.getSystemInfo()).getString("pg_hash"));
    }
}
