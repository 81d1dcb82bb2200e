package com.zoho.messenger.api.config;

/**
 * What a messenger connection asks the server to deliver: chats, chat presence, organisation
 * presence, the user's own presence and messages from other products. Each enable call sets one
 * bit of the config the connection sends (getConfig()). The bit values are inferred: the chat
 * library's connection sends 15 as its pex config, read here as the first four.
 */
public class WmsConfig {

    private static final int CHAT = 1;
    private static final int CHAT_PRESENCE = 2;
    private static final int ORG_PRESENCE = 4;
    private static final int PERSONAL_PRESENCE = 8;
    private static final int CROSS_PRODUCT_MESSAGE = 16;

    private int config = 0;

    public void enableChat() {
        config |= CHAT;
    }

    public void enableChatPresence() {
        config |= CHAT_PRESENCE;
    }

    public void enableOrgPresence() {
        config |= ORG_PRESENCE;
    }

    public void enablePersonalPresence() {
        config |= PERSONAL_PRESENCE;
    }

    public void enableCrossProductMessage() {
        config |= CROSS_PRODUCT_MESSAGE;
    }

    public int getConfig() {
        return config;
    }
}
