/*
 * Reuses UserListFragment unchanged and only points it at the follow-list path.
 */
package fragment;

/**
 * The concern list's second tab: the users the signed-in user follows.
 */
public class FollowFragment extends UserListFragment {
    @Override
    protected String path() {
        return "/Userinfo/followList";
    }
}
