package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.live.callgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {
    @Test
    public void confirmReachesTheListenerAndCloses() {
        UserSession.signIn(Map.of("user_id", "1001", "token", "token-1001"));
        List<String> heard = new ArrayList<>();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewDialog dialog = WebViewDialog.newInstance("Rules", "http://localhost:8080/web/rules", new WebViewDialog.DialogListener() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "rules");
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = dialog.requireDialog().findViewById(R.id.webView);
        assertEquals("http://localhost:8080/web/rules?user_id=1001&token=token-1001", shadowOf(webView).getLastLoadedUrl());
        dialog.requireDialog().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm"), heard);
        assertFalse(dialog.isAdded());
    }
}
