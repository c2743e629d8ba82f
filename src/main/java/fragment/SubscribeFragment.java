/*
 * Gives UserListFragment the subscribers path. Loading and showing the list are inherited.
 */
package fragment;

/**
 * The concern list's first tab: the users who follow (subscribe to) the signed-in user.
 */
public class SubscribeFragment extends UserListFragment {
    @Override
    protected String path() {
        return "/Userinfo/subscribeList";
    }
}
