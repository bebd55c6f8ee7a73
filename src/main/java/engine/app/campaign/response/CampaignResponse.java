/*
 * Gson target for the campaign items; stays null when the JSON has none.
 */
package engine.app.campaign.response;

import java.util.List;

/** The campaign list (Gson fields). */
public class CampaignResponse {
    public List<Redirection> redirection;
}
