/*
 * Shows one photo post with its comment thread, reading the post, poster and gift data from the
 * launching Intent and building a list header with the picture, like count, gift icons and share
 * button. Comments are paged from the server through loadData, and each reply comes back to
 * onSuccess keyed by its request path. Liking, sending gifts, and adding or deleting comments
 * change local counters first and then replace the activity result with the same four extras
 * (isLike, numLikeTemp, numComment, gift_num) so the caller can sync its copy. A sent comment is
 * appended locally with sensitive words masked and is tracked in list_temp until the next page
 * load removes the local copies.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.base.BaseListActivity;
import com.telteto.vgame.bean.AddCommentTimeLineBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.CommontTimeLineBean;

import config.ApiConfig;
import common.AppUtils;
import session.UserSession;

import ui.person.CommentTimelineBinding;

import app.beauty.GiftDialog;
import app.beauty.LoginPromptDialog;

import fragment.CommentEditDialog;
import fragment.LikeListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.EllipsizeUtils;
import logging.Logger;

import utils.AssetReader;
import util.DateUtil;
import util.DialogShower;
import util.EventLogger;
import util.ImageLoader;
import util.RequestParams;
import util.VipBadgeHelper;

public class CommentTimeLineActivity extends BaseListActivity<CommontTimeLineBean.DataBean, CommentTimelineBinding> implements View.OnClickListener {

    /**
     * Page cursor sent with each list request; startLoad resets it to "0" and each non-empty list
     * reply replaces it with the page number the server returns.
     */
    private String strPage= "0";
    private String strUserId = "";
    private String strIdImg = "";
    private String strImg = "";
    private String strName = "";
    private String strTitle = "";
    private String strUserLogo = "";
    private String strMyLogo = "";
    /**
     * "0" means not liked; every other value, including null, is treated as liked by the header
     * and the heart toggle.
     */
    public String strIsLike = "";
    /**
     * Working like count; starts equal to strNumLike and is the only count changed by the heart
     * toggle and sent back in the result.
     */
    private String strNumLikeTemp = "";
    private String strNumLike = "";
    private String strGiftNumCopy = "";
    /**
     * Set when an add reply arrives, so the next non-empty list reply first drops the locally
     * appended comments.
     */
    private Boolean sendCommentSuccess = false;
    private String strNumComment = "";
    TextView tvNumComment;
    private String strIsVip;
    private String strVipRankImg;
    private String strGiftNum = "0";
    private String strGiftId;
    private String strGiftIcon;
    private String strGiftGold;
    private String strGiftName;
    /**
     * Masked copy of the comment being sent, held from the send click until the add reply uses it
     * to build the local row, then reset to "".
     */
    private String strCommentFilter = "";
    /**
     * Holds one entry per locally appended comment since the last list reply; only its size is
     * read.
     */
    List<String> list_temp = new ArrayList<>();
    private int countRemove = 0;



    /**
     * Filled once by loadSensitiveWords in initData and used by filterSensitiveWords for every
     * sent comment.
     */
    List<String> sensitiveWords = new ArrayList<>();

    @Override
    protected void beforeOncreate() {
        super.beforeOncreate();
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing it, so the
        // comment box stays visible above the keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
    }

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_comment_timeline;
    }

    @Override
    protected ViewBinding getListViewBindingLayout() {
        return binding;
    }

    @Override
    public CommentTimelineBinding getViewBinding() {
        return CommentTimelineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent startIntent = getIntent();
        // A missing extra makes getStringExtra return null, which replaces the "" default of that
        // field; the catch only logs exceptions thrown while reading.
        try {
            strUserId = startIntent.getStringExtra("user_id");
            strIdImg = startIntent.getStringExtra("id_img");
            strImg = startIntent.getStringExtra("img");
            strName = startIntent.getStringExtra("name");
            strTitle = startIntent.getStringExtra("title");
            strUserLogo = startIntent.getStringExtra("user_logo");
            strMyLogo = startIntent.getStringExtra("my_logo");
            strNumComment = startIntent.getStringExtra("numComment");
            strIsLike = startIntent.getStringExtra("isLike");
            strNumLike = startIntent.getStringExtra("numLike");
            strGiftId = startIntent.getStringExtra("gift_id");
            strGiftNum = startIntent.getStringExtra("gift_num");
            strGiftName = startIntent.getStringExtra("gift_name");
            strGiftIcon = startIntent.getStringExtra("gift_icon");
            strGiftGold = startIntent.getStringExtra("gift_gold");
            strIsVip = startIntent.getStringExtra("is_vip");
            strVipRankImg = startIntent.getStringExtra("vip_rank_image");

            Logger.log("strIdImg = "+strIdImg);
            Logger.log("gift_num = "+strGiftNum);


        } catch (Exception e) {
            e.printStackTrace();
        }


        loadSensitiveWords();
        // strNumLike keeps the launch value, and the header toggle then works on this copy.
        strNumLikeTemp = strNumLike;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.edtComment, InputMethodManager.SHOW_FORCED);

        binding.tvTitle.setText(getString(R.string.text_post) + " " + strName);

        ImageLoader.loadAvatar(mContext, strUserLogo, binding.imgAvatar);

        View headerView = View.inflate(this, R.layout.header_comment_timeline, null);
        ImageView picture = headerView.findViewById(R.id.pic);
        TextView tvLikes = headerView.findViewById(R.id.tvLike);
        TextView tvSign = headerView.findViewById(R.id.sign);
        ImageView imgHeart = headerView.findViewById(R.id.imgHeart);
        tvNumComment = headerView.findViewById(R.id.tvNumComment);
        ImageView imgShare = headerView.findViewById(R.id.imgShare);
        ImageView imgSendGift = headerView.findViewById(R.id.imgSendGift);
        ImageView  imgGift = headerView.findViewById(R.id.imgGift);
        TextView tvMyNumGift = headerView.findViewById(R.id.tvMyNumGift);

        tvMyNumGift.setText(strGiftNum);
        ImageLoader.loadBadge(this, strVipRankImg, binding.imgVipRank);
        VipBadgeHelper.setVipBadge(binding.imgVip, strIsVip);

        // Gift id and gift count are checked separately: an empty or "0" id hides both icons, and
        // then the count check alone decides imgGift, e.g. gift_id "0" with gift_num "3" hides
        // both and then shows imgGift again.
        if (TextUtils.equals("", strGiftId) || TextUtils.equals("0", strGiftId)) {
            imgGift.setVisibility(View.GONE);
            imgSendGift.setVisibility(View.GONE);
        } else {
            imgGift.setVisibility(View.VISIBLE);
            imgSendGift.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("", strGiftNum) || TextUtils.equals("0", strGiftNum)) {
            imgGift.setVisibility(View.GONE);
        } else {
            imgGift.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadGiftImage(this, strGiftIcon, imgSendGift);
        imgSendGift.setOnClickListener(v -> {
            GiftDialog giftDialog = new GiftDialog(CommentTimeLineActivity.this, strUserId, strIdImg, strGiftId, strGiftIcon,
                    strGiftGold, strName);
            // count is the number just sent and is added to the stored total; a stored total that
            // is not a number is dropped, e.g. "2" plus 3 gives "5", while "" plus 3 gives "3".
            giftDialog.setGiftSendListener(count -> {
                // A user who is not logged in gets the login prompt, and the counts and result
                // stay unchanged.
                if (!isLogin()) {
                    new LoginPromptDialog(mContext).show();
                    return;
                }
                int totalGiftNum = count;
                try {
                    totalGiftNum = Integer.parseInt(strGiftNum) + count;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                strGiftNum = totalGiftNum+"";
                strGiftNumCopy = totalGiftNum+"";
                tvMyNumGift.setText(totalGiftNum+"");

                // Each setResult call replaces the previous result, so every change rebuilds all
                // four extras from the current fields.
                Intent intent = new Intent();
                intent.putExtra("isLike", strIsLike);
                intent.putExtra("numLikeTemp", strNumLikeTemp);
                intent.putExtra("numComment", strNumComment);
                intent.putExtra("gift_num", strGiftNum);
                setResult(RESULT_OK, intent);
            });
            DialogShower.show(giftDialog);
        });

        tvNumComment.setText(strNumComment);

        tvLikes.setText(strNumLike);
        if (TextUtils.equals("", strTitle)) {
            tvSign.setVisibility(View.GONE);
        }
        EllipsizeUtils.setEllipsizeText(tvSign, strTitle.trim(), 3);
        ImageLoader.loadPhoto(mContext, strImg, picture);

        if (TextUtils.equals("0", strIsLike)) {
            imgHeart.setImageResource(R.mipmap.ic_heart);
        } else {
            imgHeart.setImageResource(R.mipmap.ic_heart_active);
        }

        tvLikes.setOnClickListener(v -> {
            LikeListDialog likeListDialog = LikeListDialog.newInstance(strIdImg, strNumLikeTemp);
            // The dialog reports a like count that is written straight into the header text.
            likeListDialog.setListener(count -> tvLikes.setText(count));
            likeListDialog.showNow(getSupportFragmentManager(), "TAG");
        });

        imgShare.setOnClickListener(v -> {
            // Shares the base API URL followed by "/" and the poster's user id as plain text.
            String strShareText = ApiConfig.getBaseUrl() +"/"+strUserId;
            String strAppShareTitle = "Share";

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, strShareText);

            startActivity(Intent.createChooser(share, strAppShareTitle));
        });


        imgHeart.setOnClickListener(v -> {
            // Toggles locally before the request is sent, e.g. strIsLike "0" with count "5"
            // becomes "1" and "6"; Integer.parseInt throws if strNumLikeTemp is not a number.
            if (TextUtils.equals("0", strIsLike)) {
                strIsLike = "1";
                imgHeart.setImageResource(R.mipmap.ic_heart_active);
                strNumLikeTemp = String.valueOf(Integer.parseInt(strNumLikeTemp) + 1);
            } else {
                strIsLike = "0";
                imgHeart.setImageResource(R.mipmap.ic_heart);
                strNumLikeTemp = String.valueOf(Integer.parseInt(strNumLikeTemp) - 1);
            }

            tvLikes.setText(strNumLikeTemp);
            Intent intent = new Intent();
            intent.putExtra("isLike", strIsLike);
            intent.putExtra("numLikeTemp", strNumLikeTemp);
            intent.putExtra("numComment", strNumComment);
            intent.putExtra("gift_num", strGiftNum);
            setResult(RESULT_OK, intent);


            HashMap<String, String> map = RequestParams.create();
            map.put("id_img", strIdImg);
            map.put("user_id_follow", strUserId);
            // Sends the new like state, not the old one; the reply has no case in onSuccess.
            map.put("is_like", strIsLike);
            mPresenter.loadNetData("/userinfo/PressLike", map, BaseBean.class);
        });


        // Removing first keeps a single header if initData runs again on this list.
        removeHeaderView();
        addHeaderView(headerView);

        binding.listView.startRefresh();

    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.imgBack.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.imgAvatar.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Requests page strPage of this post's comments; the reply is parsed as
        // CommontTimeLineBean and handled under the same path in onSuccess.
        HashMap<String, String> map = RequestParams.create();
        map.put("id_img", strIdImg);
        map.put("page", strPage);
        mPresenter.loadNetData("/Userinfo/imgList_Comment_List", map, CommontTimeLineBean.class);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == binding.imgBack.getId()) {
            finish();
        } else if (v.getId() == binding.btnSend.getId()) {
            // Text that is empty after trimming is rejected with a toast, and no request is sent.
            if (TextUtils.equals("", binding.edtComment.getText().toString().trim())) {
                toastShow(getString(R.string.text_not_null_comment));
                return;
            }
            // The count is raised before the server confirms and is corrected by the comment count
            // in the next list reply; parseInt throws on a non-numeric count.
            strNumComment = String.valueOf(Integer.parseInt(strNumComment) + 1);
            tvNumComment.setText(strNumComment);
            Intent intent = new Intent();
            intent.putExtra("isLike", strIsLike);
            intent.putExtra("numLikeTemp", strNumLikeTemp);
            intent.putExtra("numComment", strNumComment);
            intent.putExtra("gift_num", strGiftNum);
            setResult(RESULT_OK, intent);

            // The masked copy has to be taken here because the box is cleared below, before the
            // add reply arrives.
            strCommentFilter = filterSensitiveWords(binding.edtComment.getText().toString());

            HashMap<String, String> map = RequestParams.create();
            map.put("id_img", strIdImg);
            // The request carries the text exactly as typed, read before the box is cleared.
            map.put("comment", binding.edtComment.getText().toString());

            mPresenter.loadNetData("/Userinfo/imgList_Comment_Add", map, AddCommentTimeLineBean.class);
            binding.edtComment.setText("");

            EventLogger.logEvent("Timeline", "SendMsg Timeline");

        }else if (v.getId()==binding.imgAvatar.getId()){
            Intent intent = new Intent(this, ProfileDetailPagerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("uid", strUserId);
            startActivity(intent);
        }
    }

    @Override
    protected void bindItemData(BaseViewHolder holder, CommontTimeLineBean.DataBean bean) {
        ImageView icon = holder.getView(cn.nodemedia.R.id.icon);


        holder.setText(R.id.tvDate, bean.getDate());
        TextView tvName = holder.getView(R.id.name);
        TextView tvCmt = holder.getView(R.id.tvComment);

        tvName.setText(bean.getUser_name());
        LinearLayout mLiView = holder.getView(R.id.mLiView);

        // Long comments are cut to three lines and drawn in the gray2 colour.
        EllipsizeUtils.setEllipsizeTextWithColor(tvCmt, bean.getComment().trim(), 3, R.color.gray2);


        ImageLoader.loadAvatar(mContext, bean.getUser_logo(), icon);

        VipBadgeHelper.setVipBadge(holder.getView(R.id.img_vip), bean.getIs_vip());

        ImageView imgVipRank = holder.getView(R.id.img_vip_rank);
        // The rank badge image comes from AppUtils.getRankResource using the row's vip_rank and
        // "img".
        ImageLoader.loadBadge(mContext, AppUtils.getRankResource(bean.getVip_rank(), "img"), imgVipRank);

        tvName.setOnClickListener(v -> {
            // 获取当前的文本内容
            String currentText = binding.edtComment.getText().toString();
            // 在文本内容后添加 '@userName' 文字
            String updatedText = currentText + " @" + bean.getUser_name();
            // 设置更新后的文本内容
            binding.edtComment.setText(updatedText);
            // 设置光标移动到输入框的最后
            int length = binding.edtComment.getText().length();
            binding.edtComment.setSelection(length);
            binding.edtComment.requestFocus(); // 将焦点设置为输入框，以便用户能够继续输入
        });

        icon.setOnClickListener(v -> {
            Intent intent = new Intent(CommentTimeLineActivity.this, ProfileDetailPagerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("uid", bean.getUser_id());
            startActivity(intent);
        });

        // Opens the edit dialog with the post owner's id, the comment author's id, the text and
        // the comment id.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommentEditDialog dialog = new CommentEditDialog();
                Bundle bundle = new Bundle();
                bundle.putString("user_id_post", strUserId);
                bundle.putString("user_id_comment", bean.getUser_id());
                bundle.putString("comment", bean.getComment());
                bundle.putString("id_img_comment", bean.getId_img_comment());
                dialog.setArguments(bundle);
                dialog.showNow(getSupportFragmentManager(), "TAG");
                // The listener is attached after showNow, but its callbacks only run on user
                // action in the dialog.
                dialog.setCommentEditListener(new CommentEditDialog.CommentEditListener() {
                    @Override
                    public void onCommentEdited(String newComment) {
                        // The row is updated from the edited bean before the request is sent; the
                        // request carries the session uid.
                        bean.setComment(newComment);
                        mAdapter.notifyItemChanged(holder.getAdapterPosition());
                        dialog.dismiss();
                        HashMap<String, String> map = RequestParams.create();
                        map.put("user_uid", UserSession.getUid());
                        map.put("id_img_comment", bean.getId_img_comment());
                        map.put("comment", newComment);
                        mPresenter.loadNetData("/Userinfo/imgList_Comment_Edit", map, BaseBean.class);

                    }

                    @Override
                    public void onCommentDeleted(String idImgComment) {
                        // Lowers the header count and rebuilds the result before the row is
                        // removed; parseInt throws on a non-numeric count.
                        strNumComment = String.valueOf(Integer.parseInt(strNumComment) - 1);
                        tvNumComment.setText(strNumComment);
                        setResult(RESULT_OK, new Intent().putExtra("isLike", strIsLike).putExtra("numLikeTemp", strNumLikeTemp)
                                .putExtra("numComment", strNumComment).putExtra("gift_num", strGiftNum));
                        // the adapter position includes the header view
                        mAdapter.remove(holder.getAdapterPosition() - 1);
                        HashMap<String, String> map = RequestParams.create();
                        // user_id_owner is added only when the signed-in user owns the post.
                        if (strUserId.equals(UserSession.getUserId())) {
                            map.put("user_id_owner", strUserId);
                        }
                        map.put("id_img_comment", idImgComment);
                        mPresenter.loadNetData("/Userinfo/imgList_Comment_Delete", map, BaseBean.class);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void onItemClick(View view, int position, CommontTimeLineBean.DataBean bean) {

    }

    @Override
    protected void startLoad() {
        // Refresh path: the page goes back to "0" and the list is emptied before the first page is
        // requested, so locally appended comments are dropped too.
        strPage = "0";
        mList.clear();
        loadData();
    }

    @Override
    public <B> void onSuccess(String mark, B object) {
        // Only the list and add replies are handled; the like, edit and delete replies fall
        // through with no action.
        switch (mark) {
            case "/Userinfo/imgList_Comment_List":
                CommontTimeLineBean timeLineBean = (CommontTimeLineBean) object;
                Logger.log("timeLineBean " + mList.size());
                Logger.log("CommentNum " + timeLineBean.getCommentNum());
                // The server's comment count overwrites the local one, which corrects earlier
                // increments and decrements.
                strNumComment = timeLineBean.getCommentNum();
                tvNumComment.setText(strNumComment);

                try {
                    // The gift count comes from the first gift_data entry; if that entry is
                    // missing, the exception is logged and the previous count is kept.
                    strGiftNum = timeLineBean.getGift_data().get(0).getGift_num();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.putExtra("isLike", strIsLike);
                intent.putExtra("numLikeTemp", strNumLikeTemp);
                intent.putExtra("numComment", strNumComment);
                intent.putExtra("gift_num", strGiftNum);
                setResult(RESULT_OK, intent);

                // isNull "0" means the page has data; for any other value the list and page stay
                // as they are, but finishLoad still runs.
                if (TextUtils.equals(timeLineBean.getIsNull(), "0")) {

                    // drop the locally added comments now that the server list contains them
                    if (sendCommentSuccess) {
                        sendCommentSuccess = false;
                        Logger.log("list_temp " + list_temp.size());
                        // The loop runs once per local comment and removes the last row while the
                        // list is larger than list_temp, e.g. 12 rows with 2 local ones removes
                        // indexes 11 and 10 and leaves 10; after a refresh the list is already
                        // empty, so nothing is removed.
                        for (int i = 0; i < list_temp.size(); i++) {
                            if(mList.size() > list_temp.size()) {
                                removeItem(mList.size() - 1);
                            }
                        }
                        list_temp.clear();
                    }
                    mList.addAll(timeLineBean.getData());

                    // The server's page number is sent with the next loadData call.
                    strPage = String.valueOf(timeLineBean.getPage());
                    mAdapter.notifyDataSetChanged();
                }
                binding.listView.finishLoad();

                break;
            case "/Userinfo/imgList_Comment_Add":
                AddCommentTimeLineBean addCommentTimeLineBean = (AddCommentTimeLineBean) object;
                Logger.log("id_img_comment : " + addCommentTimeLineBean.getId_img_comment());

                // Marks that local rows now exist for the next list reply to remove.
                sendCommentSuccess = true;

                // The local row uses the session user's id, name and logo, the masked text and the
                // current date until the server list replaces it.
                CommontTimeLineBean.DataBean dataBean = new CommontTimeLineBean.DataBean();
                dataBean.setId_img_comment(addCommentTimeLineBean.getId_img_comment());
                dataBean.setUser_id(UserSession.getUserId());
                dataBean.setUser_name(UserSession.getUserName());
                dataBean.setUser_logo(UserSession.getUserLogo());
                dataBean.setComment(strCommentFilter);
                dataBean.setDate(DateUtil.now());
                mList.add(dataBean);

                list_temp.add(strCommentFilter);

                mAdapter.notifyDataSetChanged();

                // Adapter positions count the header, so mList.size() is the position of the new
                // last row, e.g. 5 comments put the new one at position 5.
                binding.listView.getRecyclerView().scrollToPosition(mList.size());
                strCommentFilter = "";


                hideKeyboard(binding.edtComment);

                // The push request is sent only when the reply has a non-empty order_notification,
                // and it goes through loadNetData2.
                if (!TextUtils.equals(addCommentTimeLineBean.getOrder_notification(), "")) {
                    HashMap<String, String> map = RequestParams.create();
                    map.put("order_notification", addCommentTimeLineBean.getOrder_notification());
                    mPresenter.loadNetData2("/Userinfo/TimeLine_SendPush", map);
                }


                break;
        }
    }


    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * Removes from the backing list only, without notifying the adapter; an out-of-range index is
     * logged and ignored, and the caller refreshes the adapter later.
     */
    public void removeItem(int position) {
        try {
            mList.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadSensitiveWords() {
        String json;

        // Words from AppUtils are used when that string is non-null and non-empty; otherwise the
        // bundled sensitiveword.json asset is read.
        if (AppUtils.getSensitiveWords() != null && !TextUtils.equals("",AppUtils.getSensitiveWords())) {
            json = AppUtils.getSensitiveWords();
        } else {
            json = AssetReader.readAsset("sensitiveword.json");
        }

        try {
            // Expects a JSON object with a "word" array of strings; a parse error is logged and
            // keeps only the words added before it.
            JSONObject obj = new JSONObject(json);
            JSONArray array = obj.getJSONArray("word");
            for (int i = 0; i < array.length(); i++) {
                String word = array.getString(i);
                sensitiveWords.add(word);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each word is put into the pattern as is, so it is matched as a regular expression, e.g.
     * "bad" turns "BAD day" into "*** day".
     */
    public String filterSensitiveWords(String message) {
        for (String word : sensitiveWords) {
            // (?i): case-insensitive match, each word is replaced by asterisks of the same length
            message = message.replaceAll("(?i)" + word, new String(new char[word.length()]).replace('\0', '*'));
        }
        return message;
    }
}
