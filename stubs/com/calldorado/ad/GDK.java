package com.calldorado.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.calldorado.ad.data_models.AdProfileModel;

/** Stand-in for the Calldorado caller-ID SDK (not served): the base of an ad loader. The stats and
 * events it would send to the SDK's server are dropped. */
public abstract class GDK {
    public final Context k;
    public final AdProfileModel j;
    public Listener d = new Listener() {
        public void a() {
        }

        public void b(String reason) {
        }
    };

    public GDK(Context context, AdProfileModel profile) {
        k = context;
        j = profile;
    }

    /** Destroys the ad. */
    public void a() {
    }

    /** Counts a click. */
    public void c() {
    }

    /** Whether an ad is loaded. */
    public abstract boolean d();

    /** Requests an ad. */
    public abstract void e(Context context);

    /** Click stats. */
    public void f(Context context, AdProfileModel profile, String provider, String adUnit, String zone) {
    }

    /** Sends an ad event. */
    public void g(Object event) {
    }

    /** The ad unit id. */
    public String i() {
        return j.m;
    }

    /** Click stats by provider. */
    public void j(Context context, String provider) {
    }

    /** The ad's view. */
    public abstract ViewGroup k();

    /** Hears a load: a() loaded, b(reason) failed. */
    public interface Listener {
        void a();

        void b(String reason);
    }
}
