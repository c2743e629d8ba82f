/*
 * A single mutable slot. Setting a listener replaces the previous one, and while none is set a
 * push has no receiver; LiveRoomActivity clears the slot only if it still holds that room.
 */
package chat

/**
 * Hands live-room chat that arrives by push (types message_live and block_chat_live) to the open
 * live room, which sets itself as the listener while it is shown. body is the push's data: the
 * sender's user_id ("0000" for a system message), user_name, user_logo and the room_id it is for.
 */
object ChatEventHub {
    interface Listener {
        fun onMessage(message: String, body: Map<String, String>)
    }

    var listener: Listener? = null
}
