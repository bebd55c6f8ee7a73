/*
 * Holds one shared listener instance and two static settings: an enabled flag that starts true and
 * a raw ad list that starts null. Its three callbacks have empty bodies, so a shown, closed or
 * failed ad has no effect here.
 */
package engine.app.openads;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

import java.util.ArrayList;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppOpenAdsHandler implements AppFullAdsListener {
   @NotNull
   public static final AppOpenAdsHandler instance = new AppOpenAdsHandler();
   @JvmField
   public static boolean enabled = true;
   @Nullable
   public static ArrayList adList = null;

   @Override
   public final void onAdClosed() {

   }

   @Override
   public final void onAdShown() {

   }

   @Override
   public final void onAdFailed(@Nullable AdsEnum adsEnum,@Nullable String error) {
   }

}
