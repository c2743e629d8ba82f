/*
 * Builds and runs a bottom-sheet panel that adjusts the camera's beauty settings: eleven float
 * values kept in the list beautyParams, split over three tabs keyed "1", "2" and "3". BeautyDialog
 * fills the static BeautyStore map with one BeautyBean list per tab and creates a
 * BeautyListFragment per tab, each showing its list in a horizontal RecyclerView. A click on an
 * item clears the selection in every tab through an EventBus message, selects the clicked bean and
 * reports it through the BeautyStore listener. The dialog then opens the slider, whose moves go
 * straight to the camera display, into the bean's seek value and into beautyParams, and are saved
 * when the drag ends. The on/off switch, the reset button and the hold-to-compare button act on
 * the same camera object and the same list.
 */
package app.beauty;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.live.gift.FragmentPagerTabAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.live.callgo.R;
import com.telteto.vgame.adapter.BeautyRecyclerAdapter;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.BeautyBean;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.view.IndicatorSeekBar;

import common.AppUtils;

import ui.person.BeautyBinding;
import ui.person.BeautyListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

import util.EventLogger;
import util.StatusBarUtil;

public final class BeautyDialog extends BottomSheetDialogFragment {
    /**
     * Camera object that receives every value change; only the one-argument constructor sets it.
     */
    private final CameraDisplayDoubleInputMultithread cameraDisplay;
    /**
     * Tab titles and list fragments, added in step in onViewCreated so title n labels fragment n
     * in the pager adapter.
     */
    private final ArrayList<String> tabTitles;
    private final List<Fragment> fragments;
    /**
     * Key of the tab whose item was clicked last ("1", "2" or "3"); with selectedPosition it picks
     * the bean and the beautyParams slot that the slider writes to.
     */
    private String key;
    private BeautyBinding binding;
    /**
     * True while beauty is on; it decides whether slider moves and item clicks reach the camera
     * and whether reset acts.
     */
    private boolean beautyEnabled;
    /**
     * Eleven values from 0 to 1, three for tab "1", five for tab "2" and three for tab "3", in the
     * order getParamIndex gives; this list is what AppUtils stores.
     */
    private ArrayList<Float> beautyParams;
    /**
     * Bean of the item clicked last, shared with the map in BeautyStore, so its select flag and
     * seek value follow changes made through the map.
     */
    private BeautyBean currentBean;
    /**
     * Position of the clicked item inside its tab's list.
     */
    private int selectedPosition;
    /** Whether an item was picked when beauty was switched off, to reopen its slider on switch-on. */
    private boolean selectedWhenOff;

    public BeautyDialog(CameraDisplayDoubleInputMultithread mCameraDisplay) {
        Intrinsics.checkNotNullParameter(mCameraDisplay, "mCameraDisplay");
        this.cameraDisplay = mCameraDisplay;
        this.tabTitles = new ArrayList<>();
        this.fragments = new ArrayList<>();
        this.key = "1";
        this.beautyEnabled = true;
        // Loads the stored values; an empty result is replaced by defaults in onViewCreated or
        // restoreParams before any index is read.
        this.beautyParams = AppUtils.getBeautyList();
    }

    /** Used only by the system to recreate a shown dialog; see onCreate. */
    public BeautyDialog() {
        // This constructor assigns neither key nor beautyParams, which stay null; onCreate closes
        // such a recreated dialog at once.
        this.cameraDisplay = null;
        this.tabTitles = new ArrayList<>();
        this.fragments = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates (after a turn of the phone) has lost what its caller gave
        // it, so it closes at once.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    public final BeautyBean getCurrentBean() {
        return this.currentBean;
    }

    public final boolean isBeautyEnabled() {
        return this.beautyEnabled;
    }

    public final ArrayList<Float> getBeautyParams() {
        return this.beautyParams;
    }

    public final CameraDisplayDoubleInputMultithread getCameraDisplay() {
        return this.cameraDisplay;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    // Maps a tab key and an item position to the index in beautyParams.
    public final int getParamIndex(String key, int i) {
        // For example key "2" with position 3 gives index 6, and key "3" with position 1 gives 9.
        // Any key other than "1" or "2" takes the third branch, so "3" and any other string share
        // its mapping.
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(key, "1")) {
            if (i == 0) {
                return 0;
            }
            if (i == 1) {
                return 1;
            }
            if (i == 2) {
                return 2;
            }
        } else if (Intrinsics.areEqual(key, "2")) {
            if (i == 0) {
                return 3;
            }
            if (i == 1) {
                return 4;
            }
            if (i == 2) {
                return 5;
            }
            if (i == 3) {
                return 6;
            }
            if (i == 4) {
                return 7;
            }
        } else if (i == 0) {
            return 8;
        } else {
            if (i == 1) {
                return 9;
            }
            if (i == 2) {
                return 10;
            }
        }
        // Positions past a tab's last item, such as key "1" with position 5, fall through to index
        // 0.
        return 0;
    }

    /**
     * Zeroes the camera for all eleven types while leaving beautyParams and the stored list as
     * they are, so restoreParams can bring the values back when beauty is switched on again.
     */
    public final void clearBeautyParams() {
        // The first argument is the type that the matching bean carries in onViewCreated, not a
        // list index; for example type 2 goes with beautyParams index 0.
        this.cameraDisplay.setBeautyParam(2, 0.0f);
        this.cameraDisplay.setBeautyParam(0, 0.0f);
        this.cameraDisplay.setBeautyParam(1, 0.0f);
        this.cameraDisplay.setBeautyParam(4, 0.0f);
        this.cameraDisplay.setBeautyParam(3, 0.0f);
        this.cameraDisplay.setBeautyParam(5, 0.0f);
        this.cameraDisplay.setBeautyParam(9, 0.0f);
        this.cameraDisplay.setBeautyParam(26, 0.0f);
        this.cameraDisplay.setBeautyParam(6, 0.0f);
        this.cameraDisplay.setBeautyParam(7, 0.0f);
        this.cameraDisplay.setBeautyParam(28, 0.0f);
        // Beautify stays enabled and only the values go to zero.
        this.cameraDisplay.enableBeautify(true);

        try {
            LinearLayout linearLayout = null;

            // binding may be absent when this runs without a view, so each view access is guarded.
            if (this.binding != null) {
                linearLayout = this.binding.sbFilter;
            }

            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }

            // Action 14 (not REFRESH) makes every registered list fragment clear its selection, so
            // no item looks picked while its slider is hidden.
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(14, 14));

        } catch (Exception unused) {
        }
    }

    public final void setCurrentBean(BeautyBean beautyBean) {
        this.currentBean = beautyBean;
    }

    /**
     * Replaces the list with the built-in defaults, stores it, sends each value to the camera and
     * copies it into the beans as a 0 to 100 seek value, so the lists and slider show the new
     * values.
     */
    public final void applyDefaultParams() {
        // Eleven values in beautyParams order; for example 0.4f becomes seek 40 for the first bean
        // of tab "1" and 0.65f becomes seek 65 for its third.
        float[] defaults = new float[]{0.4f, 0.31f, 0.65f, 0.11f, 0.2f, 0.1f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        this.beautyParams = new ArrayList<>();
        Logger.log("listBeauty : mBeautifyParams " + defaults.length);

        for (int i = 0; i < defaults.length; ++i) {
            Logger.log("listBeauty : " + defaults[i]);
            this.beautyParams.add(defaults[i]);
        }

        // Stored before the camera is touched, so the defaults are what the next load of
        // AppUtils.getBeautyList returns.
        AppUtils.saveBeautyList(this.beautyParams);
        this.cameraDisplay.setBeautyParam(2, defaults[0]);
        this.cameraDisplay.setBeautyParam(0, defaults[1]);
        this.cameraDisplay.setBeautyParam(1, defaults[2]);
        // The map is empty until onViewCreated has filled it, so the bean update is skipped then;
        // once filled, each tab list is expected to have as many beans as the indices read here.
        if (!BeautyStore.INSTANCE.getBeautyMap().isEmpty()) {
            ArrayList<BeautyBean> beautyBeans = BeautyStore.INSTANCE.getBeautyMap().get("1");
            Intrinsics.checkNotNull(beautyBeans);
            beautyBeans.get(0).setSeek(MathKt.roundToInt(defaults[0] * 100));
            beautyBeans.get(1).setSeek(MathKt.roundToInt(defaults[1] * 100));
            beautyBeans.get(2).setSeek(MathKt.roundToInt(defaults[2] * 100));
        }

        this.cameraDisplay.setBeautyParam(4, defaults[3]);
        this.cameraDisplay.setBeautyParam(3, defaults[4]);
        this.cameraDisplay.setBeautyParam(5, defaults[5]);
        this.cameraDisplay.setBeautyParam(9, defaults[6]);
        this.cameraDisplay.setBeautyParam(26, defaults[7]);
        if (!BeautyStore.INSTANCE.getBeautyMap().isEmpty()) {
            ArrayList<BeautyBean> shapeBeans = BeautyStore.INSTANCE.getBeautyMap().get("2");
            Intrinsics.checkNotNull(shapeBeans);
            shapeBeans.get(0).setSeek(MathKt.roundToInt(defaults[3] * 100));
            shapeBeans.get(1).setSeek(MathKt.roundToInt(defaults[4] * 100));
            shapeBeans.get(2).setSeek(MathKt.roundToInt(defaults[5] * 100));
            shapeBeans.get(3).setSeek(MathKt.roundToInt(defaults[6] * 100));
            shapeBeans.get(4).setSeek(MathKt.roundToInt(defaults[7] * 100));
        }

        this.cameraDisplay.setBeautyParam(6, defaults[8]);
        this.cameraDisplay.setBeautyParam(7, defaults[9]);
        this.cameraDisplay.setBeautyParam(28, defaults[10]);
        if (!BeautyStore.INSTANCE.getBeautyMap().isEmpty()) {
            ArrayList<BeautyBean> effectBeans = BeautyStore.INSTANCE.getBeautyMap().get("3");
            Intrinsics.checkNotNull(effectBeans);
            effectBeans.get(0).setSeek(MathKt.roundToInt(defaults[8] * 100));
            effectBeans.get(1).setSeek(MathKt.roundToInt(defaults[9] * 100));
            effectBeans.get(2).setSeek(MathKt.roundToInt(defaults[10] * 100));
        }

        // Ends like clearBeautyParams: beautify on, slider hidden, and every tab's selection
        // cleared through the bus.
        this.cameraDisplay.enableBeautify(true);

        try {
            LinearLayout linearLayout = null;

            if (this.binding != null) {
                linearLayout = this.binding.sbFilter;
            }

            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(14, 14));

        } catch (Exception unused) {
        }
    }

    /**
     * Sends the values in beautyParams back to the camera and into the beans; used when beauty is
     * switched back on after clearBeautyParams.
     */
    public final void restoreParams() {
        // An empty list is first refilled with the defaults and stored; in every case indices 0 to
        // 10 are read, so the list needs at least eleven entries.
        if (this.beautyParams.size() <= 0) {
            this.beautyParams = new ArrayList<Float>();
            float[] defaults = new float[]{0.4f, 0.31f, 0.65f, 0.11f, 0.2f, 0.1f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
            Logger.log("listBeauty : mBeautifyParams " + defaults.length);

            for (int i = 0; i < defaults.length; ++i) {
                Logger.log("listBeauty : " + defaults[i]);
                this.beautyParams.add(defaults[i]);
            }

            AppUtils.saveBeautyList(this.beautyParams);
        }

        Logger.log("listBeauty : size " + this.beautyParams.size());
        // Same type-to-index pairing as in clearBeautyParams and applyDefaultParams; a change to
        // the order must be made in all of them and in getParamIndex.
        this.cameraDisplay.setBeautyParam(2, this.beautyParams.get(0).floatValue());
        this.cameraDisplay.setBeautyParam(0, this.beautyParams.get(1).floatValue());
        this.cameraDisplay.setBeautyParam(1, this.beautyParams.get(2).floatValue());
        if (!BeautyStore.INSTANCE.getBeautyMap().isEmpty()) {
            ArrayList<BeautyBean> beautyBeans = BeautyStore.INSTANCE.getBeautyMap().get("1");
            Intrinsics.checkNotNull(beautyBeans);
            // Float to seek value: 0.31f times 100 rounds to 31.
            beautyBeans.get(0).setSeek(MathKt.roundToInt(this.beautyParams.get(0).floatValue() * 100));
            beautyBeans.get(1).setSeek(MathKt.roundToInt(this.beautyParams.get(1).floatValue() * 100));
            beautyBeans.get(2).setSeek(MathKt.roundToInt(this.beautyParams.get(2).floatValue() * 100));
        }

        this.cameraDisplay.setBeautyParam(4, this.beautyParams.get(3).floatValue());
        this.cameraDisplay.setBeautyParam(3, this.beautyParams.get(4).floatValue());
        this.cameraDisplay.setBeautyParam(5, this.beautyParams.get(5).floatValue());
        this.cameraDisplay.setBeautyParam(9, this.beautyParams.get(6).floatValue());
        this.cameraDisplay.setBeautyParam(26, this.beautyParams.get(7).floatValue());
        if (!BeautyStore.INSTANCE.getBeautyMap().isEmpty()) {
            ArrayList<BeautyBean> shapeBeans = BeautyStore.INSTANCE.getBeautyMap().get("2");
            Intrinsics.checkNotNull(shapeBeans);
            shapeBeans.get(0).setSeek(MathKt.roundToInt(this.beautyParams.get(3).floatValue() * 100));
            shapeBeans.get(1).setSeek(MathKt.roundToInt(this.beautyParams.get(4).floatValue() * 100));
            shapeBeans.get(2).setSeek(MathKt.roundToInt(this.beautyParams.get(5).floatValue() * 100));
            shapeBeans.get(3).setSeek(MathKt.roundToInt(this.beautyParams.get(6).floatValue() * 100));
            shapeBeans.get(4).setSeek(MathKt.roundToInt(this.beautyParams.get(7).floatValue() * 100));
        }

        this.cameraDisplay.setBeautyParam(6, this.beautyParams.get(8).floatValue());
        this.cameraDisplay.setBeautyParam(7, this.beautyParams.get(9).floatValue());
        this.cameraDisplay.setBeautyParam(28, this.beautyParams.get(10).floatValue());
        if (!BeautyStore.INSTANCE.getBeautyMap().isEmpty()) {
            ArrayList<BeautyBean> effectBeans = BeautyStore.INSTANCE.getBeautyMap().get("3");
            Intrinsics.checkNotNull(effectBeans);
            effectBeans.get(0).setSeek(MathKt.roundToInt(this.beautyParams.get(8).floatValue() * 100));
            effectBeans.get(1).setSeek(MathKt.roundToInt(this.beautyParams.get(9).floatValue() * 100));
            effectBeans.get(2).setSeek(MathKt.roundToInt(this.beautyParams.get(10).floatValue() * 100));
        }

        // The bus message at the end clears every tab's selection; the on switch then selects the
        // old item again.
        this.cameraDisplay.enableBeautify(true);

        try {
            LinearLayout linearLayout = null;

            if (this.binding != null) {
                linearLayout = this.binding.sbFilter;
            }

            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(14, 14));

        } catch (Exception unused) {
        }
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        // Makes the status bar transparent on the dialog window before the layout is inflated.
        StatusBarUtil.setTransparent(dialog != null ? dialog.getWindow() : null);
        // The view binding is kept in a field so the listeners below and the public methods can
        // reach the slider, tabs and buttons.
        this.binding = BeautyBinding.inflate(inflater, parent, false);
        if (this.binding != null) {
            return this.binding.getRoot();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static listener so item clicks after the view is gone no longer call back into
        // this dialog.
        BeautyStore.INSTANCE.clearListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The beans, titles and fragments are built only the first time; when the same dialog is
        // shown again the existing fragments and map lists are reused, and only the listeners and
        // views below are set up anew.
        if (this.fragments.size() <= 0) {
            // Same empty-list fallback as in restoreParams, needed because the bean seek values
            // below read indices 0 to 10.
            if (this.beautyParams.size() <= 0) {
                this.beautyParams = new ArrayList<>();
                float[] defaults = {0.4f, 0.31f, 0.65f, 0.11f, 0.2f, 0.1f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
                Logger.log("listBeauty : mBeautifyParams " + defaults.length);
                for (float f : defaults) {
                    Logger.log("listBeauty : " + f);
                    this.beautyParams.add(f);
                }
                AppUtils.saveBeautyList(this.beautyParams);
            }
            LinearLayout linearLayout = null;
            if (this.binding != null) {
                linearLayout = this.binding.sbFilter;
            }
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            // Each BeautyBean gets a label, an icon, the camera type, an unselected flag and a
            // seek value of the stored float times 100.
            ArrayList<BeautyBean> beautyBeans = new ArrayList<>();
            String string = getString(R.string.text_beauty_beauty_putih);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.text_beauty_beauty_putih)");
            beautyBeans.add(new BeautyBean(string, R.mipmap.beauty_whiten_unselected, 2, false, MathKt.roundToInt(this.beautyParams.get(0).floatValue() * 100)));
            String string2 = getString(R.string.text_beauty_beauty_merah);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.text_beauty_beauty_merah)");
            beautyBeans.add(new BeautyBean(string2, R.mipmap.beauty_redden_unselected, 0, false, MathKt.roundToInt(this.beautyParams.get(1).floatValue() * 100)));
            String string3 = getString(R.string.text_beauty_beauty_smooth);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.text_beauty_beauty_smooth)");
            beautyBeans.add(new BeautyBean(string3, R.mipmap.beauty_smooth_unselected, 1, false, MathKt.roundToInt(this.beautyParams.get(2).floatValue() * 100)));
            this.tabTitles.add(getString(R.string.text_beauty_title_beauty));
            IndicatorSeekBar indicatorSeekBar;
            SeekBar seekBar = null;
            // The slider starts at the first bean of tab "1"; it stays hidden until an item is
            // clicked.
            if (!(this.binding == null || (indicatorSeekBar = this.binding.sbFilter) == null)) {
                seekBar = indicatorSeekBar.getSeekBar();
            }
            if (seekBar != null) {
                seekBar.setProgress(beautyBeans.get(0).getSeek());
            }
            IndicatorSeekBar indicatorSeekBar2;
            if (!(this.binding == null || (indicatorSeekBar2 = this.binding.sbFilter) == null)) {
                indicatorSeekBar2.updateIndicator(beautyBeans.get(0).getSeek());
            }
            // The list goes into the map before its fragment is created, because the fragment
            // reads the map by key in initData.
            BeautyStore.INSTANCE.getBeautyMap().put("1", beautyBeans);
            BeautyListFragment newInstance = BeautyListFragment.factory.newInstance("1");
            if (newInstance != null) {
                this.fragments.add(newInstance);
            }
            ArrayList<BeautyBean> shapeBeans = new ArrayList<>();
            String string4 = getString(R.string.text_beauty_shape_v);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.text_beauty_shape_v)");
            shapeBeans.add(new BeautyBean(string4, R.mipmap.beauty_shrink_face_unselected, 4, false, MathKt.roundToInt(this.beautyParams.get(3).floatValue() * 100)));
            String string5 = getString(R.string.text_beauty_shape_mata);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.text_beauty_shape_mata)");
            shapeBeans.add(new BeautyBean(string5, R.mipmap.beauty_enlargeeye_unselected, 3, false, MathKt.roundToInt(this.beautyParams.get(4).floatValue() * 100)));
            String string6 = getString(R.string.text_beauty_shape_dagu);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.text_beauty_shape_dagu)");
            shapeBeans.add(new BeautyBean(string6, R.mipmap.beauty_small_face_unselected, 5, false, MathKt.roundToInt(this.beautyParams.get(5).floatValue() * 100)));
            String string7 = getString(R.string.text_beauty_shape_slim);
            Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.text_beauty_shape_slim)");
            shapeBeans.add(new BeautyBean(string7, R.mipmap.beauty_narrow_face_unselected, 9, false, MathKt.roundToInt(this.beautyParams.get(6).floatValue() * 100)));
            String string8 = getString(R.string.text_beauty_shape_round);
            Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.text_beauty_shape_round)");
            shapeBeans.add(new BeautyBean(string8, R.mipmap.beauty_round_eye_unselected, 26, false, MathKt.roundToInt(this.beautyParams.get(7).floatValue() * 100)));
            this.tabTitles.add(getString(R.string.text_beauty_title_shape));
            BeautyStore.INSTANCE.getBeautyMap().put("2", shapeBeans);
            BeautyListFragment newInstance2 = BeautyListFragment.factory.newInstance("2");
            if (newInstance2 != null) {
                this.fragments.add(newInstance2);
            }
            ArrayList<BeautyBean> effectBeans = new ArrayList<>();
            String string9 = getString(R.string.text_beauty_effect_contrast);
            Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.text_beauty_effect_contrast)");
            effectBeans.add(new BeautyBean(string9, R.mipmap.beauty_contrast_unselected, 6, false, MathKt.roundToInt(this.beautyParams.get(8).floatValue() * 100)));
            String string10 = getString(R.string.text_beauty_effect_saturation);
            Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.text_beauty_effect_saturation)");
            effectBeans.add(new BeautyBean(string10, R.mipmap.beauty_saturation_unselected, 7, false, MathKt.roundToInt(this.beautyParams.get(9).floatValue() * 100)));
            String string11 = getString(R.string.text_beauty_effect_sharp);
            Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.text_beauty_effect_sharp)");
            effectBeans.add(new BeautyBean(string11, R.mipmap.beauty_sharp_unselected, 28, false, MathKt.roundToInt(this.beautyParams.get(10).floatValue() * 100)));
            this.tabTitles.add(getString(R.string.text_beauty_title_effect));
            BeautyStore.INSTANCE.getBeautyMap().put("3", effectBeans);
            BeautyListFragment newInstance3 = BeautyListFragment.factory.newInstance("3");
            if (newInstance3 != null) {
                this.fragments.add(newInstance3);
            }
        }
        // The adapter takes the titles and fragments lists as filled above, so tab n shows the
        // title of the n-th list.
        FragmentPagerTabAdapter fragmentPagerTabAdapter = new FragmentPagerTabAdapter(getChildFragmentManager(), this.tabTitles, this.fragments);
        TabLayout tabLayout;
        if (!(this.binding == null || (tabLayout = this.binding.tabLayout) == null)) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        TabLayout tabLayout2;
        if (!(this.binding == null || (tabLayout2 = this.binding.tabLayout) == null)) {
            ViewPager pager = this.binding.viewPager;
            Intrinsics.checkNotNull(pager);
            // Ties the tab strip to the pager so a tab tap changes page and a swipe moves the tab
            // marker.
            tabLayout2.setupWithViewPager(pager);
        }
        ViewPager viewPager3;
        if (!(this.binding == null || (viewPager3 = this.binding.viewPager) == null)) {
            viewPager3.setAdapter(fragmentPagerTabAdapter);
        }
        ViewPager viewPager2;
        if (!(this.binding == null || (viewPager2 = this.binding.viewPager) == null)) {
            viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    LinearLayout ll;
                    // Page n matches key n plus one, so key "2" means page 1. On that page the
                    // slider comes back only if the last clicked bean is still selected; any other
                    // page hides it.
                    if (position == Integer.parseInt(BeautyDialog.this.getKey()) - 1) {
                        if (BeautyDialog.this.getCurrentBean() == null) {
                            return;
                        }
                        BeautyBean currentBean = BeautyDialog.this.getCurrentBean();
                        Intrinsics.checkNotNull(currentBean);
                        if (!currentBean.isSelect()) {
                            return;
                        }
                        ll = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.sbFilter : null;
                        if (ll == null) {
                            return;
                        }
                        ll.setVisibility(View.VISIBLE);
                    } else {
                        ll = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.sbFilter : null;
                        if (ll == null) {
                            return;
                        }
                        ll.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // The listener is held statically in BeautyStore, so the dialog whose view was created
        // last receives every item click, until its view is destroyed.
        BeautyStore.INSTANCE.setListener(new BeautyStore.BeautyListener() {
            @Override
            public void onBeautyChanged(String key, int position, BeautyBean dataBean) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(dataBean, "dataBean");
                BeautyDialog.this.setKey(key);
                BeautyDialog.this.setSelectedPosition(position);
                BeautyDialog.this.setCurrentBean(dataBean);
                // While beauty is off the click is still recorded, but the slider stays hidden and
                // is not moved.
                if (BeautyDialog.this.isBeautyEnabled()) {
                    IndicatorSeekBar indicatorSeekBar;
                    SeekBar seekBar = null;
                    if (!(BeautyDialog.this.binding == null || (indicatorSeekBar = BeautyDialog.this.binding.sbFilter) == null)) {
                        seekBar = indicatorSeekBar.getSeekBar();
                    }
                    if (seekBar != null) {
                        // The slider is set from the bean in the map, so it starts at that item's
                        // last value; for example a seek of 20 puts it at 20.
                        ArrayList<BeautyBean> beans = BeautyStore.INSTANCE.getBeautyMap().get(key);
                        Intrinsics.checkNotNull(beans);
                        seekBar.setProgress(beans.get(position).getSeek());
                    }
                    IndicatorSeekBar indicatorSeekBar2;
                    if (!(BeautyDialog.this.binding == null || (indicatorSeekBar2 = BeautyDialog.this.binding.sbFilter) == null)) {
                        ArrayList<BeautyBean> beans = BeautyStore.INSTANCE.getBeautyMap().get(key);
                        Intrinsics.checkNotNull(beans);
                        indicatorSeekBar2.updateIndicator(beans.get(position).getSeek());
                    }
                    LinearLayout ll = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.sbFilter : null;
                    if (ll != null) {
                        ll.setVisibility(View.VISIBLE);
                    }
                    // Sent once for each item click made while beauty is on.
                    EventLogger.logEvent("Live", "Beauty Play");
                }
            }
        });
        IndicatorSeekBar sbFilter;
        if (!(this.binding == null || (sbFilter = this.binding.sbFilter) == null)) {
            sbFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    // The camera gets progress divided by 100 for the current bean's type, so
                    // progress 65 becomes 0.65f.
                    BeautyBean bean = BeautyDialog.this.getCurrentBean();
                    if (bean != null) {
                        BeautyDialog.this.getCameraDisplay().setBeautyParam(bean.getType(), ((float) progress) / 100.0f);
                    }
                    // Only while beauty is on is the value also written back; an empty key skips
                    // the write.
                    if (BeautyDialog.this.isBeautyEnabled()) {
                        BeautyDialog.this.getCameraDisplay().enableBeautify(true);
                        if (!Intrinsics.areEqual(BeautyDialog.this.getKey(), "")) {
                            ArrayList<BeautyBean> beans = BeautyStore.INSTANCE.getBeautyMap().get(BeautyDialog.this.getKey());
                            Intrinsics.checkNotNull(beans);
                            // Stores the seek value on the bean in the map, so the list and a
                            // later click on the same item show it.
                            beans.get(BeautyDialog.this.getSelectedPosition()).setSeek(progress);
                            // getParamIndex turns the tab and position into the list slot, for
                            // example key "1" position 2 to index 2, and the value is stored as a
                            // fraction.
                            BeautyDialog.this.getBeautyParams().set(BeautyDialog.this.getParamIndex(BeautyDialog.this.getKey(), BeautyDialog.this.getSelectedPosition()), ((float) progress) / 100.0f);
                            IndicatorSeekBar indicatorSeekBar;
                            SeekBar innerSeekBar = null;
                            if (!(BeautyDialog.this.binding == null || (indicatorSeekBar = BeautyDialog.this.binding.sbFilter) == null)) {
                                innerSeekBar = indicatorSeekBar.getSeekBar();
                            }
                            if (innerSeekBar != null) {
                                innerSeekBar.setProgress(progress);
                            }
                            IndicatorSeekBar indicatorSeekBar2;
                            if (!(BeautyDialog.this.binding == null || (indicatorSeekBar2 = BeautyDialog.this.binding.sbFilter) == null)) {
                                indicatorSeekBar2.updateIndicator(progress);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    // Saving happens once per drag, when the finger lifts, not on every progress
                    // step.
                    AppUtils.saveBeautyList(BeautyDialog.this.getBeautyParams());
                    // REFRESH makes every registered list fragment redraw without clearing its
                    // selection.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(14, EventConstants.REFRESH));
                }
            });
        }
        FrameLayout fl;
        if (!(this.binding == null || (fl = this.binding.outsideArea) == null)) {
            fl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the area outside the panel closes the dialog; returning true
                    // consumes the event.
                    BeautyDialog.this.dismiss();
                    return true;
                }
            });
        }
        FrameLayout disabledMask;
        if (!(this.binding == null || (disabledMask = this.binding.disabledMask) == null)) {
            // Swallows touches so the controls below stay inactive.
            disabledMask.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        ImageView compareButton;
        if (!(this.binding == null || (compareButton = this.binding.compareButton) == null)) {
            compareButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The original frame shows only while the button is held.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        BeautyDialog.this.getCameraDisplay().setShowOriginal(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        BeautyDialog.this.getCameraDisplay().setShowOriginal(false);
                    }
                    // Returning true consumes every event, so the button also gets the up event
                    // that turns the original frame off.
                    return true;
                }
            });
        }
        ImageView beautySwitch;
        if (!(this.binding == null || (beautySwitch = this.binding.beautySwitch) == null)) {
            beautySwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView switchView, resetView, compareView;
                    LinearLayout ll;
                    FrameLayout maskView;

                    // Switching off zeroes the camera, hides the slider and compare button, and
                    // shows the mask that swallows touches. Switching on reapplies the saved
                    // values and reopens the slider if an item was selected when it went off.
                    if (BeautyDialog.this.beautyEnabled) {
                        resetView = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.resetButton : null;
                        if (resetView != null) {
                            resetView.setColorFilter(ContextCompat.getColor(BeautyDialog.this.requireContext(), R.color.f7f8588), PorterDuff.Mode.SRC_IN);
                        }
                        switchView = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.beautySwitch : null;
                        if (switchView != null) {
                            switchView.setImageResource(R.mipmap.ic_beauty_off);
                        }
                        BeautyDialog.this.beautyEnabled = false;
                        // Remembered before clearBeautyParams, because its bus message clears
                        // every bean's select flag, currentBean included.
                        BeautyDialog.this.selectedWhenOff = BeautyDialog.this.currentBean != null && BeautyDialog.this.currentBean.isSelect();
                        BeautyDialog.this.clearBeautyParams();

                        ll = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.sbFilter : null;
                        if (ll != null) {
                            ll.setVisibility(View.GONE);
                        }
                        compareView = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.compareButton : null;
                        if (compareView != null) {
                            compareView.setVisibility(View.GONE);
                        }
                        maskView = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.disabledMask : null;
                        if (maskView != null) {
                            maskView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        resetView = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.resetButton : null;
                        if (resetView != null) {
                            resetView.setColorFilter(ContextCompat.getColor(BeautyDialog.this.requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                        }
                        switchView = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.beautySwitch : null;
                        if (switchView != null) {
                            switchView.setImageResource(R.mipmap.ic_beauty_on);
                        }
                        BeautyDialog.this.beautyEnabled = true;
                        // restoreParams refills the camera and the beans from beautyParams, then
                        // clears the selections.
                        BeautyDialog.this.restoreParams();
                        // restoreParams clears every selection; the item picked before switch-off is picked again.
                        if (BeautyDialog.this.selectedWhenOff) {
                            BeautyDialog.this.currentBean.setSelect(true);
                            // REFRESH redraws the lists so the selection made again shows up.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(14, EventConstants.REFRESH));
                        }

                        // The slider comes back at the bean's kept seek value only if a bean is
                        // selected again.
                        if (BeautyDialog.this.currentBean != null) {
                            BeautyBean currentBean = BeautyDialog.this.currentBean;
                            Intrinsics.checkNotNull(currentBean);
                            if (currentBean.isSelect()) {
                                ll = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.sbFilter : null;
                                if (ll != null) {
                                    ll.setVisibility(View.VISIBLE);
                                }
                                IndicatorSeekBar sbFilter;
                                SeekBar seekBar = null;
                                if (!(BeautyDialog.this.binding == null || (sbFilter = BeautyDialog.this.binding.sbFilter) == null)) {
                                    seekBar = sbFilter.getSeekBar();
                                }
                                if (seekBar != null) {
                                    seekBar.setProgress(currentBean.getSeek());
                                }
                                IndicatorSeekBar sbFilter2;
                                if (!(BeautyDialog.this.binding == null || (sbFilter2 = BeautyDialog.this.binding.sbFilter) == null)) {
                                    sbFilter2.updateIndicator(currentBean.getSeek());
                                }
                            }
                        }
                        maskView = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.disabledMask : null;
                        if (maskView != null) {
                            maskView.setVisibility(View.GONE);
                        }
                        compareView = BeautyDialog.this.binding != null ? BeautyDialog.this.binding.compareButton : null;
                        if (compareView != null) {
                            compareView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        // Makes the views match beautyEnabled when the view is created; the field keeps its value
        // while the same dialog is shown again, so the panel can open in the off state.
        if (this.beautyEnabled) {
            ImageView switchView = this.binding != null ? this.binding.beautySwitch : null;
            if (switchView != null) {
                switchView.setImageResource(R.mipmap.ic_beauty_on);
            }
            ImageView resetView = this.binding != null ? this.binding.resetButton : null;
            if (resetView != null) {
                resetView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            }
            ImageView compareView = this.binding != null ? this.binding.compareButton : null;
            if (compareView != null) {
                compareView.setVisibility(View.VISIBLE);
            }
            // A bean still selected from an earlier showing gets its slider visible with the
            // indicator at its seek value.
            if (this.currentBean != null) {
                BeautyBean currentBean = this.getCurrentBean();
                Intrinsics.checkNotNull(currentBean);
                if (currentBean.isSelect()) {
                    LinearLayout linearLayout = this.binding != null ? this.binding.sbFilter : null;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    BeautyBean currentBean1 = this.getCurrentBean();
                    if (currentBean1 != null) {
                        int seek = currentBean1.getSeek();
                        if (this.binding != null) {
                            IndicatorSeekBar indicatorSeekBar = this.binding.sbFilter;
                            if (indicatorSeekBar != null) {
                                indicatorSeekBar.updateIndicator(seek);
                            }
                        }
                    }
                    Logger.log("binding?.sbFilter? booBeautyOpen = true");
                }
            }
            FrameLayout maskView = this.binding != null ? this.binding.disabledMask : null;
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
        } else {
            // Off state: slider and compare button hidden and the mask shown over the controls.
            ImageView switchView = this.binding != null ? this.binding.beautySwitch : null;
            if (switchView != null) {
                switchView.setImageResource(R.mipmap.ic_beauty_off);
            }
            ImageView resetView = this.binding != null ? this.binding.resetButton : null;
            if (resetView != null) {
                resetView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.f7f8588), PorterDuff.Mode.SRC_IN);
            }
            ImageView compareView = this.binding != null ? this.binding.compareButton : null;
            if (compareView != null) {
                compareView.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = this.binding != null ? this.binding.sbFilter : null;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            FrameLayout maskView = this.binding != null ? this.binding.disabledMask : null;
            if (maskView != null) {
                maskView.setVisibility(View.VISIBLE);
            }
        }
        ImageView resetButton = this.binding != null ? this.binding.resetButton : null;
        if (resetButton != null) {
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset does nothing while beauty is off.
                    if (BeautyDialog.this.beautyEnabled) {
                        BeautyDialog.this.applyDefaultParams();
                    }
                }
            });
        }

    }

    /**
     * Holder for the map and the listener; both are static, so the map outlives a single dialog and
     * the listener lasts while its dialog's view does. The map keys "1", "2" and "3" hold each tab's
     * beans.
     */
    public static final class BeautyStore {
        /**
         * One listener for the whole process; the last setListener call wins.
         */
        private static BeautyListener listener;
        public static final BeautyStore INSTANCE = new BeautyStore();
        /**
         * Static, so the bean lists outlive a dialog and a new dialog with an empty fragment list
         * puts fresh lists in their place.
         */
        private static HashMap<String, ArrayList<BeautyBean>> beautyMap = new HashMap<>();

        private BeautyStore() {
        }

        public final HashMap<String, ArrayList<BeautyBean>> getBeautyMap() {
            return beautyMap;
        }

        public final BeautyListener getListener() {
            return listener;
        }

        /**
         * A null listener is refused here; clearListener is the way to remove it.
         */
        public final void setListener(BeautyListener beautyListener) {
            Intrinsics.checkNotNullParameter(beautyListener, "listener");
            listener = beautyListener;
        }

        public final void clearListener() {
            listener = null;
        }

        /**
         * Called with the tab key, the clicked position and the bean at that position in the map.
         */
        public interface BeautyListener {
            void onBeautyChanged(String key, int position, BeautyBean bean);
        }
    }

    /**
     * One tab's item list; it reads its beans from BeautyStore by the key it was created with and
     * reports clicks through the store's listener.
     */
    public static final class BeautyListFragment extends MvpFragment<BeautyListBinding> {
        public static final Factory factory = new Factory(null);
        private static final String EXTRA_KEY = "EXTRA_KEY";
        private BeautyRecyclerAdapter adapter;
        /**
         * Tab key read from the arguments in initData; it picks this fragment's list in the map.
         */
        private String key = "";
        /**
         * Position of the last item clicked in this tab.
         */
        private int selectedIndex;

        @Override
        public BeautyListBinding getViewBinding() {
            BeautyListBinding listBinding = BeautyListBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(listBinding, "inflate(layoutInflater)");
            return listBinding;
        }

        @Override
        protected void startLoad() {
        }

        @Override
        protected void initData() {
            // Registers at most once, so a repeated initData does not make a second registration.
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().register(this);
            }
            Bundle args = getArguments();
            // String.valueOf turns a missing value into a string that matches no map key.
            this.key = String.valueOf(args != null ? args.getString(EXTRA_KEY) : null);
            // The adapter gets the map's own list, so flag and seek changes made on the beans show
            // after notifyDataSetChanged.
            this.adapter = new BeautyRecyclerAdapter(getContext(), R.layout.item_dialog_beauty, BeautyStore.INSTANCE.getBeautyMap().get(this.key));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            ((BeautyListBinding) this.binding).recyclerView.setLayoutManager(mLayoutManager);
            ((BeautyListBinding) this.binding).recyclerView.setAdapter(this.adapter);
            BeautyRecyclerAdapter beautyRecyclerAdapter = this.adapter;
            if (beautyRecyclerAdapter != null) {
                // On a click: clear selections in every tab, select the clicked bean, report it,
                // then redraw.
                beautyRecyclerAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    // Posted first because delivery to main-thread subscribers happens at once
                    // when posted from the main thread, so every tab is cleared before the clicked
                    // bean is set selected.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(14, 14));
                    ArrayList<BeautyBean> arrayList = BeautyStore.INSTANCE.getBeautyMap().get(this.key);
                    BeautyBean beautyBean = arrayList != null ? arrayList.get(i) : null;
                    if (beautyBean != null) {
                        beautyBean.setSelect(true);
                    }
                    this.selectedIndex = i;
                    BeautyStore.BeautyListener listener = BeautyStore.INSTANCE.getListener();
                    if (listener != null) {
                        String currentKey = this.key;
                        ArrayList<BeautyBean> arrayList2 = BeautyStore.INSTANCE.getBeautyMap().get(this.key);
                        Intrinsics.checkNotNull(arrayList2);
                        BeautyBean beautyBean2 = arrayList2.get(i);
                        Intrinsics.checkNotNullExpressionValue(beautyBean2, "listBeautyBean[mKey]!![position]");
                        // The dialog then points the slider at this bean and shows it if beauty is
                        // on.
                        listener.onBeautyChanged(currentKey, i, beautyBean2);
                    }
                    RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Receives the panel's type-14 messages on the main thread.
         */
        @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public final void onEvent(MessageEvent messageEvent) {
            Intrinsics.checkNotNullParameter(messageEvent, "events");
            if (messageEvent.getType() == 14) {
                // REFRESH only redraws; any other type-14 action clears this tab's selection.
                if (messageEvent.getAction() == EventConstants.REFRESH) {
                    RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                clearSelection();
                Logger.log("BEAUTY_SELECT");
            }
        }

        @Override
        public <B> void onSuccess(String url, B bean) {
        }

        public static final class Factory {
            private Factory() {
            }

            /**
             * Public route to the private constructor, used for the static factory field.
             */
            public Factory(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final String getExtraKey() {
                return BeautyListFragment.EXTRA_KEY;
            }

            /**
             * Creates a list fragment with the tab key in its arguments, where initData reads it
             * back.
             */
            public final BeautyListFragment newInstance(String key) {
                Intrinsics.checkNotNullParameter(key, "key");
                BeautyListFragment fragment = new BeautyListFragment();
                Bundle args = new Bundle();
                args.putSerializable(getExtraKey(), key);
                fragment.setArguments(args);
                return fragment;
            }
        }

        /**
         * Sets every bean of this tab to unselected and redraws the list; an exception, such as a
         * missing list for the key, is caught and the call then has no effect.
         */
        public final void clearSelection() {
            try {
                Logger.log("selectClick");
                ArrayList<BeautyBean> arrayList = BeautyStore.INSTANCE.getBeautyMap().get(this.key);
                Intrinsics.checkNotNull(arrayList);
                Iterator<BeautyBean> it = arrayList.iterator();
                while (it.hasNext()) {
                    BeautyBean next = it.next();
                    next.setSelect(false);
                }
                RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
