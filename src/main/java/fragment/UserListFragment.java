/*
 * Shared base for user lists that differ only in their backend path. initData attaches the adapter
 * to the recycler view. startLoad asks for path() with the default parameters. onSuccess replaces
 * the adapter's rows and shows the empty note when there are none. Subclasses supply only path().
 */
package fragment;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.live.callgo.R;
import com.telteto.vgame.adapter.UserListAdapter;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.UserListBean;

import java.util.ArrayList;

import ui.person.FragmentMeListBinding;
import util.RequestParams;

/**
 * A list of users that the backend answers at one path for the signed-in user (fans, follows,
 * black list), with a note when it is empty.
 */
public abstract class UserListFragment extends MvpFragment<FragmentMeListBinding> {
    /**
     * Created with the fragment, not the view, so it keeps its rows when the view is rebuilt.
     * initData attaches it to each new recycler view.
     */
    protected final UserListAdapter adapter = new UserListAdapter(R.layout.item_me_user, new ArrayList<>());

    /** The backend path of this list. */
    protected abstract String path();

    @Override
    public FragmentMeListBinding getViewBinding() {
        return FragmentMeListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void startLoad() {
        // path() is called on every load, so a subclass decides the list each time.
        mPresenter.loadNetData(path(), RequestParams.create(), UserListBean.class, false);
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        // Rows are replaced in place in the adapter's own list. The empty note follows the new
        // size: an empty answer shows it, and any row hides it.
        adapter.getData().clear();
        adapter.getData().addAll(((UserListBean) bean).getData());
        adapter.notifyDataSetChanged();
        binding.tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public <B> void onFailed(String url, String msg, B bean) {
        // Every failure shows a toast, and the rows already shown stay unchanged.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
