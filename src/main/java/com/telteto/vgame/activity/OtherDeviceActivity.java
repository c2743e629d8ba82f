/*
 * Full-window notice that sends the user to LoginActivity when the continue button is pressed.
 * onCreate inflates the layout, stretches the window to the display size, then wires the button.
 */
package com.telteto.vgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import databinding.OtherDeviceBinding;

public class OtherDeviceActivity extends Activity implements View.OnClickListener {

    OtherDeviceBinding binding;

    @Override
    public void onClick(View view) {
        // finish runs before startActivity, so this screen leaves the back stack and back from
        // login does not return here.
        if (view.getId() == binding.btnContinue.getId()) {
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivity(intent);
        }
    }

    private void adjustWindowSize() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // A factor of 1.00 keeps the display size, so a 1080 × 2340 display gives a 1080 × 2340
        // window.
        params.width = (int) (display.getWidth()*1.00);
        params.height = (int) (display.getHeight()*1.00);

        getWindow().setAttributes(params);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtherDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adjustWindowSize();
        binding.btnContinue.setOnClickListener(this);
    }
}
