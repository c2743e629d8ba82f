/*
 * Tests PersonFragment, the me page at index 1 of MainActivity's pager, against a stub backend
 * under Robolectric. openMePage signs in a seeded user, or signs up a new one through
 * LoginActivity's first sign-in method, and waits until the user's card has loaded. Tests then
 * click rows and check which screen starts, which dialog or sheet shows, or what the backend holds
 * after a buy, an edit or a delete. settle polls a condition while draining the main looper and
 * fails after 10 seconds. texts flattens a view tree's text so tests can search it.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.live.callgo.R;
import com.telteto.vgame.activity.ConcernListActivity;
import com.telteto.vgame.activity.LoginActivity;
import com.telteto.vgame.activity.MainActivity;
import com.telteto.vgame.activity.OpenGameActivity;
import com.telteto.vgame.activity.OpenWebActivity;
import com.telteto.vgame.adapter.RankTopUpAdapter;
import com.telteto.vgame.adapter.RankingSpecialAdapter;
import com.telteto.vgame.adapter.SetPhotoAdapter;
import com.telteto.vgame.inapp.TopUpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.beauty.CouponSheetDialog;
import app.beauty.EditUserInfoDialog;
import app.beauty.MissionRewardDialog;
import app.beauty.UserInfoDialog;
import app.beauty.WebViewDialog;
import app.live.gift.GiftCouponAdapter;
import app.live.gift.GiftListAdapter;
import backend.StubBackend;
import config.ApiConfig;
import session.UserSession;
import ui.person.FragmentPersonBinding;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {
    private StubBackend backend;

    @After
    public void tearDown() {
        // The backend is created in openMePage, which every test calls, and is stopped here.
        backend.stop();
    }

    /**
     * Idles the main looper before each check, so a condition met by already-posted work returns
     * without sleeping. After 10 seconds it throws instead of returning, unlike a plain wait.
     */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Signs in as a seeded user (null: as a new user, on the sign-in screen), opens MainActivity on its me page and waits for the user's card. */
    private PersonFragment openMePage(String userId) throws InterruptedException {
        // Resets Glide's shared instance before each page is built, so image loading does not
        // carry over from a previous test.
        Glide.tearDown();
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        if (userId != null) {
            UserSession.signIn(Map.of("user_id", userId, "token", "token-" + userId));
        } else {
            RecyclerView methods = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.recyclerView);
            // Measuring and laying out the list gives it child rows; without this getChildAt(0)
            // would be null.
            methods.measure(0, 0);
            methods.layout(0, 0, 1080, 1920);
            methods.getChildAt(0).performClick();
            settle(UserSession::isSignedIn);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        PersonFragment[] page = new PersonFragment[1];
        settle(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonFragment && f.getView() != null) page[0] = (PersonFragment) f;
            }
            // The page counts as loaded once the name is filled and, for a seeded user, the
            // balance is no longer "0". A new user is only held to the name, since their balance
            // may well be 0.
            return page[0] != null && b(page[0]).name.length() > 0 && (userId == null || !b(page[0]).money.getText().toString().equals("0"));
        });
        return page[0];
    }

    /** The me page's views (the fragment's own binding field is protected). */
    private static FragmentPersonBinding b(PersonFragment page) {
        // Binding to the existing view looks up the same views each time and creates none.
        return FragmentPersonBinding.bind(page.requireView());
    }

    private static RecyclerView.Adapter<?> shownList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The adapter is returned only when the latest dialog is a showing bottom sheet, and null
        // otherwise, so the instanceof checks below keep polling until that sheet is up.
        RecyclerView list = dialog instanceof BottomSheetDialog && dialog.isShowing() ? dialog.findViewById(R.id.recyclerView) : null;
        return list == null ? null : list.getAdapter();
    }

    /** The shown sheet's list, laid out so that its rows have holders. */
    private static RecyclerView laidOutShownList() {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // A fixed size gives the visible rows holders; findViewHolderForAdapterPosition returns
        // null for rows that were never laid out.
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static void clickAndSettle(View view, BooleanSupplier done) throws InterruptedException {
        view.performClick();
        settle(done);
    }

    @Test
    public void showsTheSignedInUserAndBalanceAndEachRowOpensItsScreen() throws Exception {
        PersonFragment page = openMePage("1001");
        assertEquals("Anna", b(page).name.getText().toString());
        // The balance is shown with a grouping separator: 2500 becomes "2,500".
        assertEquals("2,500", b(page).money.getText().toString());
        assertEquals("2", b(page).fans.getText().toString());

        b(page).layoutFollower.performClick();
        Intent fans = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConcernListActivity.class.getName(), fans.getComponent().getClassName());
        // Followers open ConcernListActivity on page 0 and follows on page 1.
        assertEquals(0, fans.getIntExtra("page", -1));
        b(page).layoutFollow.performClick();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("page", -1));

        b(page).btnShop.performClick();
        assertEquals(TopUpActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        b(page).gameCenter.performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenWebActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("game_center", game.getStringExtra("type"));
        b(page).rules.performClick();
        // Rules shows its dialog fragment asynchronously, so it is awaited by tag.
        settle(() -> page.getChildFragmentManager().findFragmentByTag("rules") instanceof WebViewDialog);

        b(page).edit.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditUserInfoDialog);
        b(page).icon.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserInfoDialog);
        b(page).black_list.performClick();
        settle(() -> page.getChildFragmentManager().findFragmentByTag("BlackList") instanceof CouponSheetDialog);
        b(page).mission.performClick();
        settle(() -> page.getChildFragmentManager().findFragmentByTag("mission") instanceof MissionRewardDialog);

        // Each of these sheets shows only after the backend answers, so every click waits for its
        // own adapter.
        clickAndSettle(b(page).btnVip, () -> shownList() instanceof RankTopUpAdapter);
        clickAndSettle(b(page).ranking, () -> shownList() instanceof RankingSpecialAdapter);
        clickAndSettle(b(page).time, () -> shownList() instanceof GiftListAdapter);
        clickAndSettle(b(page).coupon, () -> shownList() instanceof GiftCouponAdapter);
        clickAndSettle(b(page).FlPic, () -> shownList() instanceof SetPhotoAdapter);
    }

    @Test
    public void pullReloadsTheCard() throws Exception {
        PersonFragment page = openMePage("1001");
        // The name is changed on the backend only; after the pull, the new name and the end of
        // refreshing show that the card was reloaded.
        backend.store().user("1001").user_name = "Anna B";
        b(page).smartRefreshLayout.autoRefresh();
        settle(() -> b(page).name.getText().toString().equals("Anna B") && !b(page).smartRefreshLayout.isRefreshing());
    }

    @Test
    public void aNewUserOpensTheirOwnCardFromTheAvatar() throws Exception {
        PersonFragment page = openMePage(null);
        // A new user has an empty profile. Since texts ends every TextView's text with a newline,
        // the card must contain a text ending in the page's name and no text reading "null".
        assertTrue(backend.store().user(UserSession.getUserId()).profile.isEmpty());
        b(page).icon.performClick();
        String card = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(card.contains(b(page).name.getText() + "\n"));
        assertFalse(card.contains("null"));
    }

    @Test
    public void aCardWhoseLevelIsNoNumberHidesTheLevel() throws Exception {
        PersonFragment page = openMePage("1001");
        // An empty level is no number, so the card must hide the level row.
        backend.store().user("1001").user_level = "";
        backend.store().user("1001").user_name = "Anna B";
        b(page).smartRefreshLayout.autoRefresh();
        settle(() -> b(page).name.getText().toString().equals("Anna B") && !b(page).smartRefreshLayout.isRefreshing());
        b(page).icon.performClick();
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.GONE, card.findViewById(R.id.layoutLevel).getVisibility());
    }

    @Test
    public void editedSexAndAgeShowOnTheMePageWithoutAPull() throws Exception {
        PersonFragment page = openMePage("1001");
        // A birth year 40 years back should show as "40 years old".
        View card = editMaleAndBirthYear(page, Calendar.getInstance().get(Calendar.YEAR) - 40, "Anna B");
        assertEquals("Male", ((TextView) card.findViewById(R.id.tvGender)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.tvInfo)).getText().toString().startsWith("40 years old"));
        // a year before 1970 goes out as negative epoch seconds
        card = editMaleAndBirthYear(page, 1960, "Anna C");
        assertTrue(((TextView) card.findViewById(R.id.tvInfo)).getText().toString()
                .startsWith((Calendar.getInstance().get(Calendar.YEAR) - 1960) + " years old"));
    }

    /** Edit on the me page: Male, the birth year, Confirm; waits for the reload (told apart by the new name) and opens the user card. */
    private View editMaleAndBirthYear(PersonFragment page, int year, String newName) throws InterruptedException {
        b(page).edit.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.layoutMale).performClick();
        edit.findViewById(R.id.layoutBirthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(year);
        picker.findViewById(R.id.btnPickerOk).performClick();
        // The new name is set before Confirm, so the reload that the confirm triggers can be
        // recognised by it.
        backend.store().user("1001").user_name = newName;
        edit.findViewById(R.id.btnConfirm).performClick();
        settle(() -> b(page).name.getText().toString().equals(newName));
        b(page).icon.performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void buyingATimePackageTakesItsPriceOffTheBalance() throws Exception {
        PersonFragment page = openMePage("1001");
        clickAndSettle(b(page).time, () -> shownList() instanceof GiftListAdapter);
        RecyclerView list = laidOutShownList();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnBuy).performClick();
        // Buying the first time package takes 300 off 2,500, leaving 2,200, and shows 30 in
        // tvTime.
        settle(() -> b(page).money.getText().toString().equals("2,200"));
        assertEquals("30", b(page).tvTime.getText().toString());
        assertEquals(2200, backend.store().user("1001").balance);
    }

    @Test
    public void buyingWithoutEnoughCoinsIsRefused() throws Exception {
        PersonFragment page = openMePage("1002");
        clickAndSettle(b(page).coupon, () -> shownList() instanceof GiftCouponAdapter);
        RecyclerView list = laidOutShownList();
        // Position 2 is the 100 coupon item; user 1002 cannot afford it, so the backend balance
        // stays 120 and a toast explains why.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnBuy).performClick();
        settle(() -> "not enough coins for 100 Coupons".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, backend.store().user("1002").balance);
    }

    @Test
    public void closingAnAlbumPhotoDeletesItOnTheBackendAndFromTheList() throws Exception {
        PersonFragment page = openMePage("1001");
        clickAndSettle(b(page).FlPic, () -> shownList() instanceof SetPhotoAdapter);
        RecyclerView list = laidOutShownList();
        // Closing the first photo removes it on the backend, leaving two, and the list shrinks to
        // match, with the next photo now first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close).performClick();
        settle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, backend.store().user("1001").album.size());
        assertEquals("5002", backend.store().user("1001").album.get(0).id);
    }

    /**
     * Depth first, each TextView's text followed by a newline, children in order; a TextView that
     * is also a ViewGroup contributes both.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void blackListSheetListsTheBlockedUsers() throws Exception {
        PersonFragment page = openMePage("1001");
        b(page).black_list.performClick();
        settle(() -> {
            Fragment sheet = page.getChildFragmentManager().findFragmentByTag("BlackList");
            // The sheet holds its own child fragment under the same "BlackList" tag. The wait
            // lasts until that inner list is shown with a blocked user's row.
            Fragment list = sheet == null ? null : sheet.getChildFragmentManager().findFragmentByTag("BlackList");
            return list != null && list.getView() != null && texts(list.getView()).contains("Ben");
        });
        Fragment list = page.getChildFragmentManager().findFragmentByTag("BlackList").getChildFragmentManager().findFragmentByTag("BlackList");
        assertTrue(texts(list.getView()).contains("Dao"));
        assertNotNull(list.getView().findViewById(R.id.recyclerView));
    }

    /** Taps the next game of the game centre page and opens the game screen that the tap starts. */
    private static OpenGameActivity play(OpenWebActivity centre, Matcher href) {
        // Each call moves the shared matcher on to the next href in page order, so successive
        // calls take the games one by one.
        assertTrue(href.find());
        WebView webView = centre.findViewById(R.id.webView);
        // The href comes from raw HTML, so "&amp;" is unescaped first. true means the page's
        // client takes over the link and starts the game screen itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ApiConfig.getBaseUrl() + href.group(1).replace("&amp;", "&")));
        Intent game = shadowOf(centre).getNextStartedActivity();
        assertEquals(OpenGameActivity.class.getName(), game.getComponent().getClassName());
        return Robolectric.buildActivity(OpenGameActivity.class, game).setup().get();
    }

    @Test
    public void gameCentreOpensEachGameInItsOrientationAndTheGameWithoutALinkShowsTheAlert() throws Exception {
        b(openMePage("1001")).gameCenter.performClick();
        OpenWebActivity centre = Robolectric.buildActivity(OpenWebActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String html;
        // The game centre page is fetched from the URL its WebView loaded, so its links can be
        // read.
        try (InputStream in = new URL(shadowOf((WebView) centre.findViewById(R.id.webView)).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(html);

        OpenGameActivity portrait = play(centre, href);
        assertEquals(ApiConfig.getBaseUrl() + "/web/game?name=Lucky+Spin", shadowOf((WebView) portrait.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());

        OpenGameActivity landscape = play(centre, href);
        WebView webView = landscape.findViewById(R.id.webView);
        assertEquals(ApiConfig.getBaseUrl() + "/web/game?name=Fruit+Match", shadowOf(webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());
        ((OpenGameActivity.JsBridge) shadowOf(webView).getJavascriptInterface("android")).closeGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(landscape.isFinishing());

        play(centre, href);
        // The third game has no link, so after the delay the game screen shows an alert instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Game unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
