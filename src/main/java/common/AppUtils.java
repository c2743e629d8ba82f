/*
 * Static fields hold app-wide state that other code reads and writes directly. The methods build
 * image URLs under the backend's /img path from ApiConfig's base URL. They also store lists in
 * PrefsStore: the beauty list as Gson JSON, the gift list as given.
 */
package common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telteto.vgame.bean.LoadUpdateBean;

import java.util.ArrayList;

import config.ApiConfig;
import store.PrefsStore;

/**
 * App-wide state (current page, modes, language) and the app's image URLs and saved lists.
 * Rank, star and level images are served by the backend under /img (any /img/NAME.png).
 */
public class AppUtils {
    public static final String DEFAULT_LANGUAGE = "en";
    public static final String PAGE_CHAT_LIST = "chat_list";
    public static final String PAGE_CHAT_ROOM = "chat_room";
    public static final String videoPage = "video";
    public static final String gameScreen = "game";

    /** The page in front; the push handler plays chat sounds only off the chat pages. */
    public static String currentPage = "";
    public static String language = DEFAULT_LANGUAGE;
    /** Store-review mode: prices and paid actions are hidden. */
    public static boolean isAuditMode;
    public static boolean hideLastOnline;
    private static int appMode = 1;

    /** 2 hides call prices. */
    public static int getAppMode() {
        return appMode;
    }

    /** Image of a VIP rank: kind "img" (badge), "bg" (background) or "eff" (effect); "" for no rank. */
    public static String getRankResource(String vipRank, String kind) {
        // An empty rank or "0" means no rank and gives "" instead of a URL.
        if (TextUtils.isEmpty(vipRank) || "0".equals(vipRank)) {
            return "";
        }
        // Example: rank "3" with kind "bg" gives base + "/img/vip_3_bg.png".
        return ApiConfig.getBaseUrl() + "/img/vip_" + vipRank + "_" + kind + ".png";
    }

    public static String getRatingStarUrl(String ratingStar) {
        if (TextUtils.isEmpty(ratingStar)) {
            return "";
        }
        // A rating of "4" gives base + "/img/star_4.png".
        return ApiConfig.getBaseUrl() + "/img/star_" + ratingStar + ".png";
    }

    /** The badge of a user level, null for no level. */
    public static LoadUpdateBean.DataLevelRank.Data getLevelRank(int level) {
        if (level <= 0) {
            return null;
        }
        // Level 5 builds the Data from level_5.png and level_5_bg.png, in that order.
        String base = ApiConfig.getBaseUrl() + "/img/level_" + level;
        return new LoadUpdateBean.DataLevelRank.Data(base + ".png", base + "_bg.png");
    }

    /** The 11 saved beauty values; empty when none are saved. */
    public static ArrayList<Float> getBeautyList() {
        String json = (String) PrefsStore.get("beauty_list", "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken subclass keeps the Float element type, which would otherwise be lost to
        // erasure. Stored text that is not a JSON array of numbers makes Gson throw.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Float>>() { }.getType());
    }

    public static void saveBeautyList(ArrayList<Float> list) {
        PrefsStore.put("beauty_list", new Gson().toJson(list));
    }

    /** The recent gifts as JSON. */
    public static void saveGiftList(String json) {
        PrefsStore.put("gift_list", json);
    }

    public static String loadGiftList() {
        return (String) PrefsStore.get("gift_list", "");
    }

    /** A LINE link: the line: scheme or a page on line.me (an "online" page is none). */
    public static boolean isLineLink(String url) {
        return url.matches("line:.*|https?://([^/?#]*\\.)?line\\.me([/?#:].*)?");
    }

    /** The server's sensitive-word list ({"word":[...]}), null when none was received. */
    public static String getSensitiveWords() {
        return (String) PrefsStore.get("sensitive_words", null);
    }
}
