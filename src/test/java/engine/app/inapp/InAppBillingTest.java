/*
 * Tests of in-app billing: purchase signature checks, the list and grid plan screens, buying, and
 * premium status from launch. setUp makes a fresh 1024-bit RSA key pair, publishes its public key
 * in Base64 as Slave.INAPP_BILLING_PUBLIC_KEY, and loads three plans: weekly w1, yearly y1 and pro
 * p1. Purchases are signed with the private key, and BillingClient.setStoreAnswer fixes which
 * products and purchases the store returns. tearDown clears the key, the plans, the purchases and
 * the store answer. The h900dp qualifier gives a screen tall enough that all three rows are laid
 * out.
 */
package engine.app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.q4u.internetblocker.ActivityMain;
import com.q4u.internetblocker.AdapterRule;
import com.q4u.internetblocker.R;
import com.q4u.internetblocker.SplashActivityV3;
import com.q4u.internetblocker.engine.TransLaunchFullAdsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import engine.app.fcm.GCMPreferences;
import engine.app.listener.InAppBillingListener;
import engine.app.server.v2.Billing;
import engine.app.server.v2.Slave;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class InAppBillingTest {
    private KeyPair keys;
    private List<Purchase> verified;
    private List<String> failed;

    @Before
    public void setUp() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        Slave.INAPP_BILLING_PUBLIC_KEY = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        Slave.billingList = new ArrayList<>(Arrays.asList(plan("weekly", "w1", "1.99"), plan("yearly", "y1", "9.99"), plan("pro", "p1", "19.99")));
    }

    @After
    public void tearDown() {
        Slave.INAPP_BILLING_PUBLIC_KEY = "";
        Slave.billingList = new ArrayList<>();
        Slave.setPurchases(Collections.emptyList());
        BillingClient.setStoreAnswer(null, null);
    }

    private static Billing plan(String type, String id, String price) {
        Billing b = new Billing();
        b.billing_type = type;
        b.product_id = id;
        b.product_price = price;
        return b;
    }

    /**
     * The signature covers signedJson, but the purchase carries json. Passing two different
     * strings gives a purchase whose signature does not match its data.
     */
    private Purchase purchase(String json, String signedJson) throws Exception {
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(keys.getPrivate());
        s.update(signedJson.getBytes());
        return new Purchase(json, Base64.encodeToString(s.sign(), Base64.NO_WRAP));
    }

    /**
     * Subscription products get one offer in field h, and other products get a one-time offer.
     * Each offer id is the product id plus "-offer".
     */
    private static ProductDetails product(String id, String type) {
        ProductDetails details = new ProductDetails(id, type, "com.q4u.internetblocker");
        if (type.equals("subs")) details.h = Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(id + "-offer"));
        else details.oneTimeOffer = new ProductDetails.OneTimePurchaseOfferDetails(id + "-offer");
        return details;
    }

    /**
     * The store always lists the three plan products and returns exactly the purchases given.
     */
    private void store(Purchase... purchases) {
        BillingClient.setStoreAnswer(Arrays.asList(product("w1", "subs"), product("y1", "subs"), product("p1", "inapp")), Arrays.asList(purchases));
    }

    /**
     * The results are reset first, so a callback that never runs shows up as null. Each check
     * queries subscription y1 and then idles so the listener fires.
     */
    private void check() {
        verified = null;
        failed = null;
        new InAppBillingManager(RuntimeEnvironment.getApplication(), new InAppBillingListener() {
            public void onPurchasesVerified(List<Purchase> purchases) { verified = purchases; }
            public void onVerificationFailed(List<String> productIds) { failed = productIds; }
        }).connectAndQueryProducts("subs", Collections.singletonList(new QueryProductDetailsParams.Product("y1", "subs")), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void verificationAcceptsSignedSkipsPendingRejectsTampered() throws Exception {
        String good = "{\"productId\":\"y1\",\"purchaseToken\":\"t\",\"acknowledged\":false}";
        Purchase signed = purchase(good, good);
        // The second purchase has purchaseState 4 and the signature "bad". It is left out of
        // verified rather than causing a failure.
        store(signed, new Purchase("{\"productId\":\"w1\",\"purchaseState\":4}", "bad"));
        check();
        assertEquals(Collections.singletonList(signed), verified);

        // The data now says w1 while the signature covers the y1 text, so verification fails for
        // the queried "y1" and verified stays null.
        store(purchase(good.replace("y1", "w1"), good));
        check();
        assertEquals(Collections.singletonList("y1"), failed);
        assertEquals(null, verified);
    }

    @Test
    public void planListBindsPlansAndMarksTheOwnedOne() throws Exception {
        RecyclerView list = open(BillingListActivityNew.class).list;
        assertEquals(3, list.getChildCount());
        // With nothing owned, row 0 is checked by default and its price text ends with a space.
        assertEquals("1.99 ", ((TextView) row(list, 0, R.id.tv_price_pro)).getText().toString());
        assertTrue(((CheckBox) row(list, 0, R.id.planPurchaseChk)).isChecked());
        assertEquals(View.GONE, row(list, 1, R.id.btn_active).getVisibility());

        String json = "{\"productId\":\"y1\"}";
        // An owned y1 sets IS_YEARLY and shows the active badge on the yearly row.
        store(purchase(json, json));
        list = open(BillingListActivityNew.class).list;
        assertTrue(Slave.IS_YEARLY);
        assertEquals(View.VISIBLE, row(list, 1, R.id.btn_active).getVisibility());
    }

    @Test
    public void listClickSelectsAPlanOrTellsAPremiumUser() {
        BillingListActivityNew screen = open(BillingListActivityNew.class);
        row(screen.list, 2, R.id.rl_parentPro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.selectedPosition);
        assertTrue(((CheckBox) row(screen.list, 2, R.id.planPurchaseChk)).isChecked());
        assertFalse(((CheckBox) row(screen.list, 0, R.id.planPurchaseChk)).isChecked());

        // A subscribed user gets a toast instead, and the selection stays on row 2.
        Slave.isSubscribed = true;
        row(screen.list, 0, R.id.rl_parentPro).performClick();
        assertEquals("You are already a premium member", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.selectedPosition);
    }

    @Test
    public void gridClickSelectsAPlanOrTellsAPremiumUser() {
        BillingListActivityGrid screen = open(BillingListActivityGrid.class);
        assertEquals(3, screen.list.getChildCount());
        // The grid starts with position 1 selected, while the list starts at 0.
        assertEquals(1, screen.selectedPosition);
        row(screen.list, 0, R.id.rl_parentPro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.selectedPosition);

        // isPremium alone also blocks the choice.
        Slave.isPremium = true;
        row(screen.list, 2, R.id.rl_parentPro).performClick();
        assertEquals("You are already a premium member", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.selectedPosition);
    }

    /** A flow completes only with the store's purchase of its product; the one-time plan's ends in the purchased dialog. */
    @Test
    public void buyEndsInThePurchasedDialogWhoseRestartClearsTheEngineValuesAndOpensTheLauncher() throws Exception {
        // The store is empty, so continuing with the default selection buys nothing and opens no
        // dialog.
        store();
        BillingListActivityNew screen = open(BillingListActivityNew.class);
        screen.findViewById(R.id.billing_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Slave.hasPurchased(screen));
        assertNull(ShadowDialog.getLatestDialog());

        // Selects the pro row, then makes the store return a signed p1 purchase.
        row(screen.list, 2, R.id.rl_parentPro).performClick();
        String json = "{\"productId\":\"p1\",\"purchaseToken\":\"t\",\"acknowledged\":false}";
        store(purchase(json, json));
        screen.findViewById(R.id.billing_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Slave.IS_PRO);
        // The purchase arrived unacknowledged, so exactly one acknowledge line is logged under
        // EngineLog.
        assertEquals(1, ShadowLog.getLogsForTag("EngineLog").stream().filter(l -> l.msg.startsWith("acknowledge")).count());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.billing_done), shadowOf(dialog).getMessage().toString());

        // Storing a count first makes the restart's clearing of engine values visible.
        GCMPreferences stored = new GCMPreferences(screen);
        stored.editor.putInt("key_after_splash_inapp_count", 2).commit();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(stored.preferences.contains("key_after_splash_inapp_count"));
        // The restart opens this package's launcher activity.
        assertEquals(screen.getPackageManager().getLaunchIntentForPackage(screen.getPackageName()).getComponent(),
                shadowOf(screen).getNextStartedActivity().getComponent());
    }

    /** The engine's start checks the config's plans: premium from launch only with a verified purchase in the store. */
    @Test
    public void aStartIsPremiumFromLaunchOnlyWithAVerifiedStorePurchase() throws Exception {
        // Without a purchase, position 3 is an ad row and the rule limit is 3.
        AdapterRule rules = launch().adapter;
        assertEquals(rules.adViewType, rules.getItemViewType(3));
        assertEquals(3, rules.getRuleLimit());

        String json = "{\"productId\":\"pro_lifetime\",\"purchaseToken\":\"t\"}", monthly = json.replace("pro_lifetime", "monthly_plan");
        // Both purchases are signed with the test key. Together they set IS_MONTHLY, IS_PRO and
        // isPremium, so position 3 becomes a rule row and the limit drops to 0.
        BillingClient.setStoreAnswer(Arrays.asList(product("monthly_plan", "subs"), product("pro_lifetime", "inapp")), Arrays.asList(purchase(monthly, monthly), purchase(json, json)));
        rules = launch().adapter;
        assertTrue(Slave.IS_MONTHLY && Slave.IS_PRO);
        assertTrue(Slave.isPremium);
        assertEquals(rules.ruleViewType, rules.getItemViewType(3));
        assertEquals(0, rules.getRuleLimit());
    }

    /** From the launcher through the launch-ad screen to the rule list, onboarding done. */
    private static ActivityMain launch() {
        // Each screen is built from the intent the previous screen started, so the whole launch
        // route runs as it would on the device.
        new GCMPreferences(RuntimeEnvironment.getApplication()).editor.putBoolean("isSkipPermission", true).commit();
        SplashActivityV3 splash = Robolectric.buildActivity(SplashActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Activity launchAds = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(ActivityMain.class, shadowOf(launchAds).getNextStartedActivity()).setup().get();
    }

    /**
     * Generic so the grid screen, a subclass of BillingListActivityNew, opens the same way as the
     * list. The idle lets the billing query bind the rows.
     */
    private static <T extends BillingListActivityNew> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // test then fails with an exception.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
