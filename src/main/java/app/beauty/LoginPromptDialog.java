/*
 * An AlertDialog whose message and both buttons are set in the constructor. The positive button
 * starts LoginActivity from the given context. The negative button, labelled with the
 * comment-cancel string, only closes the dialog.
 */
package app.beauty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.live.callgo.R;
import com.telteto.vgame.activity.LoginActivity;

/**
 * Tells a signed-out user that the action needs a sign-in; Sign in opens the sign-in screen.
 */
public class LoginPromptDialog extends AlertDialog {
    public LoginPromptDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.text_login_prompt));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.text_login_prompt_sign_in), (dialog, which) ->
                context.startActivity(new Intent(context, LoginActivity.class)));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.text_comment_cancel), (dialog, which) -> dismiss());
    }
}
