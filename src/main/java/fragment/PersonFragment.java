package fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.live.callgo.R;
import com.telteto.vgame.activity.ConcernListActivity;
import com.telteto.vgame.activity.OpenWebActivity;
import com.telteto.vgame.adapter.RankTopUpAdapter;
import com.telteto.vgame.adapter.RankingSpecialAdapter;
import com.telteto.vgame.adapter.SetPhotoAdapter;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GiftBean;
import com.telteto.vgame.bean.MoneyData;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.bean.RankTopUpBean;
import com.telteto.vgame.inapp.TopUpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.beauty.CouponSheetDialog;
import app.beauty.EditUserInfoDialog;
import app.beauty.UserInfoDialog;
import app.beauty.WebViewDialog;
import app.live.gift.GiftCouponAdapter;
import app.live.gift.GiftListAdapter;
import config.ApiConfig;
import ui.person.DialogMeListBinding;
import ui.person.FragmentPersonBinding;
import util.DateUtil;
import util.DialogShower;
import util.ImageLoader;
import util.RequestParams;
import util.VipBadgeHelper;

/**
 * The "me" page of MainActivity: the signed-in user's card, counts and balance from the backend
 * (reloaded by a pull), and the rows that open the concern list, the edit dialog, the black list
 * sheet, the user card and the me page's lists.
 */
public class PersonFragment extends MvpFragment<FragmentPersonBinding> implements View.OnClickListener {
    static final String DETAIL = "/Userinfo/getUserDetailinfo";
    static final String MONEY = "/Userinfo/Money";
    static final String VIP_RANKS = "/Userinfo/vipRankList";
    static final String RANKING = "/Userinfo/rankingList";
    static final String TIME_LIST = "/Userinfo/timeList";
    static final String COUPON_LIST = "/Userinfo/couponList";
    static final String BUY = "/Userinfo/buyItem";
    static final String DELETE_PHOTO = "/Userinfo/delAlbum";

    private AuthDetailBean.DataBean detail;
    private BottomSheetDialog listDialog;
    private SetPhotoAdapter photoAdapter;
    private int deletingPhoto = -1;

    @Override
    public FragmentPersonBinding getViewBinding() {
        return FragmentPersonBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> startLoad());
        View[] rows = {binding.layoutFollower, binding.layoutFollow, binding.concernList, binding.edit,
                binding.black_list, binding.icon, binding.btnVip, binding.ranking, binding.time,
                binding.coupon, binding.FlPic, binding.btnShop, binding.gameCenter, binding.rules};
        for (View row : rows) {
            row.setOnClickListener(this);
        }
    }

    @Override
    protected void startLoad() {
        mPresenter.loadNetData(DETAIL, RequestParams.create(), AuthDetailBean.class, false);
        mPresenter.loadNetData(MONEY, RequestParams.create(), MoneyData.class, false);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.layoutFollower || v == binding.concernList) {
            startActivity(new Intent(mContext, ConcernListActivity.class).putExtra("page", 0));
        } else if (v == binding.layoutFollow) {
            startActivity(new Intent(mContext, ConcernListActivity.class).putExtra("page", 1));
        } else if (v == binding.edit) {
            EditUserInfoDialog dialog = new EditUserInfoDialog(mContext, R.style.Theme_MaterialComponents_Light_Dialog);
            if (detail != null && !TextUtils.isEmpty(detail.getUser_birthday())) {
                dialog.setBirthYear(String.valueOf(DateUtil.getAge(detail.getUser_birthday())));
            }
            dialog.setListener(year -> startLoad());
            DialogShower.show(dialog);
        } else if (v == binding.black_list) {
            new CouponSheetDialog().show(getChildFragmentManager(), "BlackList");
        } else if (v == binding.icon) {
            if (detail != null) {
                DialogShower.show(new UserInfoDialog(mContext, detail));
            }
        } else if (v == binding.btnShop) {
            startActivity(new Intent(mContext, TopUpActivity.class));
        } else if (v == binding.gameCenter) {
            startActivity(new Intent(mContext, OpenWebActivity.class).putExtra("type", "game_center")
                    .putExtra("link", ApiConfig.getBaseUrl() + "/web/game_center")
                    .putExtra("title", getString(R.string.me_game_center)));
        } else if (v == binding.rules) {
            WebViewDialog.newInstance(getString(R.string.me_rules), ApiConfig.getBaseUrl() + "/web/rules",
                    new WebViewDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(getChildFragmentManager(), "rules");
        } else if (v == binding.btnVip) {
            mPresenter.loadNetData(VIP_RANKS, RequestParams.create(), RankTopUpBean.class, true);
        } else if (v == binding.ranking) {
            mPresenter.loadNetData(RANKING, RequestParams.create(), RankSpecialBean.class, true);
        } else if (v == binding.time) {
            mPresenter.loadNetData(TIME_LIST, RequestParams.create(), GiftBean.class, true);
        } else if (v == binding.coupon) {
            mPresenter.loadNetData(COUPON_LIST, RequestParams.create(), GiftBean.class, true);
        } else if (v == binding.FlPic) {
            if (detail != null && detail.getAlbum_list() != null) {
                photoAdapter = new SetPhotoAdapter(R.layout.item_set_photo, new ArrayList<>(detail.getAlbum_list()));
                photoAdapter.setListener((position, key) -> {
                    HashMap<String, String> params = RequestParams.create();
                    params.put("keys", key);
                    deletingPhoto = position;
                    mPresenter.loadNetData(DELETE_PHOTO, params, BaseBean.class, true);
                });
                showList(getString(R.string.me_album), photoAdapter, new GridLayoutManager(mContext, 3));
            }
        }
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        if (binding == null) {
            return;
        }
        if (DETAIL.equals(url)) {
            binding.smartRefreshLayout.finishRefresh(0);
            showDetail(((AuthDetailBean) bean).getData());
        } else if (MONEY.equals(url)) {
            MoneyData money = (MoneyData) bean;
            binding.money.setText(money.getBalance());
            binding.tvTime.setText(money.getTime());
            binding.totalCoupon.setText(money.getCoupon());
        } else if (VIP_RANKS.equals(url)) {
            showList(getString(R.string.me_vip), new RankTopUpAdapter(R.layout.item_rank_top_up,
                    new ArrayList<>(((RankTopUpBean) bean).getData())), new LinearLayoutManager(mContext));
        } else if (RANKING.equals(url)) {
            showList(getString(R.string.me_ranking), new RankingSpecialAdapter(R.layout.item_ranking_special,
                    new ArrayList<>(((RankSpecialBean) bean).getData()), "10"), new LinearLayoutManager(mContext));
        } else if (TIME_LIST.equals(url)) {
            List<GiftBean.DataBean> items = ((GiftBean) bean).getData();
            GiftListAdapter adapter = new GiftListAdapter(items, mContext);
            adapter.setOnBuyListener((view, position) -> buy(items.get(position)));
            showList(getString(R.string.me_time), adapter, new LinearLayoutManager(mContext));
        } else if (COUPON_LIST.equals(url)) {
            List<GiftBean.DataBean> items = ((GiftBean) bean).getData();
            GiftCouponAdapter adapter = new GiftCouponAdapter(items, mContext, false);
            adapter.setListener((view, position) -> buy(items.get(position)));
            showList(getString(R.string.me_coupon), adapter, new LinearLayoutManager(mContext));
        } else if (BUY.equals(url)) {
            Toast.makeText(mContext, ((BaseBean) bean).getCode(), Toast.LENGTH_SHORT).show();
            mPresenter.loadNetData(MONEY, RequestParams.create(), MoneyData.class, false);
        } else if (DELETE_PHOTO.equals(url)) {
            if (photoAdapter != null && deletingPhoto >= 0 && deletingPhoto < photoAdapter.getData().size()) {
                photoAdapter.remove(deletingPhoto);
            }
            deletingPhoto = -1;
            mPresenter.loadNetData(DETAIL, RequestParams.create(), AuthDetailBean.class, false);
        }
    }

    @Override
    public <B> void onFailed(String url, String msg, B bean) {
        if (binding == null) {
            return;
        }
        if (DETAIL.equals(url)) {
            binding.smartRefreshLayout.finishRefresh(0);
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    private void showDetail(AuthDetailBean.DataBean data) {
        detail = data;
        binding.name.setText(data.getUser_name());
        binding.uid.setText("ID : " + data.getUser_id());
        binding.describe.setText(data.getUser_describe());
        binding.fans.setText(data.getFans_num());
        binding.follow.setText(data.getFollow_num());
        ImageLoader.loadAvatar(mContext, data.getUser_logo(), binding.icon);
        VipBadgeHelper.setVipBadge(binding.imgVip, data.getIs_vip());
        binding.layoutLevelRank1.levelText.setText("Lv" + data.getUser_level());
        binding.layoutLevelRank2.levelText.setText("VIP " + data.getVip_rank());
        binding.layoutLevelRank2.levelLayout.setVisibility("1".equals(data.getIs_vip()) ? View.VISIBLE : View.GONE);
    }

    private void buy(GiftBean.DataBean item) {
        HashMap<String, String> params = RequestParams.create();
        params.put("id", item.getId());
        mPresenter.loadNetData(BUY, params, BaseBean.class, true);
    }

    /** Shows one of the me page's lists in a bottom sheet, replacing the one shown before. */
    private void showList(String title, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        if (listDialog != null) {
            listDialog.dismiss();
        }
        DialogMeListBinding list = DialogMeListBinding.inflate(getLayoutInflater());
        list.tvListTitle.setText(title);
        list.recyclerView.setLayoutManager(layoutManager);
        list.recyclerView.setAdapter(adapter);
        listDialog = new BottomSheetDialog(mContext);
        listDialog.setContentView(list.getRoot());
        DialogShower.show(listDialog);
    }
}
