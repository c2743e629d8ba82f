/*
 * Runs the beauty panel in Robolectric against a real camera display. After picks, slider drags,
 * the on/off switch and reset, it checks the display's parameters, the picked item's state and the
 * list saved in AppUtils. Each test opens the dialog on a fresh activity in open() and destroys it
 * in close(). idle() drains the main looper so fragment transactions and clicks take effect before
 * any assertion.
 */
package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.callgo.R;
import com.telteto.vgame.bean.BeautyBean;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.view.IndicatorSeekBar;

import common.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BeautyDialogTest {
    /**
     * Default saved value at each index; DEFAULTS[i] is expected on the display under TYPES[i], so
     * index 4's 0.2 lands on type 3.
     */
    private static final float[] DEFAULTS = {0.4f, 0.31f, 0.65f, 0.11f, 0.2f, 0.1f, 0f, 0f, 0f, 0f, 0f};
    /** Camera beauty type of each saved index. */
    private static final int[] TYPES = {2, 0, 1, 4, 3, 5, 9, 26, 6, 7, 28};

    /** The camera display, read back through the values it was given. */
    static class Display extends CameraDisplayDoubleInputMultithread {
        Display(Context context) {
            // The display needs a GLSurfaceView, and one built on the activity is enough for
            // reading parameters.
            super(new GLSurfaceView(context));
        }

        float param(int type) {
            return mBeautifyParams[type];
        }
    }

    private ActivityController<FragmentActivity> controller;
    private Display display;
    private BeautyDialog dialog;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        display = new Display(controller.get());
        dialog = new BeautyDialog(display);
        dialog.show(controller.get().getSupportFragmentManager(), "beauty");
        idle();
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void aTurnOfThePhoneClosesThePanelThatLostItsCamera() {
        // The dialog is built with its display, and a recreated fragment would have none, so after
        // a rotation the panel must be gone rather than restored.
        controller.recreate();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("beauty"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return dialog.requireView().findViewById(id);
    }

    private BeautyBean pick(int page, int position) {
        ViewPager pager = view(R.id.viewPager);
        pager.setCurrentItem(page, false);
        idle();
        // Pager pages are found by the tag FragmentPagerAdapter gives them,
        // "android:switcher:<pager id>:<page>".
        Fragment list = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        ((RecyclerView) list.requireView()).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The store keys pages by one-based page number as text, so page 0 reads key "1".
        return BeautyDialog.BeautyStore.INSTANCE.getBeautyMap().get(String.valueOf(page + 1)).get(position);
    }

    /** Drags the slider from its left end to a point along it; returns the progress the drag gave. */
    private int drag(float fraction) {
        SeekBar seekBar = ((IndicatorSeekBar) view(R.id.sbFilter)).getSeekBar();
        long t = SystemClock.uptimeMillis();
        float y = seekBar.getHeight() / 2f;
        // x is a fraction of the track between the paddings, so 0.7 aims at 70% of the travel.
        float x = seekBar.getPaddingLeft() + fraction * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
        // A down at the left end, then a move and an up at x with rising times, form one drag
        // gesture.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seekBar.getPaddingLeft(), y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Returns the progress actually reached, because the computed point may not land on an
        // exact value.
        return seekBar.getProgress();
    }

    private void assertDisplayHas(float[] values) {
        for (int i = 0; i < TYPES.length; i++) {
            // Compared with a tolerance, since the display holds progress divided by 100.
            assertEquals("type " + TYPES[i], values[i], display.param(TYPES[i]), 0.0001f);
        }
    }

    @Test
    public void pickingAnItemAndDraggingSetsThatValueOnTheDisplayAndSavesIt() {
        // Page 1, position 1 is saved at index 4, whose default 0.2 shows as progress 20.
        BeautyBean eyes = pick(1, 1);

        IndicatorSeekBar slider = view(R.id.sbFilter);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertTrue(eyes.isSelect());
        assertEquals(20, slider.getSeekBar().getProgress());

        int progress = drag(0.7f);

        // Guards that the drag moved the slider at all, so the checks below test a new value.
        assertTrue(progress != 20);
        assertEquals(progress / 100f, display.param(3), 0.0001f);
        assertEquals(progress, eyes.getSeek());
        assertEquals(progress / 100f, AppUtils.getBeautyList().get(4), 0.0001f);
        // The neighbouring index keeps its default, so only the picked item was saved.
        assertEquals(DEFAULTS[3], AppUtils.getBeautyList().get(3), 0.0001f);
    }

    @Test
    public void switchingOffZeroesTheDisplayAndOnRestoresItAndReopensThePickedSlider() {
        // Page 0, position 2 is saved at index 2.
        BeautyBean smooth = pick(0, 2);
        int progress = drag(0.3f);
        float[] saved = DEFAULTS.clone();
        saved[2] = progress / 100f;

        view(R.id.beautySwitch).performClick();
        idle();

        // Switching off zeroes all eleven parameters but keeps the saved value, which is checked
        // below.
        assertDisplayHas(new float[11]);
        assertEquals(View.VISIBLE, view(R.id.disabledMask).getVisibility());
        assertEquals(View.GONE, view(R.id.sbFilter).getVisibility());
        assertEquals(View.GONE, view(R.id.compareButton).getVisibility());
        assertEquals(progress / 100f, AppUtils.getBeautyList().get(2), 0.0001f);

        view(R.id.beautySwitch).performClick();
        idle();

        // Switching on applies the saved list, including the dragged value, and reopens the slider
        // of the item that is still selected.
        assertDisplayHas(saved);
        assertEquals(View.GONE, view(R.id.disabledMask).getVisibility());
        IndicatorSeekBar slider = view(R.id.sbFilter);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertTrue(smooth.isSelect());
        assertEquals(progress, slider.getSeekBar().getProgress());
    }

    @Test
    public void resetAppliesTheDefaultsOnlyWhileBeautyIsOn() {
        // Page 2, position 0 is saved at index 8.
        BeautyBean contrast = pick(2, 0);
        int progress = drag(0.5f);

        view(R.id.beautySwitch).performClick();
        idle();
        // Reset while beauty is off changes nothing: the display stays zero and index 8 keeps the
        // dragged value.
        view(R.id.resetButton).performClick();
        idle();
        assertDisplayHas(new float[11]);
        assertEquals(progress / 100f, AppUtils.getBeautyList().get(8), 0.0001f);

        view(R.id.beautySwitch).performClick();
        idle();
        // Reset while beauty is on applies and saves every default, clears the picked item and
        // hides its slider.
        view(R.id.resetButton).performClick();
        idle();

        assertDisplayHas(DEFAULTS);
        ArrayList<Float> defaults = new ArrayList<>();
        for (float value : DEFAULTS) {
            defaults.add(value);
        }
        assertEquals(defaults, AppUtils.getBeautyList());
        assertEquals(0, contrast.getSeek());
        assertFalse(contrast.isSelect());
        assertEquals(View.GONE, view(R.id.sbFilter).getVisibility());
    }
}
