/*
 * Runs the blocker as a VpnService whose tunnel only the blocked apps are routed into and which
 * never forwards anything. Every command arrives through startService. onStartCommand stops the
 * service on "stop" or when the stored switch is off; otherwise apply tears down the tunnel and
 * builds a new one from a freshly computed blocked list. A default-network callback triggers a
 * reload on each new network. A reader thread drains the tunnel and, from Android Q on, records
 * the owner uid of each dropped IPv4 TCP or UDP packet through DatabaseHelper.
 */
package com.q4u.internetblocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.OsConstants;
import android.util.Log;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The blocker: a VPN that only the blocked apps are routed into. Nothing leaves it, so their
 * traffic is dropped; each dropped packet whose app Android names counts as a message for it.
 */
public class ServiceSinkhole extends VpnService {
    private static final String TAG = "Blocker.Service";
    /**
     * Replaced on each apply; it is empty when offline or when nothing is blocked, and then no
     * tunnel exists.
     */
    public List<String> blocked = new ArrayList<>();
    private ParcelFileDescriptor vpn;
    private Thread reader;
    private ConnectivityManager.NetworkCallback networkCallback;

    public static void start(String reason, Context context) {
        command(context, "start", reason);
    }

    public static void reload(String reason, Context context, boolean interactive) {
        command(context, "reload", reason);
    }

    public static void stop(String reason, Context context) {
        command(context, "stop", reason);
    }

    /**
     * start, reload and stop differ only in the command extra; the reason is only logged.
     */
    private static void command(Context context, String command, String reason) {
        Log.i(TAG, command + " " + reason);
        context.startService(new Intent(context, ServiceSinkhole.class).putExtra("command", command));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent means the system restarted this sticky service, and it counts as a start;
        // start and reload both go on to apply.
        String command = intent == null ? "start" : intent.getStringExtra("command");
        // The stored switch is checked on every command, so a start or reload that arrives after
        // the blocker was turned off stops the service instead.
        if ("stop".equals(command) || !new AppPreference(this).isServiceSwitchOn()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        apply();
        // Registered once per service instance and removed in onDestroy; each new default network
        // sends a reload through startService back into onStartCommand.
        if (networkCallback == null) {
            // The rules depend on the network, so each change applies them again.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    reload("network", ServiceSinkhole.this, false);
                }
            };
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);
        }
        // Sticky, so Android restarts the service after a kill, and the null-intent start then
        // builds the tunnel again.
        return START_STICKY;
    }

    /** The apps not allowed on the current network, as AdapterRule decides it. */
    public static List<String> getBlockedPackages(Context context) {
        List<Rule> rules = Rule.getRules(context);
        // Rule does not override equals, so contains finds only the very Rule objects from this
        // list that getAllowedRules returned.
        List<Rule> allowed = new AdapterRule(context).getAllowedRules(rules);
        List<String> packages = new ArrayList<>();
        for (Rule rule : rules)
            if (rule.apply && !allowed.contains(rule))
                packages.add(rule.packageName);
        return packages;
    }

    private void apply() {
        // The old tunnel and reader are torn down first, so each apply starts with no tunnel even
        // if building the new one fails.
        close();
        blocked = Util.isConnected(this) ? getBlockedPackages(this) : new ArrayList<>();
        Log.i(TAG, "Blocked " + blocked);
        // A VPN without allowed applications would take every app's traffic.
        if (blocked.isEmpty())
            return;
        try {
            // One address and one default route per family, so every IPv4 and IPv6 destination of
            // an allowed app enters the tunnel.
            Builder builder = new Builder().setSession(getString(R.string.app_name))
                    .addAddress(InetAddress.getByName("10.1.10.1"), 32).addAddress(InetAddress.getByName("fd00:1:fd00:1:fd00:1:fd00:1"), 128)
                    .addRoute(InetAddress.getByName("0.0.0.0"), 0).addRoute(InetAddress.getByName("::"), 0);
            // addAllowedApplication limits the tunnel to these packages; a package that is no
            // longer installed throws NameNotFoundException and is logged and skipped.
            for (String packageName : blocked)
                try {
                    builder.addAllowedApplication(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w(TAG, packageName + " " + e);
                }
            // establish returns null when the app has no VPN consent, and builder errors are
            // caught below; in both cases vpn stays null and the method returns.
            vpn = builder.establish();
        } catch (Throwable e) {
            Log.e(TAG, "establish " + e);
        }
        if (vpn == null)
            return;
        // The tunnel is only read, never written, so the blocked apps get no replies.
        FileInputStream in = new FileInputStream(vpn.getFileDescriptor());
        reader = new Thread(() -> {
            DatabaseHelper db = new DatabaseHelper(this);
            // A 32767-byte buffer, filled with one packet per read.
            byte[] packet = new byte[32767];
            try {
                // The loop ends at end of stream, on an exception from the descriptor, or when
                // close interrupts the thread; the interrupt is only noticed after a read returns.
                for (int n; (n = in.read(packet)) >= 0 && !Thread.interrupted(); ) {
                    int uid = owner(packet, n);
                    // Only a positive uid is recorded, so owner's -1 and uid 0 add nothing.
                    if (uid > 0)
                        db.addMessage(uid);
                }
            } catch (Exception e) {
                Log.i(TAG, "reader " + e);
            }
            db.close();
        });
        reader.start();
    }

    /** The uid of the app that sent an IPv4 TCP or UDP packet, or -1. */
    private int owner(byte[] packet, int length) {
        // The low four bits of the first byte give the header length in 32-bit words. For a first
        // byte of 0x45 that is 5, so the header is 20 bytes and the ports sit at bytes 20 to 23.
        // Byte 9 holds the protocol.
        int header = (packet[0] & 15) * 4, protocol = packet[9];
        // getConnectionOwnerUid exists only from Android Q on; the other checks require a full
        // 20-byte IPv4 header, TCP or UDP, and room for both ports after the header.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || length < 20 || (packet[0] >> 4) != 4 || (protocol != OsConstants.IPPROTO_TCP && protocol != OsConstants.IPPROTO_UDP) || length < header + 4)
            return -1;
        try {
            InetAddress source = InetAddress.getByAddress(Arrays.copyOfRange(packet, 12, 16));
            InetAddress destination = InetAddress.getByAddress(Arrays.copyOfRange(packet, 16, 20));
            // Looks up the local socket by protocol and both endpoints; any exception makes the
            // packet count for no app.
            return ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getConnectionOwnerUid(protocol,
                    new InetSocketAddress(source, port(packet, header)), new InetSocketAddress(destination, port(packet, header + 2)));
        } catch (Exception e) {
            return -1;
        }
    }

    private static int port(byte[] packet, int offset) {
        // Big-endian: bytes 0x01 and 0xBB give 256 + 187 = 443, and masking with 255 keeps Java's
        // signed bytes from going negative.
        return (packet[offset] & 255) << 8 | (packet[offset + 1] & 255);
    }

    private void close() {
        // The reader is interrupted before the descriptor closes, so once its pending read ends it
        // does not read again.
        if (reader != null)
            reader.interrupt();
        reader = null;
        try {
            if (vpn != null)
                vpn.close();
        } catch (Exception e) {
            Log.w(TAG, "close " + e);
        }
        // Cleared so that apply's null check and a later close both see no tunnel.
        vpn = null;
    }

    @Override
    public void onDestroy() {
        // The callback is set only after a command reaches apply, so a service that stopped at
        // once has none to remove.
        if (networkCallback != null)
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        close();
        super.onDestroy();
    }
}
