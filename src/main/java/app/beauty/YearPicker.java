package app.beauty;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.live.callgo.R;

/**
 * Dialog with a wheel of ages. The picked value is an age in years ("25"): EditUserInfoDialog
 * subtracts it from the current year to get the birth year it sends.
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
        picker.setMinValue(MIN_AGE);
        picker.setMaxValue(MAX_AGE);
        picker.setValue(START_AGE);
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
