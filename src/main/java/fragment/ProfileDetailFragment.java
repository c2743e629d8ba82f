/*
 * Shows one user's profile, identified by the "uid" argument. startLoad fetches the detail. Every
 * other successful answer, from follow or unfollow, triggers that fetch again, so counts and the
 * follow label always come from the server. The loaded detail is kept in a field: the follow and
 * card buttons ignore taps until it exists, and banner taps use it to open a photo's post. The
 * call button needs only the uid.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.live.callgo.R;
import com.telteto.vgame.activity.CommentTimeLineActivity;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.beauty.UserInfoDialog;
import app.live.gift.ImageBannerAdapter;
import common.AppUtils;
import service.CallService;
import session.UserSession;
import ui.home.FragmentProfileDetailBinding;
import util.ImageLoader;
import util.RequestParams;

/**
 * One user's page of ProfileDetailPagerActivity, from /Userinfo/getUserDetailinfo: album photos,
 * name, fans, follow or unfollow, and the full card (UserInfoDialog); a photo opens its comments;
 * the call button calls the user (CallService).
 */
public class ProfileDetailFragment extends MvpFragment<FragmentProfileDetailBinding> {
    /**
     * onSuccess treats any url other than DETAIL as a finished follow change, so these paths must
     * stay distinct.
     */
    public static final String DETAIL = "/Userinfo/getUserDetailinfo";
    public static final String FOLLOW = "/Userinfo/setFollow";
    public static final String UNFOLLOW = "/Userinfo/unFollow";
    /**
     * Read from the arguments in initData and used for the detail request, follow and unfollow,
     * and the call. It must be set through newInstance, because requireArguments throws otherwise.
     */
    private String uid;
    private AuthDetailBean.DataBean detail;

    public static ProfileDetailFragment newInstance(String uid) {
        ProfileDetailFragment fragment = new ProfileDetailFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentProfileDetailBinding getViewBinding() {
        return FragmentProfileDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        uid = requireArguments().getString("uid");
        binding.tvFollow.setOnClickListener(v -> {
            if (detail != null) {
                // Chooses from the state last loaded: "1" sends UNFOLLOW and any other value sends
                // FOLLOW. Two taps before the reload send the same request twice.
                String path = "1".equals(detail.getIsfollow()) ? UNFOLLOW : FOLLOW;
                mPresenter.loadNetData(path, RequestParams.build(uid), BaseBean.class);
            }
        });
        binding.btnUserInfo.setOnClickListener(v -> {
            if (detail != null) {
                new UserInfoDialog(mContext, detail).show();
            }
        });
        // Unlike the other buttons, the call does not wait for detail, because it only needs uid.
        binding.btnCall.setOnClickListener(v -> CallService.Companion.getInstance().startOutgoingCall(uid));
    }

    @Override
    protected void startLoad() {
        mPresenter.loadNetData(DETAIL, RequestParams.build(uid), AuthDetailBean.class);
    }

    @Override
    public <T> void onSuccess(String url, T bean) {
        if (!DETAIL.equals(url)) {
            // followed or unfollowed: the detail brings the new state and counts
            startLoad();
            return;
        }
        // Replaced on every load, so the follow label and counts below always match the newest
        // answer.
        detail = ((AuthDetailBean) bean).getData();
        binding.tvUserName.setText(detail.getUser_name());
        binding.tvUserId.setText("ID: " + detail.getUser_id());
        binding.tvDescribe.setText(detail.getUser_describe());
        binding.tvFans.setText(getString(R.string.text_profile_fans, detail.getFans_num(), detail.getFollow_num()));
        binding.tvFollow.setText("1".equals(detail.getIsfollow()) ? R.string.text_profile_followed : R.string.text_profile_follow);
        ImageLoader.loadAvatar(mContext, detail.getUser_logo(), binding.imgAvatar);
        // URLs are added in album order, so a banner position is also the index into
        // getAlbum_list() that openPost uses. A null album gives an empty banner with nothing to
        // tap.
        List<String> photos = new ArrayList<>();
        if (detail.getAlbum_list() != null) {
            for (AuthDetailBean.DataBean.AlbumListBean photo : detail.getAlbum_list()) {
                photos.add(photo.getImg());
            }
        }
        binding.banner.setAdapter(new ImageBannerAdapter(mContext, photos));
        // The lambda reads the detail field when the tap happens, not the value it had when the
        // listener was set.
        binding.banner.setOnBannerListener((photo, position) -> openPost(detail.getAlbum_list().get(position)));
    }

    /** A photo is a timeline post: its comments open on CommentTimeLineActivity. */
    private void openPost(AuthDetailBean.DataBean.AlbumListBean photo) {
        // Combines the owner's fields from detail with the photo's own counts and gift, and takes
        // my_logo from the session rather than from the owner.
        startActivity(new Intent(mContext, CommentTimeLineActivity.class)
                .putExtra("user_id", detail.getUser_id()).putExtra("id_img", photo.getKeys())
                .putExtra("img", photo.getImg()).putExtra("name", detail.getUser_name())
                .putExtra("title", detail.getUser_describe()).putExtra("user_logo", detail.getUser_logo())
                .putExtra("my_logo", UserSession.getUserLogo()).putExtra("numComment", photo.getNum_comment())
                .putExtra("isLike", photo.getIs_like()).putExtra("numLike", photo.getNum_like())
                .putExtra("gift_id", photo.getGift_id()).putExtra("gift_num", photo.getGift_num())
                .putExtra("gift_name", photo.getGift_name()).putExtra("gift_icon", photo.getGift_icon())
                .putExtra("gift_gold", photo.getGift_gold()).putExtra("is_vip", detail.getIs_vip())
                .putExtra("vip_rank_image", AppUtils.getRankResource(detail.getVip_rank(), "img")));
    }

    @Override
    public <T> void onFailed(String url, String msg, T bean) {
        // Failures with an empty or null message show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
