package chat

/**
 * Hands live-room chat pushes (types message_live and block_chat_live) to the live room that is open:
 * the room sets listener while it shows and clears it when it closes.
 */
object ChatEventHub {
    fun interface Listener {
        /** message is the push's text, data all of its keys (type, user_id, room_id …). */
        fun onMessage(message: String, data: Map<String, String>)
    }

    var listener: Listener? = null
}
