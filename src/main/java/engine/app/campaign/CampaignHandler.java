/*
 * One shared holder for the parsed campaign list; Slave.parse replaces it when an answer has a
 * redirection key.
 */
package engine.app.campaign;

import engine.app.campaign.response.CampaignResponse;

/**
 * Holds the campaign list that the campaign screens show.
 */
public class CampaignHandler {
    public static final CampaignHandler instance = new CampaignHandler();
    public CampaignResponse campaignResponse;
}
