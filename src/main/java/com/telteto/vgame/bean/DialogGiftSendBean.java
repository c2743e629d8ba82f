/*
 * Holds a gift that was sent together with the name of the screen it came from. Both fields are
 * final and set only by the constructor, but the gift object itself still has setters.
 */
package com.telteto.vgame.bean;

/**
 * A gift that the gift panel sent, with the simple name of the screen it was sent from.
 */
public class DialogGiftSendBean {
    private final GiftLiveBean.MoreGiftBean giftLiveBean;
    private final String source;

    public DialogGiftSendBean(GiftLiveBean.MoreGiftBean giftLiveBean, String source) {
        this.giftLiveBean = giftLiveBean;
        this.source = source;
    }

    public GiftLiveBean.MoreGiftBean getGiftLiveBean() {
        return giftLiveBean;
    }
}
