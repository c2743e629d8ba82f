/*
 * A Dialog holding a NumberPicker of years, computed from the current calendar year when the
 * dialog is created. OK and Cancel both close the dialog and then tell the listener; OK passes the
 * picked year as text.
 */
package app.beauty;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.live.callgo.R;

import java.util.Calendar;

/**
 * Dialog with a wheel of birth years, for ages MIN_AGE to MAX_AGE this year. The picked value is a
 * year ("2001"), which EditUserInfoDialog sends as the birthday.
 */
public final class YearPicker extends Dialog {
    static final int MIN_AGE = 18;
    static final int MAX_AGE = 80;
    static final int START_AGE = 25;

    public interface YearPickerListener {
        void onCancel();

        void onYearPicked(String value);
    }

    private YearPickerListener listener;

    public YearPicker(@NonNull Context context) {
        super(context);
    }

    public void setListener(YearPickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.year_picker);
        NumberPicker picker = findViewById(R.id.numberPicker);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The bounds are years, not ages: with current year Y, the wheel spans Y-80 to Y-18 and
        // starts on Y-25, so older users pick lower numbers.
        picker.setMinValue(year - MAX_AGE);
        picker.setMaxValue(year - MIN_AGE);
        picker.setValue(year - START_AGE);
        // No wrapping, so scrolling past the oldest year stops there instead of jumping to the
        // youngest.
        picker.setWrapSelectorWheel(false);
        findViewById(R.id.btnPickerCancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.btnPickerOk).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onYearPicked(String.valueOf(picker.getValue()));
            }
        });
    }
}
