/*
 * Keeps one listener reference: register overwrites it, and select forwards the picked gift to
 * whichever listener was registered last. The tracker is one shared instance, exposed as a static
 * field for Java callers.
 */
package listener

import com.telteto.vgame.bean.GiftLiveBean
import util.EventLogger

/**
 * Where the gift panel's grids report the gift the user picked. The panel registers itself each time
 * its view is made; only one panel is on screen at a time, so a registration replaces the one before
 * and a closed panel hears nothing more. The tracker logs, as an analytics event, the screen the panel is opened on.
 */
object GiftCenter {
    interface GiftListener {
        fun onGiftSelected(mGiftLiveBean: GiftLiveBean.MoreGiftBean)
    }

    class Tracker {
        fun trackScreen(name: String) {
            EventLogger.logEvent("gift_panel", name)
        }
    }

    @JvmField
    val tracker = Tracker()

    private var listener: GiftListener? = null

    @JvmStatic
    fun register(listener: GiftListener) {
        this.listener = listener
    }

    /** Tells the registered panel that this gift was picked. */
    @JvmStatic
    fun select(gift: GiftLiveBean.MoreGiftBean) {
        // With no panel registered yet, the pick is dropped.
        listener?.onGiftSelected(gift)
    }
}
