/*
 * Shows who liked one post and reports that post's like count. onCreateView builds the list and
 * sets the title from the "numLike" argument. It then attaches the dialog to its own presenter and
 * asks for the likers of "id_img". onSuccess replaces the list, sets the title to the answer's
 * count and passes that count to the listener. onFailed only shows a toast. The presenter is
 * detached in onDestroyView, so every onCreateView attaches it again and sends a fresh request.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.LikeListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.ImageLoader;
import util.RequestParams;

/**
 * The users who liked a timeline post, from /Userinfo/imgList_Like_List. The listener hears the
 * post's like count as the backend gives it.
 */
public class LikeListDialog extends DialogFragment implements BaseView {
    public interface LikeCountListener {
        void onLikeCount(String count);
    }

    /**
     * Attached in onCreateView and detached in onDestroyView, so it is tied to the dialog's view
     * and not to the fragment object.
     */
    private final BasePresenter presenter = new BasePresenter();
    /**
     * The adapter's backing list, shared by reference: onSuccess changes this list in place and
     * then notifies the adapter, without building a new one.
     */
    private final List<LikeListBean.DataBean> likers = new ArrayList<>();
    private BaseQuickAdapter<LikeListBean.DataBean, BaseViewHolder> adapter;
    private LikeCountListener listener;
    private TextView tvTitle;

    /**
     * onCreateView reads both keys with requireArguments(), which throws if no arguments were set,
     * so the dialog must be built here and not with a bare constructor.
     */
    public static LikeListDialog newInstance(String idImg, String numLike) {
        LikeListDialog dialog = new LikeListDialog();
        Bundle args = new Bundle();
        args.putString("id_img", idImg);
        args.putString("numLike", numLike);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Optional: onSuccess checks it for null, so a dialog with no listener only updates its own
     * title.
     */
    public void setListener(LikeCountListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_like_list, container, false);
        tvTitle = view.findViewById(R.id.tvLikeTitle);
        // Until the answer comes, the title shows the count the caller passed in, which can be out
        // of date.
        tvTitle.setText(getString(R.string.text_comment_likes, requireArguments().getString("numLike")));
        adapter = new BaseQuickAdapter<LikeListBean.DataBean, BaseViewHolder>(R.layout.item_like_list, likers) {
            @Override
            protected void convert(BaseViewHolder helper, LikeListBean.DataBean item) {
                helper.setText(R.id.tvLikeName, item.getUser_name());
                ImageView avatar = helper.getView(R.id.imgLikeAvatar);
                ImageLoader.loadAvatar(mContext, item.getUser_logo(), avatar);
            }
        };
        RecyclerView rvLikes = view.findViewById(R.id.rvLikes);
        rvLikes.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvLikes.setAdapter(adapter);

        // The view is attached before the request is sent, so the presenter already has this
        // dialog when the answer arrives.
        presenter.attachView(this);
        HashMap<String, String> map = RequestParams.create();
        map.put("id_img", requireArguments().getString("id_img"));
        presenter.loadNetData("/Userinfo/imgList_Like_List", map, LikeListBean.class);
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        LikeListBean answer = (LikeListBean) bean;
        // Clear and then add, so a repeated answer replaces the rows instead of adding them twice.
        likers.clear();
        likers.addAll(answer.getData());
        adapter.notifyDataSetChanged();
        // The backend's count replaces the one passed in, and the listener receives the same value
        // so the caller can correct its own display.
        tvTitle.setText(getString(R.string.text_comment_likes, answer.getNumLike()));
        if (listener != null) {
            listener.onLikeCount(answer.getNumLike());
        }
    }

    @Override
    public <B> void onFailed(String url, String msg, B bean) {
        // getContext() is null once the fragment has left its activity. A late failure, or one
        // with no message, shows no toast.
        if (getContext() != null && msg != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
