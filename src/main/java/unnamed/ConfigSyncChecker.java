/*
 * Compares stored settings identifiers and, when they disagree, triggers UpgradeUtil.b with the
 * caller's from tag.
 */
package unnamed;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.util.UpgradeUtil;

public class ConfigSyncChecker {

    public final void checkForSend(Context context, String from) {
        Configs cfg = CalldoradoApplication.getInstance(context).configs;

        DebugLog.d("eWi",
                "checkForSend cfg.getSSTID(): " + cfg.i().G + ", cfg.getCSTID(): "
                        + cfg.i().I + ", cfg.getSCLID(): " + cfg.i().J);

        if (cfg.i().G != cfg.i().I) {
            DebugLog.d("eWi", "checkForSend server settings != client settings");
            UpgradeUtil.b(context, from);
        } else {
            if (cfg.a().c() != null &&
                    cfg.i().J != cfg.a().c().b) {
                DebugLog.d("eWi", "checkForSend server changelist != client changelist");
                UpgradeUtil.b(context, from);
            }
        }
    }

}
