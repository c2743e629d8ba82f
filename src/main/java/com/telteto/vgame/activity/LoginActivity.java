/*
 * Builds a list of four sign-in methods in a fixed order and marks the one whose id equals the
 * stored LAST_METHOD value. A tap signs in through SignInClient, then sends the account's method,
 * openid and name to LOGIN through the presenter, whose answer arrives in onSuccess or onFailed.
 * On success the returned data becomes the UserSession, its login_type becomes the new
 * LAST_METHOD, and MainActivity replaces this screen.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;

import app.login.LoginAdapter;
import model.LoginItem;
import session.UserSession;
import signin.SignInClient;
import store.PrefsStore;

/**
 * Lists the sign-in methods; a method signs in through its service, the backend answers the session,
 * which is stored before the main screen opens. The method used last is marked.
 */
public class LoginActivity extends AppCompatActivity implements BaseView, LoginAdapter.ItemClickListener {
    static final String LOGIN = "/Login/login";
    static final String LAST_METHOD = "last_login_method";
    final ArrayList<LoginItem> methods = new ArrayList<>();
    private final BasePresenter presenter = new BasePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // With no stored value the default is the empty string, which matches no method id, so on
        // first launch no row is marked.
        String last = (String) PrefsStore.get(LAST_METHOD, "");
        addMethod("facebook", R.drawable.ic_login_facebook, last);
        addMethod("google", R.drawable.ic_login_google, last);
        addMethod("line", R.drawable.ic_login_line, last);
        addMethod("camera", R.drawable.ic_login_camera, last);
        LoginAdapter adapter = new LoginAdapter(methods, this);
        adapter.setListener(this);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        presenter.attachView(this);
    }

    private void addMethod(String id, int imageRes, String last) {
        // The id fills the item's first two fields. The last flag is true only on an exact,
        // case-sensitive match: a stored "google" marks just the second row.
        methods.add(new LoginItem(id, id, "", "", "", imageRes, id.equals(last)));
    }

    @Override
    public void onItemClicked(View view, int position) {
        // position indexes methods directly, so the adapter's rows must stay in the same order as
        // the list.
        SignInClient.Account account = SignInClient.signIn(this, methods.get(position).getId());
        HashMap<String, String> params = new HashMap<>();
        params.put("login_type", account.method);
        params.put("openid", account.openid);
        params.put("name", account.name);
        presenter.loadNetData(LOGIN, params, LoginBean.class, true);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        LoginBean login = (LoginBean) bean;
        UserSession.signIn(login.getData());
        // The method remembered for next time comes from the backend's answer, not from the tapped
        // row.
        PrefsStore.put(LAST_METHOD, login.getData().get("login_type"));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes sign-in from the back stack, so Back from the main screen does not
        // come back here.
        finish();
    }

    @Override
    public <B> void onFailed(String url, String msg, B bean) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // This pairs with attachView in onCreate, so the presenter is bound only while the
        // activity lives.
        presenter.detachView();
        super.onDestroy();
    }
}
