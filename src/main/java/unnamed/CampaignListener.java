package unnamed;

/**
 * Told which campaign row of CampaignAdapter was tapped: data[0] is the row's position, data[1]
 * the campaign's table; source is the tapped view.
 */
public interface CampaignListener {
    void onCampaignAction(Object source, Object[] data);
}
