/*
 * Static helpers that describe the current network through Android's connectivity, Wi-Fi and
 * telephony services: its type, generation, metering, SSID, roaming and country. The
 * active-network questions go through Utils.activeNetwork and answer false or null when there is
 * no network. promptEnableService turns the blocker on after the user agrees: it writes the switch
 * preference, refreshes the widgets, gets VPN consent where needed and starts ServiceSinkhole.
 */
package com.q4u.internetblocker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.List;

import engine.app.serviceprovider.Utils;

/** Network state from Android's connectivity, Wi-Fi and telephony services. */
public class Util {
    /**
     * Lower-case ISO country codes: the EU members plus Iceland, Liechtenstein and Norway.
     */
    private static final List<String> EU = Arrays.asList("at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr",
            "hu", "ie", "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no");

    public static boolean isConnected(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo ni = Utils.activeNetwork(context);
        // With no active network ni is null and the answer is false; the type comes from the
        // legacy NetworkInfo.
        return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo ni = Utils.activeNetwork(context);
        return ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMeteredNetwork(Context context) {
        // Asks ConnectivityManager directly instead of going through Utils.activeNetwork.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).isActiveNetworkMetered();
    }

    public static String getWifiSsid(Context context) {
        // Taken from the application context. The SSID is returned as Android gives it, which
        // wraps a UTF-8 name in double quotes.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getSSID();
    }

    /** "2G", "3G", "4G" or "5G" for mobile data; null for another network or an unknown type. */
    public static String getNetworkGeneration(Context context) {
        NetworkInfo ni = Utils.activeNetwork(context);
        // Any network other than mobile, Wi-Fi included, returns null before the subtype is read.
        if (ni == null || ni.getType() != ConnectivityManager.TYPE_MOBILE)
            return null;
        switch (ni.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA: case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN: case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS: case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A: case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA: case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA: case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD: case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            // IWLAN, mobile service carried over Wi-Fi, counts as 4G here.
            case TelephonyManager.NETWORK_TYPE_LTE: case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Unknown or unlisted subtypes give null instead of a guess.
            default:
                return null;
        }
    }

    public static boolean isRoaming(Context context) {
        NetworkInfo ni = Utils.activeNetwork(context);
        return ni != null && ni.isRoaming();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Whether the mobile network is in the European Economic Area. */
    public static boolean isEU(Context context) {
        TelephonyManager tm = telephony(context);
        // String.valueOf turns a null country code into "null", which is not in the list, so the
        // answer is false; lower-casing matches the list's codes.
        return tm != null && EU.contains(String.valueOf(tm.getNetworkCountryIso()).toLowerCase());
    }

    /** Whether the mobile network is in the SIM's own country. */
    public static boolean isNational(Context context) {
        TelephonyManager tm = telephony(context);
        // False when either code is missing; case is ignored, so "DE" matches "de".
        return tm != null && tm.getSimCountryIso() != null && tm.getSimCountryIso().equalsIgnoreCase(tm.getNetworkCountryIso());
    }

    /** Asks to turn the blocker on; yes sets the on/off switch, asks Android's VPN consent where needed and starts the blocker. */
    public static void promptEnableService(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.msg_enable_service)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The switch is written before the service starts because ServiceSinkhole
                    // stops itself whenever the stored switch is off.
                    new AppPreference(context).editor.putBoolean("set_service_switch", true).apply();
                    WidgetMain.refreshAllWidgets(context);
                    // VpnService.prepare returns null once the user has consented; otherwise only
                    // ActivityMain can show the consent screen, through its launcher.
                    Intent prepare = VpnService.prepare(context);
                    if (prepare != null && context instanceof ActivityMain)
                        ((ActivityMain) context).resultLauncher.launch(prepare);
                    else
                        ServiceSinkhole.start("switched on", context);
                })
                .show();
    }
}
