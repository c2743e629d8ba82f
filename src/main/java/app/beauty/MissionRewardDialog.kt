/*
 * Runs a rewarded-ad mission in a bottom sheet, where watching a Google Mobile Ads rewarded ad
 * earns a coupon under a daily cap and a cooldown. On view creation it asks the server for the
 * day's count, limit and coupon, and refreshUi then either marks the claim as received or preloads
 * an ad and starts the cooldown countdown. A claim tap sends the start request, loading an ad
 * first if none is ready, and the start reply attaches verification data and shows the ad. Earning
 * the reward sends the end request, whose reply saves the next allowed time and refreshes again.
 * The commit and loading flags join the tap to the asynchronous ad load.
 */
package app.beauty

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.live.callgo.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.AdmobPreBean
import com.telteto.vgame.bean.RewardAdMobBean
import config.ApiConfig
import session.UserSession
import databinding.MissionRewardBinding
import logging.Logger
import logging.ProfileLogger
import store.PrefsStore
import util.RequestParams
import util.StatusBarUtil
import widget.LoadingDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray

class MissionRewardDialog() : BottomSheetDialogFragment(),
    BaseView, View.OnClickListener {
    /**
     * Set by the secondary constructor or else in onAttach, and used for the ad load, the loading
     * dialog and as the Activity that shows the ad.
     */
    private lateinit var context: Context

    constructor(context: Context) : this() {
        this.context = context
    }

    /** A dialog the system recreates (after a turn of the phone) uses the activity it comes back in. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!this::context.isInitialized) this.context = context
    }

    private val TAG = "MissionDialog"
    /**
     * pubId and responseId are cleared at each load start, filled from the loaded ad, and sent
     * with both the start and end requests.
     */
    private var pubId = ""
    private var responseId = ""
    private var coupon = ""
    private var presenter: BasePresenter? = null
    private var binding: MissionRewardBinding? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * True when the claim was tapped before an ad was ready, so onAdLoaded sends the start request
     * itself; refreshUi and a tap with a ready ad reset it.
     */
    private var commit = false
    /**
     * True from startLoad until a load callback fires, so a tap during a load does not begin a
     * second one.
     */
    private var loading = false

    /**
     * Daily count and limit from the server; once the count reaches the limit, for example 3 of 3,
     * refreshUi marks the claim as received.
     */
    private var countPerDay = 0
    private var limitPerDay = 0

    private var timer: CountDownTimer? = null

    private var rewardedAd: RewardedAd? = null
    /**
     * Set when the end request succeeds and cleared when a new ad loads; on ad dismissal it
     * decides between the coupon toast and a UI refresh.
     */
    private var couponGranted = false

    companion object {
        /**
         * Lives in the companion object, so all instances share it; it is set while an ad is on
         * screen and cleared on dismissal or destroy.
         */
        private var rewardShown = false

        @JvmStatic
        fun newInstance(context: Context, user_id: String): MissionRewardDialog {
            // Builds the dialog with the given context and puts the user id in the arguments
            // bundle under KEY_USER_ID.
            val fragment = MissionRewardDialog(context)
            val bundle = Bundle()
            bundle.putString("KEY_USER_ID", user_id)
            fragment.arguments = bundle
            return fragment
        }

        fun setRewardShown(isShown: Boolean) {
            rewardShown = isShown
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog may not exist yet, hence the safe call on its window.
        StatusBarUtil.setTransparent(dialog?.window)

        binding = MissionRewardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardShown = false
        // Cancelling stops further ticks and the finish callback from writing to the claim button
        // after the dialog is gone.
        timer?.cancel()
    }

    override fun <B> onFailed(url: String?, message: String?, bean: B) {
        // Only a failed start request closes the loading dialog and lets the claim be tapped
        // again. Failures on other endpoints leave the UI unchanged.
        if (url.equals("/AdMob/admob_start")) {
            loadingDialog?.hide()
            binding?.claimButton?.setEnabled(true)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log(TAG + " onResume")
    }

    /**
     * Dispatches on the endpoint path, and each branch casts bean to the class passed with that
     * request, so a url paired with the wrong class would throw ClassCastException.
     */
    override fun <B> onSuccess(url: String?, bean: B) {
        val data: HashMap<String, String>
        val type: String
        val orderNo: String
        data = HashMap()
        when (url) {
            "/AdMob/admob_pre" -> {
                bean as AdmobPreBean
                countPerDay = bean.data.count_per_day
                coupon = bean.data.admob_coupon
                limitPerDay = bean.data.get_coupon_limit_per_day

                refreshUi()
            }

            "/AdMob/admob_start" -> {
                bean as RewardAdMobBean
                loadingDialog?.dismiss()
                // server_type is "0" when the base URL contains "test" and "1" otherwise.
                type = if (ApiConfig.getBaseUrl().contains("test")) "0" else "1"
                orderNo = bean.data.order_no
                data["user_uid"] = UserSession.getUid()
                data["order_no"] = orderNo
                data["server_type"] = type
                data["order_no"] = orderNo
                data["channel_type"] = "2"
                data["response_id"] = responseId
                data["pubid"] = pubId
                // Order details go along with the ad for server-side reward verification
                val request: ServerSideVerificationOptions =
                    ServerSideVerificationOptions.Builder().setCustomData(Gson().toJson(data)).build()
                // These options apply to the ad already loaded; if rewardedAd is null, the safe
                // calls skip setup and show entirely.
                rewardedAd?.setServerSideVerificationOptions(request)

                rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Logger.log(TAG + " ContentCallback Ad was dismissed.")
                        setRewardShown(false)
                        if (couponGranted) {
                            Toast.makeText(
                                getHostContext(),
                                getString(R.string.text_mission_reward_get_coupons, coupon),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // closed before the reward: the claim can be tried again
                            refreshUi()
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        Logger.log(TAG + " ContentCallback Ad showed fullscreen content.")
                        // A rewarded ad shows only once, so clearing it here makes the next tap
                        // load a fresh ad.
                        rewardedAd = null
                    }
                })

                ProfileLogger.log("$TAG reward show ${bean.data.order_no}")
                rewardShown = true

                // The cast throws if the dialog was built with a context that is not an Activity;
                // the lambda runs when the user earns the reward.
                rewardedAd?.show(
                    context as Activity
                ) {
                    onRewardEarned(bean, it)
                }

            }

            "/AdMob/admob_result_end" -> {
                bean as RewardAdMobBean
                countPerDay = bean.data.count_per_day
                limitPerDay = bean.data.get_coupon_limit_per_day

                // Lets the dismiss callback show the coupon toast instead of refreshing for
                // another try.
                couponGranted = true
                // updateCountdown reads this stored time to decide whether the claim is open.
                PrefsStore.put("admob_next_datetime", bean.data.admob_next_datetime)

                refreshUi()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = BasePresenter()
        // Attaching this fragment as the view routes request replies back to onSuccess and
        // onFailed.
        presenter?.attachView(this)

        val preParams: HashMap<String, String> = RequestParams.create()
        preParams["channel_type"] = "2"
        presenter?.loadNetData(
            "/AdMob/admob_pre",
            preParams,
            AdmobPreBean::class.java,
            false
        )

        binding?.closeButton?.setOnClickListener(this)
        loadingDialog = LoadingDialog(context)
        binding?.claimButton?.setText(getString(R.string.text_get))
        // The claim stays disabled until the countdown or the countdown check enables it.
        binding?.claimButton?.setEnabled(false)
        binding?.claimButton?.setOnClickListener(this)
    }

    /**
     * Used by the dismiss callback for the toast, whose context must outlive the ad.
     */
    fun getHostContext(): Context {
        return context
    }

    /**
     * Resets commit, then either disables the claim at the limit or reloads an ad and runs the
     * countdown; the title shows "(count/limit)", such as "(1/5)", or only the count when the
     * limit is 0.
     */
    fun refreshUi() {

        commit = false

        if (countPerDay >= limitPerDay) {
            binding?.claimButton?.setText(getString(R.string.text_received))
            binding?.claimButton?.setEnabled(false)
        } else {
            binding?.claimButton?.setText(getString(R.string.text_get))
            startLoad()
            updateCountdown()
        }

        binding?.descriptionText?.setText(getString(R.string.text_mission_reward_des, coupon))
        binding?.rewardTitle?.setText(
            if (limitPerDay == 0) {
                "${getString(R.string.text_mission_reward)} ${countPerDay}"

            } else {
                "${getString(R.string.text_mission_reward)} (${countPerDay}/${limitPerDay}) "
            }
        )

    }

    private fun updateCountdown() {
        // get saved time or use default
        var savedTime = "1991-01-01"
        try {
            savedTime =
                PrefsStore.get("admob_next_datetime", "") as String
        } catch (e: Exception) {
        }
        if (TextUtils.equals("", savedTime) || savedTime.isEmpty()) {
            savedTime = "1991-01-01 01:00:00"
        }

        val logTime: String = DateFormat.format(
            "yyyy-MM-dd HH:mm:ss",
            Calendar.getInstance()
                .time
        ).toString()

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("th"))

        // Both times are parsed with the same pattern, so their difference comes in whole seconds.
        val currentDate: Date = format.parse(logTime)
        val nextDate: Date = format.parse(savedTime)

        // Milliseconds until the next allowed claim; for example, next at 12:10:00 and now at
        // 12:00:00 gives 600000.
        val futureLong = nextDate.time - currentDate.time
        Logger.log("TEST DATETIME $savedTime")
        if (currentDate.after(nextDate)) {

            binding?.claimButton?.setText(getString(R.string.text_get))
            binding?.claimButton?.setEnabled(true)
        } else {
            binding?.claimButton?.setEnabled(false)
            timer = CountdownTimer(futureLong, this)
            timer?.start()
        }
    }

    /**
     * Ticks once a second over the remaining time, writing mm:ss to the claim button and
     * re-enabling it when done, and holds the dialog to reach its binding.
     */
    private class CountdownTimer(
        futureLong: Long,
        private val host: MissionRewardDialog
    ) : CountDownTimer(futureLong, 1000) {
        override fun onFinish() {
            // Fragment.getString throws IllegalStateException when the fragment is detached, and
            // the catch absorbs that case if the timer outlives the view.
            try {
                host.binding?.claimButton?.text = host.getString(R.string.text_get)
                host.binding?.claimButton?.isEnabled = true
            } catch (_: Exception) {}
        }

        override fun onTick(millisUntilFinished: Long) {
            // Minutes and seconds are each taken mod 60, so hours drop out: 3725000 ms, which is 1
            // h 2 min 5 s, shows "02:05".
            val diff_Minutes =
                String.format(
                    Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
            host.binding?.claimButton?.text = diff_Minutes
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    /**
     * Required by BaseView; the loading dialog is driven directly elsewhere.
     */
    override fun hideLoading() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding?.closeButton?.id -> {
                dismiss()
            }

            binding?.claimButton?.id -> {
                // With an ad ready, the start request goes out now, and disabling the button stops
                // a second tap from sending another.
                if (rewardedAd != null) {
                    Logger.log(TAG + " binding?.commit? true")
                    commit = false
                    requestRewardStart()

                    binding?.claimButton?.setEnabled(false)
                } else {
                    // Without an ad, commit makes onAdLoaded continue the claim, and a load
                    // already in flight is not restarted.
                    loadingDialog?.show()
                    commit = true
                    if (!loading) startLoad()
                    Logger.log(TAG + " commit false")
                }
            }
        }
    }

    /**
     * Clears the previous ad's ids and loads a rewarded ad from the id_admob_reward_live unit; the
     * outcome arrives later through the callback.
     */
    fun startLoad() {
        Logger.log("$TAG startLoad ")
        ProfileLogger.log("$TAG RewardedAd startLoad")

        loading = true
        pubId = ""
        responseId = ""
        val request: AdRequest = AdRequest.Builder().build()

        val adUnitId =
            getString(R.string.id_admob_reward_live)
        RewardedAd.load(
            context,
            adUnitId,
            request,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error.
                    loadingDialog?.dismiss()
                    // Clearing the ad and the loading flag means the next claim tap starts a new
                    // load.
                    rewardedAd = null
                    loading = false
                    Logger.log("$TAG adError ${adError.message} ${adError.code}")
                    ProfileLogger.log("$TAG adError ${adError.message}")

                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    responseId = "${ad.responseInfo.responseId}"
                    Logger.log("TSET ADMOB ${ad.responseInfo.adapterResponses}")
                    // The publisher id comes from the Credentials object of the first adapter
                    // response, parsed from the list's string form as a JSON array; any parse
                    // failure yields an empty string.
                    val first = try {
                        val jsonData = ad.responseInfo.adapterResponses.toString()
                        val objectKey = JSONArray(jsonData)
                        val objectName = objectKey.getJSONObject(0).getJSONObject("Credentials")
                        objectName.getString("pubid")
                    } catch (e: Exception) {
                        ""
                    }
                    first.let {
                        pubId = it
                    }
                    Logger.log("$TAG onAdLoaded responseId $responseId")
                    Logger.log("$TAG onAdLoaded pub_id $pubId")
                    loading = false
                    // A fresh ad has earned nothing yet, so the dismissal of this ad starts out as
                    // a retry case.
                    couponGranted = false

                    // A claim tapped while loading continues here without another tap.
                    if (commit) {
                        requestRewardStart()
                    }

                    ProfileLogger.log("$TAG onAdLoaded")
                }
            })

    }

    /**
     * Sends the end request with the order number from the start reply and the reward type; the
     * amount sent is the coupon, while the ad's reward amount is only logged.
     */
    private fun onRewardEarned(rewardBean: RewardAdMobBean, bean: RewardItem) {
        val rewardItem: RewardItem = bean
        val rewardAmount: Int = rewardItem.amount
        Logger.log("$TAG  User earned the reward.${rewardAmount}")

        val params: HashMap<String, String> = RequestParams.create()
        params["order_no"] = rewardBean.data.order_no
        params["type"] = rewardItem.type.toString()
        params["amount"] = coupon
        params["response_id"] = responseId
        params["pubid"] = pubId
        params["channel_type"] = "2"
        presenter?.loadNetData(
            "/AdMob/admob_result_end",
            params,
            RewardAdMobBean::class.java,
            false
        )
    }

    /**
     * Requires a loaded ad, since !! throws on null; both callers reach this only with rewardedAd
     * set.
     */
    private fun requestRewardStart() {

        val params: HashMap<String, String> = RequestParams.create()
        params["type"] = rewardedAd!!.rewardItem.type.toString()
        params["amount"] = coupon
        params["response_id"] = rewardedAd!!.responseInfo.responseId
        params["pubid"] = pubId
        params["channel_type"] = "2"
        presenter?.loadNetData(
            "/AdMob/admob_start",
            params,
            RewardAdMobBean::class.java,
            false
        )
    }

    /**
     * Required by BaseView; nothing is shown here.
     */
    override fun showLoading() {
    }
}
