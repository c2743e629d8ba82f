/*
 * Gift source names as lowercase string literals; each method returns the same fixed value on
 * every call.
 */
package util;

/**
 * Where a gift is sent from, as the gift panel and the backend name it (lower case: the panel compares
 * them with its lowercased source).
 */
public class SourceType {
    public static String liveRoomType() {
        return "live";
    }

    public static String pkRoomType() {
        return "pk";
    }

    public static String groupType() {
        return "group";
    }

    public static String chatType() {
        return "chat";
    }
}
