package io.rong.imkit;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud IMKit's RongIM on this device: keeps the user-info cache the chat views
 * read and the blacklist of users whose private messages the hub (RongIMClient) no longer delivers.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private final Map<String, UserInfo> userInfoCache = new ConcurrentHashMap<>();
    private final Set<String> blacklist = ConcurrentHashMap.newKeySet();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        // A cache miss gives null here; IMKit would ask its UserInfoProvider.
        return userInfoCache.get(userId);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        if (userId == null || userId.isEmpty()) {
            callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        blacklist.add(userId);
        // Succeeds at once on the caller's thread here; the SDK asks its server first.
        callback.onSuccess();
    }

    public boolean isInBlacklist(String userId) {
        return blacklist.contains(userId);
    }
}
