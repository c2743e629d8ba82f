/*
 * Drives the profile-completion dialog against a stub backend with user 1004 signed in. Confirm
 * must be refused until both sex and birth year are picked. The picked values must reach the
 * backend, and the listener must hear "ok" once the dialog closes.
 */
package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.NumberPicker;

import com.live.callgo.R;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.StubBackend;
import config.ApiConfig;
import fragment.PersonFragmentTest;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoDialogTest {
    private StubBackend backend;
    private EditUserInfoDialog dialog;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Resets Glide's shared instance so that state from an earlier test does not carry over.
        Glide.tearDown();
        backend = StubBackend.start();
        // Points the API client at the stub so requests land in its store.
        ApiConfig.setBaseUrl(backend.baseUrl());
        UserSession.signIn(Map.of("user_id", "1004", "token", "token-1004"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new EditUserInfoDialog(activity, R.style.Theme_MaterialComponents_Light_Dialog);
        dialog.setListener(results::add);
        dialog.show();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void confirmIsRefusedUntilSexAndAgeAreChosen() {
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Choose your sex and age first", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.layoutMale).performClick();
        dialog.findViewById(R.id.btnConfirm).performClick();
        // The second click, with sex but no age, still shows a toast and keeps the dialog open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void pickedBirthYearAndSexAreStoredOnTheBackend() throws Exception {
        dialog.findViewById(R.id.layoutMale).performClick();
        dialog.findViewById(R.id.layoutBirthday).performClick();
        // The birthday row opens a year picker, which is reached as the latest dialog shown.
        YearPicker picker = (YearPicker) ShadowDialog.getLatestDialog();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(year);
        picker.findViewById(R.id.btnPickerOk).performClick();
        // Waits until the label shows the year, then reads the backend's birthday, which is stored
        // as epoch seconds.
        PersonFragmentTest.settle(() -> String.valueOf(year).contentEquals(((android.widget.TextView) dialog.findViewById(R.id.tvBirthday)).getText()));
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(Long.parseLong(backend.store().user("1004").profile.get("user_birthday")) * 1000);
        assertEquals(year, birthday.get(Calendar.YEAR));

        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ok"), results);
        // Sex is saved only after confirm and asynchronously, so the test waits until the backend
        // holds "1" for male.
        PersonFragmentTest.settle(() -> "1".equals(backend.store().user("1004").profile.get("user_sex")));
    }
}
