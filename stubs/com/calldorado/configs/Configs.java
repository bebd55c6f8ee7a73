package com.calldorado.configs;

import android.content.Context;

/** Stand-in for the Calldorado caller-ID SDK (not served): its config sections, plain fields with defaults. */
public class Configs {
    private final ConfigSection section;
    private final Changes changes = new Changes();
    private final Ads ads;
    private final IoZ adLimits;
    private final Privacy ccpa = new Privacy();
    private final Privacy consent = new Privacy();
    private final Sync sync = new Sync();

    public Configs(Context context) {
        section = new ConfigSection(context);
        ads = new Ads(section);
        adLimits = new IoZ(section);
    }

    public Changes a() {
        return changes;
    }

    public Ads b() {
        return ads;
    }

    public IoZ d() {
        return adLimits;
    }

    public Privacy f() {
        return ccpa;
    }

    public Privacy g() {
        return consent;
    }

    public Sync i() {
        return sync;
    }

    public ConfigSection getConfigSection() {
        return section;
    }

    public static class Changes {
        /** The change list the client applied; none here. */
        public Changelist changelist;

        public Changelist c() {
            return changelist;
        }
    }

    public static class Changelist {
        /** Its id. */
        public int b;
    }

    public static class Ads {
        private final ConfigSection store;
        /** Whether ad events are sent. */
        public boolean D;
        /** Whether failed ads are retried. */
        public boolean E = true;
        /** The network of the last loaded ad. */
        public String F;
        /** Whether personalised ads are allowed. */
        public boolean u;
        /** Whether ads may show (false for a premium user). */
        public boolean f = true;

        Ads(ConfigSection store) {
            this.store = store;
            F = store.prefs.getString("adNetwork", null);
        }

        public boolean u() {
            return u;
        }

        public boolean f() {
            return f;
        }

        public void e(String key, Object value, boolean persist, boolean upload) {
            store.saveValue(key, value, persist, upload);
        }
    }

    public static class Privacy {
        /** Whether the user allows selling their data. */
        public boolean D;
        /** Whether the user accepted the opt-in. */
        public boolean h;
        /** Whether the user gave consent. */
        public boolean s;

        public boolean s() {
            return s;
        }
    }

    /** Settings ids, the server's (G) and the client's (I), and the server's change-list id (J). */
    public static class Sync {
        public int G;
        public int I;
        public int J;
    }
}
