/*
 * Writes a MAX waterfall's name, test name and latency in milliseconds into a JSON object for the
 * ad events; JSONObject.put with a null value leaves that key out.
 */
package unnamed

import com.applovin.mediation.MaxAdWaterfallInfo
import org.json.JSONObject

/** A MAX waterfall as JSON, for the ad events. */
class WaterfallJson(private val waterfall: MaxAdWaterfallInfo) {
    fun toJson(): JSONObject = JSONObject()
        .put("name", waterfall.name)
        .put("testName", waterfall.testName)
        .put("latencyMillis", waterfall.latencyMillis)
}
