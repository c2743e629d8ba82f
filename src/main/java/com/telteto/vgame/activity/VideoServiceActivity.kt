/*
 * Runs the one-to-one video call screen from ringing or waiting, through the connected call, until
 * it ends. Call parameters come from the launch extras. CallService supplies the AgoraEngine and
 * reports connection, hang-up, group messages and coupon changes through a listener, and remoteUid
 * turning positive switches the layout to the connected state. Gifts travel two ways: those sent
 * from GiftLiveDialogFragment are broadcast as GroupRcGift JSON and shown locally, and received
 * ones go to the reward list and GiftAnimator. Blur toggles are shared through GroupRcHelp, while
 * picture-in-picture, FLAG_SECURE and several Timers and CountDownTimers are managed alongside.
 */
package com.telteto.vgame.activity

import agora.AgoraEngine
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.Rational
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import animation.AnimationHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.live.callgo.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ChannelKeyBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.MoneyData
import com.telteto.vgame.bean.SendGiftModelBean
import com.telteto.vgame.rong.RongIMUtils
import com.telteto.vgame.rong.call.GroupRcGift
import com.telteto.vgame.rong.call.GroupRcHelp
import com.telteto.vgame.service.CallEndService
import com.telteto.vgame.view.CallSession
import com.telteto.vgame.view.GiftAnimator
import com.telteto.vgame.view.JackpotHelper
import com.telteto.vgame.view.RewardLayout
import config.ApiConfig
import common.AppUtils
import session.UserSession
import settings.ActivityController
import ui.person.ActivityVideoServiceBinding
import dialog.EndCallPopup
import app.beauty.GiftLiveDialogFragment
import format.FormatUtils
import io.rong.imkit.RongIM
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import service.CallService
import tools.EllipsizeUtils
import logging.Logger
import logging.ProfileLogger
import app.topup.TopUpDialog
import util.CallRingManager
import store.CallState
import util.DateUtil
import util.DensityUtil
import util.ImageLoader
import util.RequestParams
import util.RewardLayoutHelper
import util.ViewSwapAnimator
import util.VipBadgeHelper

/**
 * Extends MvpActivity: initData builds the whole screen, mPresenter performs the network requests,
 * and their results come back through onSuccess keyed by API path.
 */
class VideoServiceActivity : MvpActivity<ActivityVideoServiceBinding>() {

    /**
     * True when this side is waiting for the other party to accept. It enables the waiting
     * countdown and the hang-up button. When false, the accept and refuse row and the price or
     * coupon line are shown instead. Read once from the "iscall" extra.
     */
    private var isCall = false
    /**
     * From the "isStream" extra. When true, the channel is joined automatically 500 ms after setup
     * instead of waiting for the accept button.
     */
    private var isStream = false

    /**
     * Whether the small and big video containers currently hold swapped streams. Only toggleSwap
     * flips it, and it is passed to every updateBlur call so blur lands on the right container.
     */
    private var isVideoSwapped = false

    /**
     * Serves as the connection state: 0 while ringing or waiting, positive once the remote stream
     * is attached. The overlay toggle, the end-call popup, picture-in-picture handling and the
     * price line all branch on it.
     */
    private var remoteUid = 0

    /**
     * Screen point near the centre of the gift button, filled by setViewAnswer; jackpot coins fly
     * to it. Both values stay 0 until the call connects.
     */
    private var giftX = 0f
    private var giftY = 0f
    private var pipBuilder: PictureInPictureParams.Builder? = null
    /**
     * Mirrors the last onPictureInPictureModeChanged value. setViewAnswer passes it to goneAnswer,
     * so a call that connects while in picture-in-picture keeps its controls hidden.
     */
    private var isInPipMode = false
    /**
     * Non-null only while a 61-second resend window from setGiftVisibleFor is running.
     * setGiftTimesHidden and the picture-in-picture exit use it to decide whether the resend strip
     * may reappear.
     */
    private var giftTimer: CountDownTimer? = null
    /**
     * The other user's profile from /Userinfo/getUserDetailinfo. It stays null until that request
     * succeeds, so the follow button does nothing before then.
     */
    private var authDetail: AuthDetailBean? = null

    /**
     * The waiting countdown from startWaitCountdown. onCallStarted cancels it through getTimer
     * once the call connects.
     */
    private var timer: Timer? = null

    /**
     * A single shared timer for the bonus-times label on gift items. Each new non-jackpot bonus
     * cancels the previous timer before starting its own.
     */
    private var bonusTimer: CountDownTimer? = null

    private var jackpotHelper: JackpotHelper? = null

    private var controller: ActivityController? = null

    lateinit var mAgoraEngine: AgoraEngine

    private var giftAnimator: GiftAnimator? = null

    // Picasso holds its targets weakly: this keeps the caller picture's target until it is loaded.
    private var avatarTarget: com.squareup.picasso.Target? = null

    private var giftDialog: GiftLiveDialogFragment? = null

    private var sendGift: SendGiftModelBean? = null

    /**
     * Call length handed over by onEngineReady as callTime, also readable and writable through
     * getDuringTime and setDuringTime. The end-call popup shows this value.
     */
    private var duringTime = 0

    /**
     * Set to "1" by onCouponUpdate. Leaving picture-in-picture re-shows the deduct notice only
     * when it holds "1".
     */
    private var isDeductCall = ""
    private var groupId = ""
    private var callState = ""
    private var userName = ""
    private var otherUid = ""
    private var userGold = ""
    /**
     * Compared with "2" to choose the beauty panel over the blur button. It starts from the
     * "is_vj" extra, but bindAuthDetail replaces it with UserSession.getVj().
     */
    private var isVj = ""
    private var balance = ""
    private var channelName = ""
    private var dataToken = ""
    private var userId = ""
    /**
     * isVideoShown follows the other side's blur state received as GroupRcHelp, and isEyeOpen is
     * this side's own toggle. Both feed updateBlur and decide whether toggleSwap may act.
     */
    private var isVideoShown = true
    private var isEyeOpen = true

    /**
     * FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set before
     * the content view exists and lifted only while in picture-in-picture.
     */
    override fun beforeOncreate() {
        super.beforeOncreate()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // These flags let the call screen show over the lock screen, wake the display and keep it
        // on for the whole call.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        App.getInstance().prepareCall()
        // CallEndService runs for the life of this activity; onDestroy stops it.
        startService(Intent(this, CallEndService::class.java))

        setContentView(binding.root)

        controller = ActivityController(this)
        // Picture-in-picture params exist only from API 26. On older devices pipBuilder stays null
        // and enterPip does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipBuilder = PictureInPictureParams.Builder()
        }
        // Must run before anything reads the call fields: the automatic join below and the
        // remoteUid branch at the end of this method depend on the extras it parses.
        initCallParams()
        if (isStream) {
            // Stream calls join on their own, 500 ms later, using the token and channel name from
            // the extras rather than waiting for the accept button.
            Handler().postDelayed({ mAgoraEngine.joinChannel(dataToken, channelName, userId) }, 500)
        }

        jackpotHelper = JackpotHelper(mContext, binding.frameViewJackpotCoupon)
        RewardLayoutHelper(this).start()

        // The gift dialog is created for otherUid up front but only gets its listener in
        // setupGiftDialog, which skips the wiring when no group id arrived.
        giftDialog = GiftLiveDialogFragment.create(mContext, otherUid)
        binding.rewardLayout.setGiftItemRes(R.layout.gift_animation_item)
        // CallService drives the call: the engine arrives in onEngineReady, the remote join in
        // onCallStarted, hang-up in onCallEnded, and group messages and coupon state in the
        // remaining callbacks. The listener is registered before connect() is called below.
        CallService.register(object : CallService.CallListener {
            override fun onEngineReady(engine: AgoraEngine, waitTime: Int, callTime: Int) {
                Logger.log("Video setCallBack()")
                mAgoraEngine = engine
                // A positive callTime means the call is already under way, so duringTime is
                // preloaded with it and a per-second call timer starts at once. Otherwise waitTime
                // feeds the waiting countdown. Example: callTime 0 with waitTime 30000 starts the
                // countdown from 30000 ms.
                if (callTime > 0) {
                    duringTime = callTime
                    Timer().schedule(CallTimerTask(this@VideoServiceActivity), 0L, 1000L)
                } else {
                    startWaitCountdown(waitTime)
                }
                // Until CallState reports ready, the local preview is attached 500 ms later inside
                // a try, so a failure there is only printed. Once ready, it is attached
                // immediately. Before connecting, the local camera fills the big container.
                if (!CallState.isReady) {
                    Handler().postDelayed(
                        {
                            try {
                                mAgoraEngine.setupLocalVideo(application, binding.flBigVideo)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        },
                        500
                    )
                } else {
                    mAgoraEngine.setupLocalVideo(application, binding.flBigVideo)
                }
            }

            override fun onCallStarted(uid: Int) {
                // Connecting ends the waiting countdown that startWaitCountdown started.
                if (getTimer() != null) {
                    getTimer()?.cancel()
                }
                remoteUid = uid

                binding.tvCallPrice.visibility = View.GONE
                // The accept and refuse buttons are animated into swapped places.
                // SwapAnimatorListener receives the end of that animation.
                ViewSwapAnimator.swapViews(binding.ivRefuse, binding.ivAccept)
                    .addListener(SwapAnimatorListener(this@VideoServiceActivity))
                // setViewAnswer moves the remote stream into the big container and the local one
                // into the small container, then records the gift button centre. Next come the
                // watermark and a second per-second timer for the connected call.
                setViewAnswer()
                startWatermark()
                Timer().schedule(ConnectedCallTimerTask(this@VideoServiceActivity), 0L, 1000L)
            }

            override fun onCallEnded() {
                finish()
            }

            override fun onMessageReceived(content: MessageContent?) {
                // Remote blur toggles arrive as GroupRcHelp. eye_open "0" means the other side
                // shows its video, and any other value means it blurred. Example: "1" sets
                // isVideoShown to false, and updateBlur then blurs that side's stream.
                if (content is GroupRcHelp) {
                    if (TextUtils.equals("0", content.eye_open)) {
                        isVideoShown = true
                        Logger.log("upDateView 0 $isEyeOpen")
                    } else {
                        isVideoShown = false
                        Logger.log("upDateView 1 $isEyeOpen")
                    }
                    if (mAgoraEngine != null) {
                        runOnUiThread {
                            mAgoraEngine.updateBlur(
                                isEyeOpen,
                                isVideoShown,
                                isVideoSwapped,
                                binding.cvSmallVideo,
                                binding.rlBigVideo
                            )
                        }
                    }
                    ProfileLogger.log("vc Rc : RcHelp")
                } else if (content is GroupRcGift) {
                    Logger.log("onReceived : groupRcGift : " + content.content)
                    val bean = Gson().fromJson(
                        content.content,
                        SendGiftModelBean::class.java
                    )
                    sendGift = bean
                    runOnUiThread {
                    binding.rewardLayout.showGift(bean)
                    if (giftAnimator == null) {
                        giftAnimator = GiftAnimator(this@VideoServiceActivity, binding.flGiftAnimation)
                        giftAnimator!!.setListener(GiftRendererCallback(this@VideoServiceActivity))
                    }
                    giftAnimator?.addGift(bean)
                    giftAnimator?.start()
                    }
                    ProfileLogger.log("vc Rc : RcGift")
                }
            }

            // Audit mode skips all coupon visuals. step_alert "3" and "1" start the flashing
            // coupon through setCouponImage with different images plus a pulsing notice, and "1"
            // also turns the notice red. Any other value stops the flashing and clears the notice,
            // but only if the coupon icon is still animating.
            override fun onCouponUpdate(step_alert: String, coupon: String, is_deduct_call: String) {
                if (!AppUtils.isAuditMode) {
                    if (step_alert == "3") {
                        setCouponImage(R.mipmap.img_coupon_y)
                        binding.tvNotice.text = getString(R.string.text_end_call_alert_1)
                        // Fades the notice from invisible to full over 1 s and back again,
                        // forever, starting 20 ms late.
                        val anim = AlphaAnimation(0.0f, 1.0f)
                        anim.duration = 1000
                        anim.startOffset = 20
                        anim.repeatMode = Animation.REVERSE
                        anim.repeatCount = Animation.INFINITE
                        binding.tvNotice.startAnimation(anim)
                    } else if (step_alert == "1") {
                        setCouponImage(R.mipmap.img_coupon_p)
                        binding.tvNotice.text = getString(R.string.text_end_call_alert_1)
                        binding.tvNotice.setTextColor(Color.RED)
                        val anim = AlphaAnimation(0.0f, 1.0f)
                        anim.duration = 1000
                        anim.startOffset = 20
                        anim.repeatMode = Animation.REVERSE
                        anim.repeatCount = Animation.INFINITE
                        binding.tvNotice.startAnimation(anim)
                    } else {
                        if (binding.ivCoupon.animation != null) {
                            binding.ivCoupon.clearAnimation()
                            binding.tvNotice.clearAnimation()
                            binding.tvNotice.text = ""
                        }
                    }
                }
                // Only "1" records the deduct flag, which the picture-in-picture exit reads later.
                // The deduct notice stays hidden in audit mode.
                if (is_deduct_call != "false" && is_deduct_call == "1") {
                    setDeductCall(is_deduct_call)
                    if (!AppUtils.isAuditMode) {
                        binding.llDeduct.visibility = View.VISIBLE
                    }
                }

                // The coupon count text is updated on every call of this method, in audit mode
                // too.
                binding.tvCoupon.text = coupon
            }
        })

        CallService.getInstance()!!.connect()

        // RewardLayout calls back into these four methods to fade items in, supply the fade-out,
        // and fill an item view for a SendGiftModelBean. Both bind methods return the same view
        // they were given.
        binding.rewardLayout.setInitListener(object : RewardLayout.InitListener {
            override fun showItem(base: View?) {
                val fadeIn = AnimationHelper.getInAnimation(this@VideoServiceActivity)
                base!!.visibility = View.VISIBLE
                base.startAnimation(fadeIn)
            }

            override fun getOutAnimation(): AnimationSet {
                return AnimationHelper.getOutAnimation(this@VideoServiceActivity)
            }

            override fun bindItem(
                base: View?,
                model: SendGiftModelBean?
            ): View {
                val gift_image = base!!.findViewById<ImageView>(R.id.iv_gift_img)
                val user_pic = base.findViewById<ImageView>(R.id.user_pic)
                val tv_bonus = base.findViewById<TextView>(R.id.tv_bonus)
                val layout_bonus_time = base.findViewById<LinearLayout>(R.id.layout_bonus_time)
                val ll_gift = base.findViewById<LinearLayout>(R.id.ll_gift)

                // Draws the gift count as image digits and then plays a zoom-out. Example:
                // gift_number 12 renders x, 1 and 2 from num_ mipmaps.
                showDigits(ll_gift, "x" + model!!.gift_number)
                val zoomOut =
                    AnimationUtils.loadAnimation(mContext, R.anim.zoom_out)
                ll_gift.startAnimation(zoomOut)

                if (model.user_pic != null) {
                    ImageLoader.loadAvatar(
                        mContext,
                        model.user_pic,
                        user_pic
                    )
                }

                if (model.gift_pic != null) {
                    ImageLoader.loadGiftImage(
                        mContext,
                        model.gift_pic,
                        gift_image
                    )
                }

                // Stores the count and a refresh timestamp on the model, then tags the view with
                // it so the model can be read back from the view.
                model.setGiftCount(model.giftCount)
                model.setLatestRefreshTime(System.currentTimeMillis())

                base.tag = model
                Logger.log("mLlgift : number " + model.gift_number)
                Logger.log("mLlgift : Current " + model.currentIndex)
                Logger.log("mLlgift : Count " + model.giftCount)
                Logger.log("onInit onUpdate" + model.user_id)

                // Gift id "218" also shows its picture in the jackpot coupon frame.
                if (model.gift_id == "218") {
                    jackpotHelper!!.showCouponGift(binding.frameViewJackpotCoupon, model.gift_pic)
                }
                // A gachapon_jackpot that is null, empty or "0" adds nothing. A value of 500 or
                // more plays the jackpot, and smaller positive values show a bonus label. Example:
                // "800" plays the jackpot, while "20" shows 20 followed by the times string.
                if (model.gachapon_jackpot != null && !TextUtils.equals("", model.gachapon_jackpot)
                    && !TextUtils.equals("0", model.gachapon_jackpot)
                ) {
                    val str_jackpot = model.gachapon_jackpot

                    Logger.log("str_jackpot onUpdate $str_jackpot")

                    if (str_jackpot.toInt() >= 500) {

                        // The 100 ms post lets the item be laid out before its screen position is
                        // read. yPos is its vertical centre: a top of 600 and a height of 120 give
                        // 660. Only the sender's own device vibrates for 200 ms and flies coins
                        // from x 200 to the gift button point; every device shows the jackpot at
                        // yPos.
                        window.decorView.postDelayed({
                            val location = IntArray(2)
                            base.getLocationOnScreen(location)
                            val yPos = location[1] + base.height / 2
                            if (UserSession.getUserId() == model.user_id) {
                                runOnUiThread {
                                    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        vibrator.vibrate(
                                            VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE)
                                        )
                                    } else {
                                        vibrator.vibrate(200L)
                                    }
                                }
                                jackpotHelper!!.setStartPoint(200.0f, yPos)
                                jackpotHelper!!.setEndPoint(giftX, giftY)
                                jackpotHelper!!.playCoinAnimation()
                            }
                            jackpotHelper!!.showJackpot(binding.frameViewJackpotCoupon, str_jackpot, yPos)
                        }, 100L)

                    } else {

                        // Cancels the previous bonus timer so only one runs; a new
                        // BonusCountDownTimer built with 2000 then drives the label posted below.
                        if (bonusTimer != null) {
                            bonusTimer?.cancel()
                        }

                        window.decorView.postDelayed({
                            if (str_jackpot.toInt() > 0) {
                                layout_bonus_time.visibility = View.VISIBLE
                                val slideIn = TranslateAnimation(-100.0f, 0.0f, 0.0f, 0.0f)
                                slideIn.duration = 100L
                                layout_bonus_time.startAnimation(slideIn)
                                tv_bonus.text = str_jackpot + " " + getString(R.string.text_times)
                            }
                        }, 100L)

                        bonusTimer =
                            BonusCountDownTimer(layout_bonus_time, 2000).start()

                    }
                }

                return base
            }

            // Fills a full item. The sender name is cut to 15 and the send-plus-gift-name text to
            // 11 through EllipsizeUtils. It also sets the VIP badge and rank image and the count
            // digits, and starts with the bonus label invisible. Unlike bindItem, it resets
            // giftCount to gift_number and uses BonusBlinkTimer for the bonus label.
            override fun bindItemDetailed(
                base: View?,
                model: SendGiftModelBean?
            ): View {
                val gift_image = base!!.findViewById<ImageView>(R.id.iv_gift_img)
                val user_pic = base.findViewById<ImageView>(R.id.user_pic)
                val tv_user_name = base.findViewById<TextView>(R.id.tv_user_name)
                val tv_gift_name = base.findViewById<TextView>(R.id.tv_gift_name)
                val tv_bonus = base.findViewById<TextView>(R.id.tv_bonus)
                val layout_bonus_time = base.findViewById<LinearLayout>(R.id.layout_bonus_time)

                layout_bonus_time.visibility = View.INVISIBLE
                val rl = base.findViewById<LinearLayout>(R.id.rl)
                rl.setBackgroundResource(R.drawable.bg_anim_gift)
                val img_vip = base.findViewById<ImageView>(R.id.img_vip)
                val img_vip_rank = base.findViewById<ImageView>(R.id.img_vip_rank)


                ImageLoader.loadImage(
                    mContext,
                    AppUtils.getRankResource(model!!.vip_rank, "img"),
                    img_vip_rank
                )
                VipBadgeHelper.setVipBadge(img_vip, model.is_vip)

                val ll_gift = base.findViewById<LinearLayout>(R.id.ll_gift)
                showDigits(ll_gift, "x" + model.gift_number)

                model.setGiftCount(model.gift_number)
                val zoomOut =
                    AnimationUtils.loadAnimation(mContext, R.anim.zoom_out)
                ll_gift.startAnimation(zoomOut)

                if (model.user_pic != null) {
                    ImageLoader.loadAvatar(
                        mContext,
                        model.user_pic,
                        user_pic
                    )
                }

                if (model.gift_pic != null) {
                    ImageLoader.loadGiftImage(
                        mContext,
                        model.gift_pic,
                        gift_image
                    )
                }
                tv_user_name.text = EllipsizeUtils.ellipsize(model.user_name, 15)
                tv_gift_name.text =
                    EllipsizeUtils.ellipsize(getString(R.string.text_send) + " " + model.gift_name, 11)
                if (model.gift_id == "218") {
                    jackpotHelper!!.showCouponGift(binding.frameViewJackpotCoupon, model.gift_pic)
                }
                Logger.log("onInit " + model.user_id)

                if (model.gachapon_jackpot != null && !TextUtils.equals("", model.gachapon_jackpot)
                    && !TextUtils.equals("0", model.gachapon_jackpot)
                ) {
                    val str_jackpot = model.gachapon_jackpot
                    Logger.log("str_jackpot $str_jackpot")
                    // Follows the same jackpot and bonus rules as bindItem, including the 500
                    // threshold and the sender-only vibration and coin flight.
                    if (str_jackpot.toInt() >= 500) {
                        window.decorView.postDelayed({
                            val location = IntArray(2)
                            base.getLocationOnScreen(location)
                            val yPos = location[1] + base.height / 2
                            if (UserSession.getUserId() == model.user_id) {
                                runOnUiThread {
                                    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        vibrator.vibrate(
                                            VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE)
                                        )
                                    } else {
                                        vibrator.vibrate(200L)
                                    }
                                }
                                jackpotHelper!!.setStartPoint(200.0f, yPos)
                                jackpotHelper!!.setEndPoint(giftX, giftY)
                                jackpotHelper!!.playCoinAnimation()
                            }
                            jackpotHelper!!.showJackpot(binding.frameViewJackpotCoupon, str_jackpot, yPos)
                        }, 100)
                    } else {
                        if (bonusTimer != null) {
                            bonusTimer!!.cancel()
                        }
                        window.decorView.postDelayed({
                            if (str_jackpot.toInt() > 0) {
                                layout_bonus_time.visibility = View.VISIBLE
                                val slideIn = TranslateAnimation(-100.0f, 0.0f, 0.0f, 0.0f)
                                slideIn.duration = 100L
                                layout_bonus_time.startAnimation(slideIn)
                                tv_bonus.text = str_jackpot + " " + getString(R.string.text_times)
                            }
                        }, 100)
                        bonusTimer =
                            BonusBlinkTimer(layout_bonus_time).start()
                    }
                }
                return base
            }
        })

        // Fetches the other user's profile; bindAuthDetail applies it when onSuccess receives the
        // response.
        startLoad()

        setupGiftDialog()

        bindClickListeners()

        // A remoteUid already above 0 from the extras means the call is connected at launch, so
        // the connected layout is rebuilt and the microphone and beauty controls copy the engine's
        // current state. Otherwise the callee sees the accept and refuse row with the invitation
        // text in place of hang-up.
        if (remoteUid > 0) {
            setViewAnswer()
            binding.tvCallPrice.visibility = View.GONE
            binding.ivMicrophone.isSelected = mAgoraEngine.isMicrophoneMuted
            binding.ivMicrophone.setImageResource(mAgoraEngine.microphoneIcon)
            binding.llBeautyPanel.visibility = mAgoraEngine.beautyPanelVisibility
            binding.ivBeautyState.setImageResource(mAgoraEngine.beautyIcon)
        } else {
            if (!isCall) {
                binding.ivHangUp.visibility = View.INVISIBLE
                binding.llIncomingActions.visibility = View.VISIBLE
                binding.tvCallStatus.text = getString(R.string.text_invite_you_to_video_chat)
            }
        }
    }

    fun bindClickListeners() {
        binding.ivCoupon.setOnClickListener {
            TopUpDialog(mContext).show()
        }

        // follow / unfollow
        binding.ivFollow.setOnClickListener {
            // Follow state is known only from authDetail.isfollow: "0" sends setFollow and "1"
            // sends unFollow, while any other value or a missing profile does nothing. The label
            // and the flag flip in onSuccess, not here.
            if (authDetail != null && TextUtils.equals("0", authDetail!!.data.isfollow)) {
                val params = RequestParams.build(otherUid)
                if (!groupId.isEmpty()) params["group_id"] = groupId
                mPresenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)
            } else if (authDetail != null && TextUtils.equals("1", authDetail!!.data.isfollow)) {
                val params = RequestParams.build(otherUid)
                if (!groupId.isEmpty()) params["group_id"] = groupId
                mPresenter.loadNetData("/Userinfo/unFollow", params, BaseBean::class.java, false)
            }
        }

        // isShow is local to this method and captured by the listener below. Taps on the big video
        // toggle the overlay controls, but only once connected.
        var isShow = false
        binding.rlBigVideo.setOnClickListener {
            if (remoteUid > 0) {
                if (!isShow) {
                    binding.llTopInfo.visibility = View.INVISIBLE
                    binding.llBottomActions.visibility = View.GONE
                    binding.ivGift.visibility = View.GONE
                    binding.ivBanner.visibility = View.GONE
                    binding.ivCoupon.visibility = View.GONE
                    binding.ivSwitchCamera.visibility = View.INVISIBLE
                    binding.llMicrophone.visibility = View.INVISIBLE
                    (if (isVj == "2") binding.llBeauty else binding.llBlur).visibility = View.GONE
                    isShow = true
                } else {
                    binding.llTopInfo.visibility = View.VISIBLE
                    binding.ivSwitchCamera.visibility = View.VISIBLE
                    binding.llMicrophone.visibility = View.VISIBLE
                    binding.llBottomActions.visibility = View.VISIBLE
                    binding.ivGift.visibility = View.VISIBLE
                    (if (isVj == "2") binding.llBeauty else binding.llBlur).visibility = View.VISIBLE
                    // When the controls come back, the banner icon returns only if the banner
                    // detail is not already open and the session's show-banner flag is "1". The
                    // coupon icon stays hidden in audit mode.
                    if (binding.llBannerDetail.visibility == View.VISIBLE) {
                        binding.ivBanner.visibility = View.GONE
                    } else {
                        if (TextUtils.equals(
                                "1",
                                UserSession.getShowBanner()
                            )
                        ) {
                            binding.ivBanner.visibility = View.VISIBLE
                        }
                    }
                    if (!AppUtils.isAuditMode) {
                        binding.ivCoupon.visibility = View.VISIBLE
                    }
                    isShow = false
                }
            }
        }

        binding.layoutBalance.tvRecharge.setOnClickListener {
            try {
                giftDialog!!.dismiss()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            TopUpDialog(mContext).show()
        }
        binding.llBeauty.setOnClickListener {
            mAgoraEngine.toggleBeauty(
                binding.llBeautyPanel,
                binding.ivBeautyState
            )
        }
        binding.ivHangUp.setOnClickListener { showEndCallPopup() }
        binding.ivRefuse.setOnClickListener { showEndCallPopup() }
        // Accepting joins the channel with the token and channel name from the extras;
        // onCallStarted applies the connected layout later.
        binding.ivAccept.setOnClickListener {
            mAgoraEngine.joinChannel(
                dataToken,
                channelName,
                userId
            )
        }
        binding.llMicrophone.setOnClickListener { mAgoraEngine.toggleMicrophone(binding.ivMicrophone) }
        binding.ivSwitchCamera.setOnClickListener {
            mAgoraEngine.switchCamera()
        }
        // Toggles blur on this side's own stream. Turning blur on sends eye_open "1" to the group
        // and turning it off sends "0", which the other device reads in onMessageReceived. The
        // local updateBlur call then applies the new pair of states.
        binding.llBlur.setOnClickListener {
            val help: GroupRcHelp
            val eyeOpen: String
            if (isEyeOpen) {
                isEyeOpen = false
                binding.ivBlur.setImageResource(R.mipmap.shipin_mohu_off)
                help = GroupRcHelp()
                eyeOpen = "1"
            } else {
                isEyeOpen = true
                binding.ivBlur.setImageResource(R.mipmap.shipin_mohu_open)
                help = GroupRcHelp()
                eyeOpen = "0"
            }
            help.eye_open = eyeOpen
            RongIMUtils.sendMessageGroup(groupId, help)
            mAgoraEngine.updateBlur(
                isEyeOpen,
                isVideoShown,
                isVideoSwapped,
                binding.cvSmallVideo,
                binding.rlBigVideo
            )
        }
        binding.cvSmallVideo.setOnClickListener {
            toggleSwap()
        }

        binding.ivGift.setOnClickListener { openGiftDialog() }

    }

    /**
     * Requests a fresh balance before showing the dialog; onSuccess hands it to the dialog under
     * /Userinfo/Money. The resend strip is hidden while the dialog is open, and onDismiss may show
     * it again.
     */
    private fun openGiftDialog() {
        if (giftDialog != null) {
            // refresh balance
            val params = RequestParams.create()
            if (groupId.isNotEmpty()) {
                params["group_id"] = groupId
            }
            mPresenter.loadNetData("/Userinfo/Money", params, MoneyData::class.java, false)

            giftDialog!!.show(supportFragmentManager, "giftDialog")
            setGiftTimesHidden(true)
        }

    }

    /**
     * Showing is refused when no resend timer runs, so a strip whose 61-second window has ended
     * stays hidden.
     */
    private fun setGiftTimesHidden(hidden: Boolean) {
        if (hidden) {
            binding.layoutGiftTimes.flGiftTimes.visibility = View.INVISIBLE
        } else {
            if (giftTimer == null) {
                return
            }
            binding.layoutGiftTimes.flGiftTimes.visibility = View.VISIBLE
        }
    }

    private fun initCallParams() {
        userId = UserSession.getUserId()
        // A static flag that stays true until onDestroy.
        isInForeground = true
        // A TextView marquee scrolls only while the view is selected.
        binding.tvMarquee.isSelected = true

        // Each string extra falls back to "" when absent, and the two booleans default to false.
        // remoteUid is parsed only when present, and a parse failure is caught after the earlier
        // fields were read, leaving remoteUid at 0.
        val bundle = intent.extras
        if (bundle != null) {
            try {
                // A key missing from the extras becomes "", so the empty-string checks such as the
                // one in setupGiftDialog treat it as absent.
                userName = (bundle["user_name"] ?: "").toString()
                isVj = (bundle["is_vj"] ?: "").toString()
                callState = (bundle["state"] ?: "").toString()
                groupId = (bundle["group_id"] ?: "").toString()
                balance = (bundle["balance"] ?: "").toString()
                userGold = (bundle["user_gold"] ?: "").toString()
                dataToken = (bundle["data_token"] ?: "").toString()
                channelName = (bundle["channel_name"] ?: "").toString()
                otherUid = (bundle["otherUid"] ?: "").toString()
                isCall = bundle.getBoolean("iscall", false)
                isStream = bundle.getBoolean("isStream", false)
                if (bundle.containsKey("remoteUid")) {
                    remoteUid = bundle["remoteUid"].toString().toInt()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * After remote user joins
     */
    private fun setViewAnswer() {
        Logger.log("sendNotification setViewAnswer ")
        // The remote video takes the big container and the local preview moves to the small one;
        // before this, onEngineReady had put the local preview in the big container.
        mAgoraEngine.setupRemoteVideo(application, binding.flBigVideo, remoteUid)
        mAgoraEngine.setupLocalVideo(application, binding.flSmallVideo)
        binding.llWaiting.visibility = View.GONE

        goneAnswer(isInPipMode)

        // The gift button's on-screen centre, lifted by 50 px, becomes the coin target. Example: a
        // button at 900,1700 sized 100 by 100 gives giftX 950 and giftY 1700. It is read at this
        // moment, so it reflects the layout when the call connects.
        val location = IntArray(2)
        binding.ivGift.getLocationOnScreen(location)
        val xPos = location[0] + binding.ivGift.width / 2
        val yPos = location[1] + binding.ivGift.height / 2 - 50

        giftX = xPos.toFloat()
        giftY = yPos.toFloat()
    }

    /**
     * Only the calling side counts down. diff drops by 1000 per tick and stops at 0, and the first
     * tick runs at once, so 30000 first shows 29000. A leading "00:00:" in getHMS's text is
     * removed, leaving only the part after it behind the waiting label.
     */
    private fun startWaitCountdown(millis: Int) {
        if (isCall) {
            var diff = millis
            timer = Timer()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        diff = maxOf(0, diff - 1000)
                        val timeString = getString(R.string.text_waiting_accept) +
                                DateUtil.getHMS(diff.toLong())
                                    .replace("00:00:", "")
                        binding.tvCallStatus.text = timeString
                    }
                }
            }, 0L, 1000L)
        }
    }

    /**
     * Builds the outgoing gift from the session's own user and the picked gift, and also stores
     * the result in sendGift. The gachapon user, name and coupon fields always start empty, and
     * time_press goes through toInt().
     */
    private fun buildGiftModel(bean: GiftLiveBean.MoreGiftBean): SendGiftModelBean? {
        sendGift = SendGiftModelBean()
        sendGift?.setUser_id(UserSession.getUserId())
        sendGift?.setUser_name(UserSession.getUserName())
        sendGift?.setUser_pic(UserSession.getUserLogo())
        sendGift?.setOther_user_id(UserSession.getUserId())
        sendGift?.setIs_vip(UserSession.getIs_vip())
        sendGift?.setVip_rank_image(AppUtils.getRankResource(UserSession.getVip_rank(), "img"))
        sendGift?.setVip_rank(UserSession.getVip_rank())
        sendGift?.setGift_id(bean.getGift_id())
        sendGift?.setGift_name(bean.getName())
        sendGift?.setGift_pic(bean.getIcon())
        sendGift?.setIsCartoon(bean.getIsCartoon())
        sendGift?.setEnglishName(bean.getEnglishName())
        sendGift?.setGift_number(bean.getNumber())
        sendGift?.setOrder_item_no(bean.getOrder_item_no())
        sendGift?.setTime_press(bean.getTime_press().toInt())
        sendGift?.setLink(bean.getLink())
        sendGift?.setGachapon_user_id("")
        sendGift?.setGachapon_user_name("")
        sendGift?.setGachapon_coupon("")
        sendGift?.setGachapon(bean.getGachapon())
        sendGift?.setGachapon_jackpot(bean.getGachapon_jackpot())
        sendGift?.setGachapon_jackpot_time(bean.getGachapon_jackpot_time())
        sendGift?.setAction_type(bean.getAction_type())
        sendGift?.setDate_time(bean.getDate_time())
        sendGift?.setMdoll_receive_all(bean.getMdoll_receive_all())
        sendGift?.setPack_effect_type(bean.getPack_effect_type())
        sendGift?.setUser_id_receiver(bean.getUser_id())
        sendGift?.setUser_name_receiver(bean.getUser_name())
        return sendGift
    }

    /**
     * Looks up a mipmap by name at runtime; Resources.getIdentifier returns 0 when no resource has
     * that name.
     */
    private fun getMipmapId(context: Context, name: String): Int {
        return context.resources.getIdentifier(
            "mipmap/$name", null,
            context.packageName
        )
    }

    /**
     * With false, shows the connected controls: beauty for VJ "2" and blur otherwise, with the
     * coupon parts only outside audit mode. With true, hides them for picture-in-picture. tvUserId
     * is shown by the false branch but not hidden by the true one.
     */
    private fun goneAnswer(isGone: Boolean) {
        Logger.log("sendNotification goneAnswer $isInPipMode")
        if (!isGone) {
            binding.llTopInfo.visibility = View.VISIBLE
            binding.cvSmallVideo.visibility = View.VISIBLE
            if (isVj == "2") {
                Logger.log("TEST IS VJ true $isVj")
                binding.llBeauty.visibility = View.VISIBLE
                binding.llBlur.visibility = View.GONE
            } else {
                Logger.log("TEST IS VJ false$isVj")
                binding.llBeauty.visibility = View.GONE
                binding.llBlur.visibility = View.VISIBLE
            }
            if (!AppUtils.isAuditMode)
                binding.ivCoupon.visibility = View.VISIBLE
            binding.ivSwitchCamera.visibility = View.VISIBLE
            binding.llMicrophone.visibility = View.VISIBLE
            binding.llTopInfo.visibility = View.VISIBLE
            if (!AppUtils.isAuditMode)
                binding.llCouponInfo.visibility = View.VISIBLE
            binding.ivGift.visibility = View.VISIBLE
            binding.tvUserId.visibility = View.VISIBLE
            binding.ivHangUp.visibility = View.VISIBLE

        } else {
            binding.llTopInfo.visibility = View.GONE
            binding.cvSmallVideo.visibility = View.GONE
            binding.llBeauty.visibility = View.GONE
            binding.llBlur.visibility = View.GONE
            binding.ivCoupon.visibility = View.GONE
            binding.ivSwitchCamera.visibility = View.GONE
            binding.llMicrophone.visibility = View.GONE
            binding.llTopInfo.visibility = View.GONE
            binding.llCouponInfo.visibility = View.GONE
            binding.ivGift.visibility = View.GONE
            binding.ivHangUp.visibility = View.GONE
        }
    }

    /**
     * Called from onUserLeaveHint. The window's aspect ratio comes from the big video container's
     * pixel size, for example 1080 by 2340. Below API 26 nothing happens.
     */
    private fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val aspectRatio = Rational(binding.rlBigVideo.width, binding.rlBigVideo.height)
            pipBuilder!!.setAspectRatio(aspectRatio).build()
            enterPictureInPictureMode(pipBuilder!!.build())
        }
    }

    /**
     * Splitting on the empty pattern breaks the text into single characters, and each piece
     * becomes an ImageView of the mipmap named num_ plus that piece, so "x12" draws num_x, num_1
     * and num_2. Old digits are removed first, so repeated calls replace rather than append.
     */
    private fun showDigits(layout: LinearLayout, str: String) {
        layout.removeAllViews()
        val strsDigits = Regex("").split(str, 0).toTypedArray()
        Logger.log("arrayNumber size : " + strsDigits.size)
        for (strDig in strsDigits) {
            val img = ImageView(this)
            img.adjustViewBounds = true
            img.setPadding(3, 0, 3, 0)
            img.setImageResource(getMipmapId(this, "num_$strDig"))
            layout.addView(img)
        }
    }

    /**
     * Any earlier animation on the icon is cleared first. Alpha stays at 1, so the 500 ms
     * animation acts only as a repeating clock: each repeat flips the icon, with odd repeats
     * showing coupon_image and even ones img_coupon_w. Example: repeats 1, 2 and 3 show coupon,
     * plain, coupon.
     */
    private fun setCouponImage(coupon_image: Int) {
        if (binding.ivCoupon.animation != null) {
            binding.ivCoupon.clearAnimation()
        }
        val anim = AlphaAnimation(1.0f, 1.0f)
        anim.duration = 500
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        anim.setAnimationListener(object : Animation.AnimationListener {
            private var repeatCount = 0
            override fun onAnimationStart(animation: Animation) {
                binding.ivCoupon.setImageResource(R.mipmap.img_coupon_w)
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.ivCoupon.setImageResource(R.mipmap.img_coupon_w)
            }

            override fun onAnimationRepeat(animation: Animation) {
                if (++repeatCount % 2 == 0) {
                    binding.ivCoupon.setImageResource(R.mipmap.img_coupon_w)
                } else {
                    binding.ivCoupon.setImageResource(coupon_image)
                }
            }
        })
        binding.ivCoupon.startAnimation(anim)
    }

    /**
     * Without a group id the dialog gets no listener, so none of the callbacks below run.
     */
    private fun setupGiftDialog() {
        if (groupId == "") return
        giftDialog!!.setSource("Call")
        giftDialog!!.setGroupId(groupId)
        giftDialog!!.setListener(object : GiftLiveDialogFragment.GiftActionListener {

            override fun onTopUp() {
                try {
                    giftDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                TopUpDialog(mContext).show()
            }

            override fun onGiftPicked(gift: GiftLiveBean.MoreGiftBean?) {}

            // After a successful send, refreshes the balance label and, for gifts whose
            // action_type is neither "1" nor "4", opens a 61-second resend window. A tap on the
            // strip resends the same gift. The gift is then broadcast to the group as GroupRcGift
            // JSON and shown locally in the reward list and animator.
            override fun onGiftSent(gift: GiftLiveBean.MoreGiftBean?, remainCoins: Int) {
                binding.tvBalance.text = giftDialog!!.getBalanceText()
                if (!TextUtils.equals(gift!!.action_type, "1") && !TextUtils.equals(gift.action_type, "4")) {
                    setGiftVisibleFor(gift, remainCoins)
                }
                binding.layoutGiftTimes.flGiftTimes.setOnClickListener {
                    if (giftDialog != null) {
                        giftDialog!!.sendGift(gift)
                        binding.layoutGiftTimes.ivGiftIcon.startAnimation(
                            AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift)
                        )
                    }
                }
                ProfileLogger.log("Call SendGift >> gift :" + gift.name)
                sendGift = buildGiftModel(gift)
                // broadcast
                val json = Gson().toJson(sendGift)
                val msg = GroupRcGift()
                msg.setContent(json)
                RongIMUtils.sendMessageGroup(
                    getGroupId(), msg
                )
                binding.rewardLayout.showGift(sendGift)
                if (giftAnimator == null) {
                    giftAnimator = GiftAnimator(this@VideoServiceActivity, binding.flGiftAnimation)
                    giftAnimator!!.setListener(SentGiftRendererCallback(this@VideoServiceActivity))
                }
                giftAnimator!!.addGift(sendGift)
                giftAnimator!!.start()
            }

            // A remainCoins of -1 updates only the strip's icon and count without starting the
            // countdown, then wires the strip to resend this gift.
            override fun onSendStart(gift: GiftLiveBean.MoreGiftBean?) {
                setGiftVisibleFor(gift!!, -1)
                if (!TextUtils.equals(gift.action_type, "1") && !TextUtils.equals(gift.action_type, "4")) {
                    binding.layoutGiftTimes.flGiftTimes.setOnClickListener {
                        if (giftDialog != null) {
                            binding.layoutGiftTimes.ivGiftIcon.startAnimation(
                                AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift)
                            )
                            giftDialog!!.sendGift(gift)
                        }
                    }
                }
            }

            override fun onPrivilegeSend(gift: GiftLiveBean.MoreGiftBean?, number: Int) {}

            override fun onDismiss() {
                setGiftTimesHidden(false)
            }
        })
    }

    /**
     * action_type "1" or "4" cancels any running window and hides the strip. Other gifts load the
     * icon and count, and a remainCoins of 0 or more starts a new 61-second window that replaces
     * the old timer.
     */
    fun setGiftVisibleFor(mGiftLiveBean: GiftLiveBean.MoreGiftBean, remainCoins: Int) {
        if (!TextUtils.equals(mGiftLiveBean.action_type, "1") && !TextUtils.equals(mGiftLiveBean.action_type, "4")) {
            ImageLoader.loadGiftImage(mContext, mGiftLiveBean.icon, binding.layoutGiftTimes.ivGiftIcon)
            showDigits(binding.layoutGiftTimes.llGift, "x" + mGiftLiveBean.number)
            if (remainCoins >= 0) {
                binding.layoutGiftTimes.tvGiftTime.text = FormatUtils.formatCount(remainCoins)
                binding.layoutGiftTimes.progressBarGift.progress = 100
                if (giftTimer != null) {
                    giftTimer?.cancel()
                    giftTimer = null
                }
                // Progress is the whole seconds left, for example 45300 ms gives 45; it starts
                // from the 100 set above until the first tick. onFinish hides the strip and clears
                // giftTimer through setGiftTimer, which blocks setGiftTimesHidden(false) from then
                // on.
                giftTimer = object : CountDownTimer(
                    61000L,
                    1000L
                ) {
                    override fun onTick(millisUntilFinished: Long) {
                        val progress =
                            (millisUntilFinished / 1000).toInt()
                        Logger.log("progressBarGift $progress")
                        binding.layoutGiftTimes.progressBarGift.progress = progress
                    }

                    override fun onFinish() {
                        binding.layoutGiftTimes.flGiftTimes.visibility = View.INVISIBLE
                        setGiftTimer(null)
                        Logger.log("progressBarGift onFinish")
                    }
                }.start()
            }
        } else {
            if (giftTimer != null) {
                giftTimer?.cancel()
                binding.layoutGiftTimes.flGiftTimes.visibility = View.INVISIBLE
                giftTimer = null
            }
        }
    }

    /**
     * Shows the watermark at half opacity in a 30 dp square pinned to the top-start corner.
     * Loading goes through Glide, with a transparent placeholder and error image.
     */
    private fun startWatermark() {
        val random = Random()
        val width = DensityUtil.dp2px(30, mContext)
        val height = DensityUtil.dp2px(30, mContext)
        val params = FrameLayout.LayoutParams(width, height)
        val watermarkTimer = Timer()
        params.gravity = Gravity.START or Gravity.TOP
        binding.ivWatermark.visibility = View.VISIBLE
        binding.ivWatermark.alpha = 0.5f
        Glide.with(binding.ivWatermark).asDrawable()
            .load(R.mipmap.ic_watermask_start)
            .error(R.color.transparent)
            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.transparent)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // only an animated watermark gets moved around the screen
                    if (resource is GifDrawable) {
                        // The fixed 30 dp params are applied, and WatermarkTask receives that same
                        // params object and the random generator every 400 ms.
                        binding.ivWatermark.layoutParams = params
                        watermarkTimer.schedule(
                            WatermarkTask(
                                resource, random, params,
                                this@VideoServiceActivity
                            ), 0L, 400L
                        )
                    }
                    // Returning false lets Glide put the drawable into the view as usual.
                    return false
                }
            }).into(binding.ivWatermark)
    }

    override fun getViewBinding(): ActivityVideoServiceBinding {
        return ActivityVideoServiceBinding.inflate(layoutInflater)
    }

    /**
     * Undoes what initData set up: stops CallEndService, clears the static foreground flag and the
     * incoming-shown flag, releases CallRingManager, and cancels the waiting, gift and bonus
     * timers.
     */
    override fun onDestroy() {
        super.onDestroy()
        isInForeground = false
        stopService(Intent(this, CallEndService::class.java))
        CallSession.setIncomingShown(false)
        CallRingManager.getInstance().release()
        timer?.cancel()
        giftTimer?.cancel()
        bonusTimer?.cancel()
    }

    /**
     * When connected, entering picture-in-picture hides the controls, resend strip, reward list,
     * deduct notice and gift dialog, and lifts FLAG_SECURE. Leaving restores them, showing the
     * strip only while giftTimer runs and the deduct notice only for "1" outside audit mode. When
     * not connected, the ringing controls are hidden or restored, and the price line returns only
     * if its text is longer than one character.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        isInPipMode = isInPictureInPictureMode
        if (remoteUid > 0) {
            binding.layoutGiftTimes.flGiftTimes.visibility = View.GONE
            goneAnswer(isInPipMode)
            if (isInPipMode) {
                binding.llDeduct.visibility = View.GONE
                binding.llPipMode.visibility = View.VISIBLE
                binding.layoutGiftTimes.flGiftTimes.visibility = View.GONE
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                binding.rewardLayout.visibility = View.GONE
                // Failures while dismissing the dialog are ignored.
                try {
                    if (giftDialog != null) {
                        giftDialog!!.dismiss()
                    }
                } catch (e: Exception) {
                }
            } else {
                binding.llPipMode.visibility = View.GONE
                binding.rewardLayout.visibility = View.VISIBLE
                if (giftTimer != null) {
                    binding.layoutGiftTimes.flGiftTimes.visibility = View.VISIBLE
                } else {
                    binding.layoutGiftTimes.flGiftTimes.visibility = View.INVISIBLE
                }
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
                if (isDeductCall == "1") {
                    if (!AppUtils.isAuditMode) {
                        binding.llDeduct.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            if (isInPictureInPictureMode) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                binding.llPipMode.visibility = View.VISIBLE
                binding.tvCallPrice.visibility = View.GONE
                binding.llWaiting.visibility = View.GONE
                binding.ivHangUp.visibility = View.GONE
                binding.llIncomingActions.visibility = View.GONE
                binding.tvCallStatus.visibility = View.GONE
            } else {
                binding.tvCallStatus.visibility = View.VISIBLE
                binding.llPipMode.visibility = View.GONE
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
                binding.llWaiting.visibility = View.VISIBLE
                if (isCall) {
                    binding.ivHangUp.visibility = View.VISIBLE
                } else {
                    binding.llIncomingActions.visibility = View.VISIBLE
                    if (binding.tvCallPrice.length() > 1) {
                        binding.tvCallPrice.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.currentPage = AppUtils.videoPage
    }

    /**
     * The request path, which is the URL minus the base URL, selects the handler; unknown paths
     * are ignored. Example: the base URL followed by "/Userinfo/Money" is handled as
     * "/Userinfo/Money".
     */
    override fun <B : Any?> onSuccess(url: String?, `object`: B) {
        val api = url?.replace(ApiConfig.getBaseUrl(), "")
        if (api != null) {
            when (api) {
                "/Userinfo/setFollow" -> {
                    binding.tvFollow.text = getString(R.string.text_have_concern)
                    binding.ivFollow.setImageResource(R.mipmap.ic_live_followed)
                    // Keeps authDetail in step, so the next tap on the follow button sends the
                    // opposite request. The EventBus event asks the main home screen to refresh.
                    authDetail!!.data.setIsfollow("1")

                    val event = MessageEvent(
                        EventConstants.MAIN_HOME,
                        EventConstants.REFRESH
                    )
                    org.greenrobot.eventbus.EventBus.getDefault().post(event)
                }

                "/Userinfo/unFollow" -> {
                    binding.tvFollow.text = getString(R.string.text_attention)
                    binding.ivFollow.setImageResource(R.mipmap.ic_live_follow)
                    authDetail!!.data.setIsfollow("0")

                    val event = MessageEvent(
                        EventConstants.MAIN_HOME,
                        EventConstants.REFRESH
                    )
                    org.greenrobot.eventbus.EventBus.getDefault().post(event)
                }

                "/Userinfo/getUserDetailinfo" -> {
                    authDetail = `object` as AuthDetailBean
                    bindAuthDetail()
                }

                "/Agora/MediaChannelKey" -> {
                    // The returned channel key joins the channel under the current user id.
                    val channelKeyBean = `object` as ChannelKeyBean
                    ProfileLogger.log("vc getCannelKey : " + channelKeyBean.data)
                    mAgoraEngine.joinChannel(
                        channelKeyBean.data, channelName, userId
                    )
                }

                "/Userinfo/Money" -> {
                    ProfileLogger.log("vc get api type money")
                    val moneyData = `object` as MoneyData
                    giftDialog!!.setBalance(moneyData.balance)
                }
            }
        }
    }

    /**
     * Leaving by Home enters picture-in-picture; on API 24 and 25, enterPip's own version check
     * still skips it.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            enterPip()
        }
    }

    fun setGiftTimer(giftTimer: CountDownTimer?) {
        this.giftTimer = giftTimer
    }

    fun setRemoteUid(remoteUid: Int) {
        this.remoteUid = remoteUid
    }

    fun setDuringTime(duringTime: Int) {
        this.duringTime = duringTime
    }

    fun getGroupId(): String {
        return groupId
    }

    fun getDuringTime(): Int {
        return duringTime
    }

    override fun startLoad() {
        val params = RequestParams.create()
        params["user_id"] = otherUid
        if (groupId.isNotEmpty()) params["group_id"] = groupId
        mPresenter.loadNetData(
            "/Userinfo/getUserDetailinfo",
            params,
            AuthDetailBean::class.java,
            true
        )
    }

    fun setDeductCall(deductCall: String) {
        isDeductCall = deductCall
    }

    fun getTimer(): Timer? {
        return timer
    }

    /**
     * Back never finishes the activity directly: it goes through the end-call flow, and any
     * exception from that flow is swallowed.
     */
    override fun onBackPressed() {
        try {
            showEndCallPopup()
        } catch (exception: Exception) {
            return
        }
    }

    /**
     * Swapping is allowed unless both sides are blurred. Each tap flips isVideoSwapped and re-lays
     * the two streams with the current blur states.
     */
    private fun toggleSwap() {
        if (isVideoShown || isEyeOpen) {
            isVideoSwapped = !isVideoSwapped
            mAgoraEngine.swapVideos(
                binding.flSmallVideo,
                binding.flBigVideo,
                isVideoSwapped,
                binding.cvSmallVideo,
                binding.rlBigVideo,
                isEyeOpen,
                isVideoShown
            )
        }
    }

    /**
     * Applies the profile: avatars, names, user id, the gift dialog's receiver, the RongIM user
     * cache, the price line, VIP badges, follow state, and a background built by loading the
     * avatar through Picasso and then Glide.
     */
    private fun bindAuthDetail() {
        val detail = authDetail ?: return

        ImageLoader.loadAvatar(this, detail.data.user_logo, binding.ivAvatar)
        ImageLoader.loadAvatar(this, detail.data.user_logo, binding.ivAvatarBlur)

        binding.tvCallerName.text = detail.data.user_name

        giftDialog?.setReceiver(
            otherUid,
            detail.data.user_name
        )

        binding.tvUserId.text = "CallPlay ID ${detail.data.user_id}"
        // Replaces the extra's value with the session's own VJ flag, so the beauty or blur choice
        // below follows the local user.
        isVj = UserSession.getVj()


        if (remoteUid > 0) {
            if (isVj == "2") {
                Logger.log("TEST IS VJ true $isVj")
                binding.llBeauty.visibility = View.VISIBLE
                binding.llBlur.visibility  = View.GONE
            } else {
                Logger.log("TEST IS VJ false$isVj")
                binding.llBeauty.visibility = View.GONE
                binding.llBlur.visibility  = View.VISIBLE
            }
        }
        Logger.log("TEST IS VJ AuthDetail $isVj")

        val user_id = detail.data.user_id
        val user_name = detail.data.user_name
        val user_logo = detail.data.user_logo
        val is_vip = detail.data.is_vip
        val vip_rank = detail.data.vip_rank
        val vip_rank_image = AppUtils.getRankResource(vip_rank, "img")
        // RongIM's cached user info gets the VIP data as a JSON extra under is_vip, vip_rank and
        // vip_rank_image.
        val userInfo = UserInfo(user_id, user_name, Uri.parse(user_logo))
        val extra = HashMap<String, String>()
        extra["is_vip"] = is_vip
        extra["vip_rank"] = vip_rank
        extra["vip_rank_image"] = vip_rank_image
        userInfo.extra = Gson().toJson(extra)
        RongIM.getInstance().refreshUserInfoCache(userInfo)

        // Only the callee sees a price line. If the caller is VJ "2" and this user is not, it
        // shows the formatted user_gold per minute unless connected or in audit mode. If neither
        // side is VJ, it shows the coupon text until connected. If this user is VJ, nothing
        // changes.
        if (!isCall) {
            when {
                // caller is VJ and current user is not
                TextUtils.equals(detail.data.is_vj, "2") &&
                        !TextUtils.equals(isVj, "2") -> {
                    if (remoteUid > 0 || AppUtils.isAuditMode) {
                        binding.tvCallPrice.visibility = View.GONE
                    } else {
                        binding.tvCallPrice.visibility = View.VISIBLE
                        binding.tvCallPrice.text = (getString(R.string.text_end_call_answer) + " "
                                + FormatUtils.formatGold(detail.data.user_gold)
                                + " " + mContext.getString(R.string.text_time) + "/"
                                + mContext.getString(R.string.text_minute))
                    }
                }

                // neither side is VJ
                !TextUtils.equals(isVj, "2") &&
                        !TextUtils.equals("2", detail.data.is_vj) -> {
                    if (remoteUid > 0) {
                        binding.tvCallPrice.visibility = View.GONE
                    } else {
                        binding.tvCallPrice.visibility = View.VISIBLE
                        binding.tvCallPrice.text = getString(R.string.text_receive_coupon)
                    }
                }
            }
        } else {
            binding.tvCallPrice.visibility = View.GONE
        }

        // VIP badges
        VipBadgeHelper.setVipBadge(binding.ivVip, detail.data.is_vip)
        ImageLoader.loadImage(
            mContext, AppUtils.getRankResource(
                detail.data.vip_rank, "img"
            ), binding.ivVipRank
        )
        VipBadgeHelper.setVipBadge(binding.ivVipSmall, detail.data.is_vip)
        ImageLoader.loadImage(
            mContext, AppUtils.getRankResource(
                detail.data.vip_rank, "img"
            ), binding.ivVipRankSmall
        )

        binding.tvUserName.text = detail.data.user_name
        binding.tvNotice.text = detail.data.user_name

        // follow button state
        if (TextUtils.equals("0", detail.data.isfollow)) {
            binding.tvFollow.text = getString(R.string.text_attention)
            binding.ivFollow.setImageResource(R.mipmap.ic_live_follow)
        } else if (TextUtils.equals("1", detail.data.isfollow)) {
            binding.tvFollow.text = getString(R.string.text_have_concern)
            binding.ivFollow.setImageResource(R.mipmap.ic_live_followed)
        }

        // Picasso resizes the avatar to 300 by 300, centre-cropped; the bitmap then goes through
        // Glide, centre-cropped again, into GlideLoadCallback.
        val target = object : com.squareup.picasso.Target {
            override fun onBitmapFailed(errorDrawable: Drawable?) {}
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            override fun onBitmapLoaded(
                bitmap: Bitmap,
                from: Picasso.LoadedFrom
            ) {
                Glide.with(baseContext)
                    .asBitmap()
                    .load(bitmap)
                    .centerCrop()
                    .into(GlideLoadCallback(this@VideoServiceActivity))
            }
        }
        avatarTarget = target
        Picasso.with(baseContext)
            .load(detail.data.user_logo)
            .resize(300, 300).centerCrop()
            .placeholder(R.mipmap.bg_loading_live)
            .into(target)
    }

    /**
     * Connected calls ask for confirmation with the elapsed duringTime and the other user's name,
     * and EndCallPopupCallback handles the answer. Before connecting, the call ends at once as
     * end_by_self. "00:00" in getHMS's text is shortened to "00".
     */
    private fun showEndCallPopup() {
        if (remoteUid > 0) {
            var duringTimePopup = 0
            val popupCallEnd = EndCallPopup(mContext)
            popupCallEnd.show()

            popupCallEnd.setListener(EndCallPopupCallback(popupCallEnd))

            var userNameLocal = ""
            try {
                userNameLocal = authDetail!!.data.user_name
                duringTimePopup = duringTime
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            popupCallEnd.setMessage(
                mContext.getString(R.string.text_end_call_popup_call) + " " +
                        DateUtil.getHMS(duringTimePopup.toLong()).replace(
                            "00:00",
                            "00"
                        ) + " " + mContext.getString(R.string.text_end_call_popup_s) +
                        System.getProperty("line.separator") + userNameLocal
            )

            popupCallEnd.setButtonText(mContext.getString(R.string.text_end_call_popup))
        } else {
            CallService.getInstance()?.endCall("end_by_self", true, "vc >> IsCall Click popupCallEnd")
        }
    }

    /**
     * A static flag, exposed to Java as a field, that is true from initCallParams until onDestroy.
     */
    companion object {
        @JvmField
        var isInForeground = false
    }
}
