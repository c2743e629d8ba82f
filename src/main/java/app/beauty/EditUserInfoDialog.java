/*
 * Lets the user pick a sex and a birth year and saves each choice to the server through a
 * BasePresenter that reports back to this dialog. A year chosen in the YearPicker is sent at once
 * as a birthday timestamp, and the birthday text changes only when that request succeeds. The sex
 * is only highlighted on tap and is sent when confirm is pressed, and only if a year is also set;
 * the dialog then closes and tells its listener. onCreate builds the binding, presenter and picker
 * that every click handler uses, so it must run before any click.
 */
package app.beauty;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.live.callgo.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import session.UserSession;

import ui.person.UserInfoBinding;

import util.DialogShower;
import util.RequestParams;

/**
 * Acts both as the presenter's view, receiving request results in onSuccess and onFailed, and as
 * the single click listener for the confirm button and the birthday, male and female rows.
 */
public final class EditUserInfoDialog extends Dialog implements BaseView, View.OnClickListener {

    /**
     * Despite its name, onClick calls this with the literal "ok" after a confirmed save, never
     * with a year.
     */
    public interface OnYearSelectListener {
        void onYearSelected(String year);
    }

    /**
     * An empty string means no year is chosen yet; the confirm check compares against "", and a
     * picked year is stored here before its request's result is known.
     */
    private String birthYear = "";
    /**
     * Holds "1" for male or "2" for female once selectSex has run, and stays "" until then.
     */
    private String sex = "";
    /**
     * Kept so the next showToast can cancel it, which lets a new message replace an old one
     * instead of queuing behind it.
     */
    private Toast toast;

    private UserInfoBinding binding;
    private BasePresenter presenter;
    private OnYearSelectListener listener;

    /**
     * Created in onCreate and shown by a tap on the birthday row.
     */
    private YearPicker yearPicker;

    public EditUserInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void setListener(@NotNull OnYearSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value, which is enough to satisfy the confirm check; the birthday text is
     * updated later in onSuccess.
     */
    public final void setBirthYear(@NotNull String birthYear) {
        this.birthYear = birthYear;
    }

    public final void showToast(String message) {
        if (this.toast != null) {
            this.toast.cancel();
        }

        this.toast = Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT);
        if (this.toast != null) {
            this.toast.show();
        }

    }

    /**
     * Loading callbacks from the presenter have no visible effect in this dialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Works out which view was tapped by comparing its id with the ids of the four bound views,
     * checking confirm, then birthday, then male, then female.
     */
    @Override
    public void onClick(View v) {
        Integer femaleId = null;
        Integer clickedId;
        if (v != null) {
            clickedId = v.getId();
        } else {
            clickedId = null;
        }

        Button confirmButton;
        if (this.binding != null) {
            confirmButton = this.binding.btnConfirm;
        } else {
            confirmButton = null;
        }

        Integer confirmId;
        if (confirmButton != null) {
            confirmId = confirmButton.getId();
        } else {
            confirmId = null;
        }

        if (Intrinsics.areEqual(clickedId, confirmId)) {
            // Both values must be set; for example, sex "1" with birthYear "" shows the alert
            // toast and keeps the dialog open.
            if (!Intrinsics.areEqual(this.sex, "") && !Intrinsics.areEqual(this.birthYear, "")) {

                HashMap<String, String> params = RequestParams.create();
                params.put("sex", sex);
                // Throws if the presenter is missing, that is, if confirm is handled before
                // onCreate has run.
                Intrinsics.checkNotNull(presenter);
                // The request is not awaited: the dialog closes on the next lines, and any error
                // arrives later through onFailed.
                presenter.loadNetData("/Userinfo/editSex", params, BaseBean.class, false);

                // The session is marked with "0" before the server has answered.
                UserSession.markSexEdited("0");

                this.dismiss();
                if (this.listener != null) {
                    listener.onYearSelected("ok");
                }

            } else {
                this.showToast(this.getContext().getString(R.string.text_matching_alert_1));
            }
        } else {
            LinearLayout birthdayLayout;
            if (this.binding != null) {
                birthdayLayout = this.binding.layoutBirthday;
            } else {
                birthdayLayout = null;
            }

            Integer birthdayId;
            if (birthdayLayout != null) {
                birthdayId = birthdayLayout.getId();
            } else {
                birthdayId = null;
            }

            if (Intrinsics.areEqual(clickedId, birthdayId)) {
                // The chosen year comes back through the picker listener set in onCreate.
                DialogShower.show(yearPicker);
            } else {
                LinearLayout maleLayout;
                if (this.binding != null) {
                    maleLayout = this.binding.layoutMale;
                } else {
                    maleLayout = null;
                }

                Integer maleId;
                if (maleLayout != null) {
                    maleId = maleLayout.getId();
                } else {
                    maleId = null;
                }

                String gender;
                if (Intrinsics.areEqual(clickedId, maleId)) {
                    gender = "1";
                } else {
                    LinearLayout femaleLayout;
                    if (this.binding != null) {
                        femaleLayout = this.binding.layoutFemale;
                    } else {
                        femaleLayout = null;
                    }

                    if (femaleLayout != null) {
                        femaleId = femaleLayout.getId();
                    }

                    // A tap on any view other than the four handled ones returns here and leaves
                    // the state unchanged.
                    if (!Intrinsics.areEqual(clickedId, femaleId)) {
                        return;
                    }
                    gender = "2";
                }

                this.selectSex(gender);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // Everything below, and every click handler, reads views through this binding.
        this.binding = UserInfoBinding.inflate(this.getLayoutInflater());
        ConstraintLayout root;
        if (this.binding != null) {
            root = this.binding.getRoot();
        } else {
            root = null;
        }

        // Throws if no root view was produced, so the dialog never shows an empty content view.
        Intrinsics.checkNotNull(root);
        this.setContentView(root);
        this.presenter = new BasePresenter();
        BasePresenter basePresenter = this.presenter;
        Intrinsics.checkNotNull(basePresenter);
        // Attaching this dialog is what routes request results to onSuccess and onFailed.
        basePresenter.attachView(this);

        yearPicker = new YearPicker(getContext());
        yearPicker.setListener(new YearPicker.YearPickerListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onYearPicked(@NotNull String value) {
                Intrinsics.checkNotNullParameter(value, "s");
                // Stored before the request, so the confirm check passes even if the birthday
                // request or the date parse fails.
                setBirthYear(value);
                // The picked value is the birth year; it is sent as January 1st of that year

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date birthDate;
                try {
                    // SimpleDateFormat uses the default time zone, so midnight is local time; for
                    // example "1990" becomes 1990-01-01 and, in UTC, 631152000 seconds. Input that
                    // does not parse skips the request, but the year stays stored.
                    birthDate = formatter.parse(value + "-01-01");
                    HashMap<String, String> params = RequestParams.create();
                    // getTime gives milliseconds, and dividing by 1000 sends whole seconds as a
                    // decimal string.
                    params.put("birthday", String.valueOf(birthDate.getTime() / 1000));
                    Intrinsics.checkNotNull(presenter);
                    presenter.loadNetData("/Userinfo/editBirthday", params, BaseBean.class, false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // The same listener is attached to all four views; onClick tells them apart by id.
        UserInfoBinding currentBinding = this.binding;
        Button confirmButton;
        if (currentBinding != null) {
            confirmButton = currentBinding.btnConfirm;
        } else {
            confirmButton = null;
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }

        currentBinding = this.binding;
        LinearLayout layout;
        if (currentBinding != null) {
            layout = currentBinding.layoutBirthday;
        } else {
            layout = null;
        }

        if (layout != null) {
            layout.setOnClickListener(this);
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            layout = currentBinding.layoutMale;
        } else {
            layout = null;
        }

        if (layout != null) {
            layout.setOnClickListener(this);
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            layout = currentBinding.layoutFemale;
        } else {
            layout = null;
        }

        if (layout != null) {
            layout.setOnClickListener(this);
        }

    }

    /**
     * Shows the server's message through a new Toast, not through showToast, so earlier toasts are
     * neither cancelled nor replaced.
     */
    @Override
    public <B> void onFailed(String api, String errorMsg, B param) {
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true for every key without calling the Dialog's own handling, so any key that
     * reaches this method is consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return true;
    }

    /**
     * Only the birthday request changes the view; a sex result needs nothing, because the dialog
     * has already closed.
     */
    @Override
    public <B> void onSuccess(String api, B param) {
        if (Intrinsics.areEqual(api, "/Userinfo/editBirthday")) {
            TextView birthdayText;
            if (binding != null) {
                // Shows the birthYear held when the response arrives, so if a second year is
                // picked before the first reply, the newest year is shown.
                birthdayText = this.binding.tvBirthday;
            } else {
                birthdayText = null;
            }

            if (birthdayText != null) {
                birthdayText.setText(birthYear);
            }
        }
    }

    /**
     * Gives the chosen option the green background and white text and gives the other the stroke
     * background and the f61586d colour. Any value other than "1" takes the female styling, though
     * onClick passes only "1" or "2".
     */
    private final void selectSex(String gender) {
        TextView textView;
        if (Intrinsics.areEqual(gender, "1")) {
            final UserInfoBinding binding = this.binding;
            if (binding != null) {
                textView = binding.tvMale;
            } else {
                textView = null;
            }

            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
            }

            if (this.binding != null) {
                textView = this.binding.tvFemale;
            } else {
                textView = null;
            }

            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.f61586d));
            }

            LinearLayout maleLayout;
            maleLayout = null;

            if (this.binding != null) {
                maleLayout = this.binding.layoutMale;
            }

            if (maleLayout != null) {
                maleLayout.setBackgroundResource(R.drawable.bg_btn_call_green);
            }

            LinearLayout femaleLayout;
            femaleLayout = null;
            if (this.binding != null) {
                femaleLayout = this.binding.layoutFemale;
            }

            if (femaleLayout != null) {
                femaleLayout.setBackgroundResource(R.drawable.bg_select_dialog_stroke);
            }
        } else {
            UserInfoBinding binding = this.binding;
            LinearLayout layout;
            if (binding != null) {
                layout = binding.layoutFemale;
            } else {
                layout = null;
            }

            if (layout != null) {
                layout.setBackgroundResource(R.drawable.bg_btn_call_green);
            }

            binding = this.binding;

            if (binding != null) {
                layout = binding.layoutMale;
            } else {
                layout = null;
            }

            if (layout != null) {
                layout.setBackgroundResource(R.drawable.bg_select_dialog_stroke);
            }

            binding = this.binding;
            if (binding != null) {
                textView = binding.tvMale;
            } else {
                textView = null;
            }

            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.f61586d));
            }

            binding = this.binding;
            if (binding != null) {
                textView = binding.tvFemale;
            } else {
                textView = null;
            }

            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
            }
        }

        // Stored after styling; this is the value the confirm check and the editSex request read.
        this.sex = gender;
    }
}
