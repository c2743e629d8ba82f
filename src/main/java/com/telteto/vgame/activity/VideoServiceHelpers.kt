/*
 * Each class takes the call screen, a view or a drawable in its constructor and acts on it from a
 * timer thread, a countdown, an animator or an image load. The TimerTask subclasses check
 * isDestroyed on every run and cancel themselves once the screen is gone, so a task that is still
 * scheduled stops by itself. WatermarkTask posts its view changes through runOnUiThread.
 */
package com.telteto.vgame.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.live.callgo.R
import com.telteto.vgame.bean.SendGiftModelBean
import com.telteto.vgame.view.GiftAnimator
import dialog.EndCallPopup
import service.CallService
import java.util.Random
import java.util.TimerTask
import logging.ProfileLogger

// The helpers VideoServiceActivity names: its per-second tasks, animation and load callbacks.

/** Counts the call's duration (ms) each second while the call screen lives. */
open class CallTimerTask(private val activity: VideoServiceActivity) : TimerTask() {
    override fun run() {
        if (activity.isDestroyed) {
            cancel()
            return
        }
        // Each run adds a fixed 1000 ms, so the count is right only if the task is scheduled once
        // a second: 90 runs give 90000 ms.
        activity.setDuringTime(activity.getDuringTime() + 1000)
    }
}

/** The duration count of a call that has just connected. */
class ConnectedCallTimerTask(activity: VideoServiceActivity) : CallTimerTask(activity)

/** Once accept and refuse have traded places, the incoming-call buttons go. */
class SwapAnimatorListener(private val activity: VideoServiceActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Hiding only at the end keeps the buttons visible while the swap plays.
        activity.findViewById<View>(R.id.ll_incoming_actions).visibility = View.GONE
    }
}

/** Hides a gift row's bonus badge when the time is up. */
class BonusCountDownTimer(private val layout: LinearLayout, millis: Int) : CountDownTimer(millis.toLong(), 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // Ticks are ignored and only onFinish acts, so the badge stays as it is until millis has
        // passed.
        layout.visibility = View.INVISIBLE
    }
}

/** Blinks a gift row's bonus badge for two seconds, then hides it. */
class BonusBlinkTimer(private val layout: LinearLayout) : CountDownTimer(2000L, 250L) {
    override fun onTick(millisUntilFinished: Long) {
        // Each tick, about every 250 ms, switches between full and 0.3 alpha, giving about eight
        // switches over the two seconds.
        layout.alpha = if (layout.alpha < 1f) 1f else 0.3f
    }

    override fun onFinish() {
        // Alpha is reset before hiding so the badge is fully opaque the next time it is shown.
        layout.alpha = 1f
        layout.visibility = View.INVISIBLE
    }
}

/** Moves the animated watermark to a random place of the screen each time it runs. */
class WatermarkTask(
    private val gif: GifDrawable,
    private val random: Random,
    private val params: FrameLayout.LayoutParams,
    private val activity: VideoServiceActivity
) : TimerTask() {
    override fun run() {
        if (activity.isDestroyed) {
            cancel()
            return
        }
        // run executes on the timer's thread, so the view work is posted to the main thread, where
        // views may be touched.
        activity.runOnUiThread {
            val watermark = activity.findViewById<ImageView>(R.id.iv_watermark)
            val parent = watermark.parent as View
            if (!gif.isRunning) gif.start()
            // nextInt needs a positive bound, so maxOf(1, ...) covers a parent not yet laid out,
            // or smaller than the watermark, by giving a margin of 0. With a parent 1080 wide and
            // a watermark 200 wide, the left margin falls between 0 and 879.
            params.leftMargin = random.nextInt(maxOf(1, parent.width - params.width))
            params.topMargin = random.nextInt(maxOf(1, parent.height - params.height))
            watermark.layoutParams = params
        }
    }
}

/** Shows the caller's picture, blurred, as the background of the call screen. */
class GlideLoadCallback(private val activity: VideoServiceActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Each side shrinks to a twelfth, but never below 1 px because createScaledBitmap rejects
        // a size of zero. A 600x480 picture becomes 50x40, and the filtered shrink drops its
        // detail.
        val small = Bitmap.createScaledBitmap(resource, maxOf(1, resource.width / 12), maxOf(1, resource.height / 12), true)
        activity.findViewById<ImageView>(R.id.iv_avatar_blur).setImageBitmap(small)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

/** The end button of the end-call popup ends the call. */
class EndCallPopupCallback(private val popup: EndCallPopup) : EndCallPopup.Listener {
    override fun onEndCall() {
        popup.dismiss()
        // If getInstance returns null no call is ended, but the popup is still dismissed.
        CallService.getInstance()?.endCall("end_by_self", true, "vc >> popup end call")
    }
}

/** Logs each received gift as it plays on the call screen. */
class GiftRendererCallback(private val activity: VideoServiceActivity) : GiftAnimator.Listener {
    override fun onAnimationStart(gift: SendGiftModelBean) {
        // Logs once at the start of each gift's animation, with the gift's name, its count and the
        // call's group id.
        ProfileLogger.log("vc gift received : " + gift.gift_name + " x" + gift.gift_number + " group " + activity.getGroupId())
    }

    override fun onAnimationEnd(gift: SendGiftModelBean) {}
}

/** Logs each sent gift as it plays on the call screen. */
class SentGiftRendererCallback(private val activity: VideoServiceActivity) : GiftAnimator.Listener {
    override fun onAnimationStart(gift: SendGiftModelBean) {
        ProfileLogger.log("vc gift sent : " + gift.gift_name + " x" + gift.gift_number + " group " + activity.getGroupId())
    }

    override fun onAnimationEnd(gift: SendGiftModelBean) {}
}
