/*
 * Shows a bottom sheet where the user picks a gift from tabbed lists and sends it to one target
 * user in a live room, PK room, group or private chat. Callers set the receiver, source and room,
 * group or PK ids through the setters before the view is created. onViewCreated loads the balance,
 * then either reuses the tab fragments it already has or fetches the gift list; GiftCenter reports
 * each selection into mSelectedBean. The send button runs sendGift, which checks action type and
 * balance, then posts giveGift. onSuccess routes each response by its path and updates tabs,
 * balance, listener and recent list. The sendReady flag blocks overlapping sends, and the recent
 * list is saved as JSON when the view is destroyed and reloaded when the gift list arrives.
 */
package app.beauty

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.live.gift.FragmentPagerTabAdapter

import gift.GiftListFragment
import gift.RecentGiftFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.callgo.R
import com.telteto.vgame.activity.LoginActivity
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.DialogGiftSendBean
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.MoneyData
import com.telteto.vgame.bean.SendGiftBean
import com.telteto.vgame.inapp.TopUpActivity
import com.telteto.vgame.rong.RongIMUtils

import settings.ActivityController
import format.formatMoney
import listener.GiftCenter
import org.greenrobot.eventbus.EventBus
import util.RequestParams
import util.SourceType
import util.StatusBarUtil
import logging.Logger
import logging.ProfileLogger
import config.ApiConfig
import common.AppUtils
import session.UserSession
import databinding.GiftLiveDialogBinding

import java.util.Locale

/**
 * The given context is used for toasts, string lookups and starting activities; by default it is
 * the application instance.
 */
class GiftLiveDialogFragment(mContext: Context = App.getInstance()) : BottomSheetDialogFragment(), BaseView, View.OnClickListener {

	private val context: Context = mContext
	/**
	 * Whole-coin balance, parsed from server strings with commas removed, and compared against a
	 * gift's gold price in sendGift.
	 */
	private var mBalance: Int = 0
	private var languageConfig: ActivityController? = null
	private var mToast: Toast? = null
	private var pkInfo: DataPKBoom? = null
	private var binding: GiftLiveDialogBinding? = null

	var mListener: GiftActionListener? = null
	/**
	 * The gift of the send in progress; the giveGift response fields are copied into it, and it is
	 * then added to the recent list.
	 */
	private var mSentBean: GiftLiveBean.MoreGiftBean? = null
	/**
	 * The last gift reported by GiftCenter; the send button refuses to send while it is null.
	 */
	private var mSelectedBean: GiftLiveBean.MoreGiftBean? = null
	private var baseUrl: String = ApiConfig.getBaseUrl()
	/**
	 * Lowercased source key; an empty value is treated as plain chat by the success toast and by
	 * pushGiftChat.
	 */
	private var mSourceType = ""
	/**
	 * Sent as room_id only in the gift-list request; giveGift uses liveRoomId instead.
	 */
	var roomId: String = ""
	private var liveRoomId: String? = ""
	private var groupId: String? = ""
	private var pkId: String? = ""
	private var roundId: String? = ""

	/**
	 * Refreshed from every successful giveGift response so the host can read it after a send.
	 */
	var consumptionGiftCall = ""
		private set
	private val mPresenter = BasePresenter()
	/**
	 * Recently sent gifts, newest first and capped at eight, persisted through AppUtils between
	 * dialog views.
	 */
	private var mListMe = ArrayList<GiftLiveBean.MoreGiftBean>()
	/**
	 * Gate for sendGift: cleared when a send starts, then set again on rejection, on failure, or
	 * after a delay.
	 */
	private var sendReady = true
	private var isIdle = true
	private var target_user_id = ""
	private var target_user_name = ""

	/**
	 * Parallel lists with index 0 as the recent tab; they outlive the view, so a reshown dialog
	 * rebuilds its pager without fetching again.
	 */
	private val tabTitles = ArrayList<String>()
	private val tabFragments: MutableList<Fragment> = ArrayList()

	/**
	 * onSendStart fires before giveGift is posted, onGiftSent after it succeeds, and
	 * onPrivilegeSend replaces the request for action type 4 gifts in rooms.
	 */
	interface GiftActionListener {
		fun onGiftPicked(gift: GiftLiveBean.MoreGiftBean?)
		fun onGiftSent(gift: GiftLiveBean.MoreGiftBean?, balance: Int)
		fun onSendStart(gift: GiftLiveBean.MoreGiftBean?)
		fun onPrivilegeSend(gift: GiftLiveBean.MoreGiftBean?, balance: Int)
		fun onTopUp()
		fun onDismiss()
	}

	/**
	 * Fallback PK ids, used only when pkId is empty and the gift has action_type "1".
	 */
	fun setPkInfo(pk_id: String, round_id: String) {
		pkInfo = DataPKBoom(pk_id, round_id)
	}

	/**
	 * These ids take precedence over pkInfo in the giveGift request.
	 */
	fun setPkIds(pk_id: String, round_id: String) {
		Logger.log("pk_id : $pk_id")
		this.pkId = pk_id
		this.roundId = round_id
	}

	fun setLiveRoomId(live_room: String) {
		this.liveRoomId = live_room
	}

	fun setGroupId(group_id: String) {
		Logger.log("group_id : $group_id")
		this.groupId = group_id
	}

	/**
	 * Stored lowercased with the default locale, because every later check compares it to the
	 * SourceType values by equality.
	 */
	fun setSource(sourceType: String) {
		mSourceType = sourceType.lowercase(Locale.getDefault())
	}

	/**
	 * Only has an effect once the view exists. The text is shown as given if it already has
	 * commas, otherwise it is formatted. The integer strips commas, so "1,250" is shown unchanged
	 * and stored as 1250; a value with "." is formatted before parsing.
	 */
	fun setBalance(money: String) {
		if (null != binding?.tvBalance) {
			if (money.contains(",")) {
				binding?.tvBalance?.text = money
			} else {
				binding?.tvBalance?.text = formatMoney(money)
			}
			mBalance = (if (money.contains(".")) formatMoney(money) else money).replace(",", "").toInt()
		}
	}

	fun setListener(listener: GiftActionListener?) { mListener = listener }

	fun getBalanceText(): CharSequence? = binding?.tvBalance?.text

	fun setBaseUrl(string: String) {
		this.baseUrl = string
	}

	/**
	 * Labels the receiver with a "Send :" prefix if the view exists; showSendTo later writes the
	 * same label with a "to :" prefix.
	 */
	fun setReceiver(user_id: String, name: String) {
		target_user_id = user_id
		target_user_name = name
		Logger.log("GiftLiveDialogFragment  $target_user_name")
		if (null != binding?.tvSendTo && target_user_name != "") {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				binding?.tvSendTo?.text = Html.fromHtml(" <font color='#ffff00' ><b> Send : </font></b> <font color='#c5c1c6'>" + target_user_name + "</font>", Html.FROM_HTML_MODE_LEGACY)
			} else {
				binding?.tvSendTo?.text = Html.fromHtml(" <font color='#ffff00' ><b> Send : </font></b> <font color='#c5c1c6'>" + target_user_name + "</font>")
			}
			Logger.log("GiftLiveDialogFragment  " + binding?.tvSendTo?.text)
		}
	}

	/**
	 * Cancels the previous toast first, so rapid messages replace each other instead of queueing.
	 */
	fun showToast(s: String?) {
		mToast?.cancel()
		mToast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
		mToast?.show()
	}

	override fun getTheme(): Int {
		return R.style.BottomSheetDialogTheme2
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Logger.log("GiftLiveDialogFragment  onCreate")
		// A dialog the system recreates (after a turn of the phone) has lost what its caller gave
		// it, so it closes at once.
		if (savedInstanceState != null) dismissAllowingStateLoss()
	}

	/**
	 * Makes the dialog window's status bar transparent before inflating the binding that all other
	 * methods read through null-safe calls.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		StatusBarUtil.setTransparent(dialog?.window)
		Logger.log("GiftLiveDialogFragment  onCreateView")
		binding = GiftLiveDialogBinding.inflate(inflater, container, false)
		return binding?.root
	}

	/**
	 * Persists the recent list each time the view goes away, so the next dialog starts from it.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		Logger.log("GiftLiveDialogFragment onDestroyView")
		saveListMeData()
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		mListener?.onDismiss()
		Logger.log("GiftLiveDialogFragment onDismiss")
	}

	/**
	 * Every source sends user_id; live and PK rooms also send room_id, and an unknown or empty
	 * source falls back to the chat type. These params are used only when the gift list must be
	 * fetched.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		languageConfig = ActivityController(context)
		mPresenter.attachView(this)
		Logger.log("GiftLiveDialogFragment  onViewCreated")
		val params = RequestParams.create()
		val type: String
		if (SourceType.liveRoomType() == mSourceType) {
			params["user_id"] = target_user_id
			params["room_id"] = roomId
			type = SourceType.liveRoomType()
		} else if (SourceType.pkRoomType() == mSourceType) {
			params["user_id"] = target_user_id
			params["room_id"] = roomId
			type = SourceType.pkRoomType()
		} else if (SourceType.groupType() == mSourceType) {
			params["user_id"] = target_user_id
			type = SourceType.groupType()
		} else {
			params["user_id"] = target_user_id
			type = SourceType.chatType()
		}
		params["type"] = type
		Logger.log("GiftLiveDialogFragment user_id : $target_user_id")
		Logger.log("GiftLiveDialogFragment user_name : $target_user_name")
		showSendTo()
		loadBalance()

		// Tabs left from an earlier view are reattached to the new pager, and the description of
		// the previous selection is restored in Thai or English.
		if (tabFragments.size > 0) {
			val adapter = FragmentPagerTabAdapter(childFragmentManager, tabTitles, tabFragments)
			binding?.tabLayout?.tabGravity = TabLayout.GRAVITY_FILL;
			binding?.tabLayout?.setupWithViewPager(binding?.viewPager!!)
			binding?.viewPager?.adapter = adapter
			if ("th" == languageConfig?.settingLanguage) {
				binding?.tvDescription?.text = mSelectedBean?.gift_description_th
			} else {
				binding?.tvDescription?.text = mSelectedBean?.gift_description_en
			}
			Logger.log("Gift = " + mSelectedBean?.name)
		} else {
			mPresenter.loadNetData(baseUrl + "/Gift/giftList2", params, GiftLiveBean::class.java, false)
		}

		val tracker = GiftCenter.tracker
		tracker.trackScreen("live_room")

		// A selection always updates the description, but the host hears of it only when no send
		// is in flight.
		GiftCenter.register(object : GiftCenter.GiftListener {
			override fun onGiftSelected(mGiftLiveBean: GiftLiveBean.MoreGiftBean) {
				Logger.log("GiftLiveDialogFragment btnSend = " + "GiftListener ")
				mSelectedBean = mGiftLiveBean
				Logger.log("GiftLiveDialogFragment btnSend = " + "GiftListener " + mSelectedBean?.gift_id)

				if ("th" == languageConfig?.settingLanguage) {
					binding?.tvDescription?.text = mGiftLiveBean.gift_description_th
				} else {
					binding?.tvDescription?.text = mGiftLiveBean.gift_description_en
				}
				Logger.log("Gift = " + mGiftLiveBean.name)

				if (sendReady) {
					mListener?.onGiftPicked(mGiftLiveBean)
				}
			}
		})

		binding?.btnSend?.setOnClickListener(this)
		binding?.btnTopUp?.setOnClickListener(this)
		binding?.popupGiftLive?.setOnClickListener(this)
		binding?.layoutBottom?.setOnClickListener(this)
		binding?.layoutContainer?.setOnClickListener(this)
	}

	/**
	 * The path is relative; onSuccess strips baseUrl before matching, so "/Userinfo/Money" matches
	 * either way.
	 */
	private fun loadBalance() {
		Logger.log("GiftLiveDialogFragment fixMoneyData")
		val params = RequestParams.create()
		mPresenter.loadNetData("/Userinfo/Money", params, MoneyData::class.java, false)
	}

	/**
	 * Selection flags are cleared before serialising, so the restored list shows no gift
	 * highlighted.
	 */
	private fun saveListMeData() {
		for (j in 0 until mListMe.size) {
			mListMe[j].setSelect(false)
		}
		val listData = Gson().toJson(mListMe)
		AppUtils.saveGiftList(listData)
		Logger.log("GiftLiveDialogFragment saveListMeData : $listData")
	}

	/**
	 * An empty stored string means nothing was saved, and mListMe then keeps its current contents.
	 */
	private fun loadListMeData() {
		val listData = AppUtils.loadGiftList()
		if ("" != listData) {
			val gson = Gson()
			mListMe =
				gson.fromJson<Any>(listData, object : TypeToken<ArrayList<GiftLiveBean.MoreGiftBean?>?>() {}.type) as ArrayList<GiftLiveBean.MoreGiftBean>
			// Keep only the first eight recently sent gifts
			if (mListMe.size > 7) {
				// Walking from the end keeps the indices that are still to be checked from
				// shifting; with ten items, indices 9 and 8 go and eight remain.
				for (i in mListMe.size - 1 downTo 0) {
					if (i > 7) {
						mListMe.removeAt(i)
					}
				}
			}
		}
		Logger.log("GiftLiveDialogFragment setListMe mListMe = " + mListMe.size)
	}

	/**
	 * layoutBottom and layoutContainer get this listener but match no branch here, so clicks on
	 * them do nothing.
	 */
	override fun onClick(v: View) {
		when (v.id) {
			R.id.popup_gift_live -> {
				dismiss()
			}

			// With a listener, the host handles top-up and the dialog stays open; without one,
			// TopUpActivity starts and the dialog closes.
			R.id.btn_topup -> {
				if (mListener != null) {
					mListener!!.onTopUp()
					return
				} else {
					val intent = Intent(context, TopUpActivity::class.java)
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					context.startActivity(intent)
				}
				dismiss()
			}

			// MessageEvent(13, 13) is posted after sendGift returns, even when sendGift rejected
			// the gift for balance or type.
			R.id.btn_send -> {
				Logger.log("GiftLiveDialogFragment btnSend = " + mSelectedBean)
				if (null == mSelectedBean) {
					showToast(context.getString(R.string.text_please_select_gift))
					sendReady = true
					isIdle = true
					Logger.log("GiftLiveDialogFragment btnSend = " + "text_please_select_gift")
					return
				}
				Logger.log("GiftLiveDialogFragment btnSend = " + "sendGiftLive")
				Logger.log("GiftLiveDialogFragment user_id = $target_user_id")
				if (null != mSelectedBean) {
					sendGift(mSelectedBean!!)
					EventBus.getDefault().post(MessageEvent(13, 13))
				}
			}
		}
	}

	/**
	 * A gift already present by gift_id keeps its position. When the list is full, for example at
	 * size 8, the new gift is inserted first to make 9 items and index 8, the oldest, is removed.
	 */
	private fun addListMe(mGiftLiveBean: GiftLiveBean.MoreGiftBean) {
		val isExist = mListMe.any { it.gift_id == mGiftLiveBean.gift_id }

		// The recent list holds at most eight gifts, newest first
		if (!isExist) {
			val size = mListMe.size
			mGiftLiveBean.setSelect(false)
			if (size < 8) {
				mListMe.add(0, mGiftLiveBean)
			} else {
				mListMe.add(0, mGiftLiveBean)
				mListMe.removeAt(size)
			}
		}
		binding?.viewPager?.adapter?.notifyDataSetChanged()
		Logger.log("GiftLiveDialogFragment addListMe gift_id = " + mGiftLiveBean.gift_id)
	}

	/**
	 * Setting the view selected is what a TextView needs for marquee scrolling of a long name.
	 */
	private fun showSendTo() {
		if (target_user_name != "") {
			Logger.log("GiftLiveDialogFragment tvSendTo : $target_user_name")
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				binding?.tvSendTo?.text = Html.fromHtml(" <font color='#ffff00' ><b> to : </font></b> <font color='#c5c1c6'>" + target_user_name + "</font>", Html.FROM_HTML_MODE_LEGACY)
				Logger.log("GiftLiveDialogFragment binding?.tvSendTo? >= : " + binding?.tvSendTo?.text)
			} else {
				binding?.tvSendTo?.text = Html.fromHtml(" <font color='#ffff00' ><b> to : </font></b> <font color='#c5c1c6'>" + target_user_name + "</font>")
				Logger.log("GiftLiveDialogFragment binding?.tvSendTo? : " + binding?.tvSendTo?.text)
			}
			binding?.tvSendTo?.isSelected = true
		}
	}

	override fun showLoading() {
	}

	override fun hideLoading() {

	}

	/**
	 * Sends a push whose content and message fields have the same text, only when the target is
	 * someone else and the source is empty.
	 */
	private fun pushGiftChat() {
		if (target_user_id != UserSession.getUserId() && "" == mSourceType) {
			val params = RequestParams.build(target_user_id)
			params["content"] =
				UserSession.getUserName() + " : " + context.getString(R.string.text_send_gift)
			params.put(
				"message",
				UserSession.getUserName() + " : " + context.getString(R.string.text_send_gift)
			)
			params["type"] = "message"
			mPresenter.loadNetData("/Push/push_chat", params, BaseBean::class.java)
		}
	}

	/**
	 * Action types "1" and "4" are refused outside live and PK rooms. Gold is parsed as an integer
	 * and checked against mBalance. For example, with a balance of 500, a type "1" gift costing
	 * 300 is posted, and sendReady returns after 10 s no matter what the server replies.
	 */
	fun sendGift(mSelectedBean: GiftLiveBean.MoreGiftBean) {
		if (sendReady) {
			sendReady = false
			isIdle = false
			var delayTime = 100
			mSentBean = mSelectedBean

			if (TextUtils.equals(mSelectedBean.action_type, "1") ||
				TextUtils.equals(mSelectedBean.action_type, "4")
			) {
				if (!TextUtils.equals(
						SourceType.liveRoomType(),
						mSourceType.lowercase(Locale.getDefault())
					) && !TextUtils.equals(SourceType.pkRoomType(), mSourceType.lowercase(Locale.getDefault()))
				) {
					showToast(context.getString(R.string.text_select_action))
					sendReady = true
					isIdle = true
					return
				}
			}

			val money = mSelectedBean.gold

			val payMoney = money.toInt()

			if (mBalance < payMoney) {
				showToast(context.getString(R.string.text_no_coupon))
				sendReady = true
				isIdle = true
			} else {
				// Only the "1" delay is applied below; for type "2" and other types, sendReady
				// returns from onSuccess or onFailed instead.
				if (TextUtils.equals(mSelectedBean.action_type, "1")) {
					delayTime = 10000
				}
				if (TextUtils.equals(mSelectedBean.action_type, "2")) {
					delayTime = 1000
				}

				// Privilege gifts skip the request entirely and unlock sending at once; the host
				// performs the send through onPrivilegeSend.
				if (TextUtils.equals(mSelectedBean.action_type, "4") &&
					(mSourceType == SourceType.liveRoomType() ||
							mSourceType == SourceType.pkRoomType())
				) {
					sendReady = true
					mListener?.onPrivilegeSend(mSelectedBean, mBalance)
				} else {
					mListener?.onSendStart(mSelectedBean)

					val params = RequestParams.build(target_user_id)
					params["gift_id"] = mSelectedBean.gift_id
					params["gift_number"] = "" + mSelectedBean.number
					// type and room_id or group_id are added only for a non-empty source; chat
					// sends carry just the receiver, gift and count.
					if ("" != mSourceType) {
						params["type"] = mSourceType
						if (SourceType.liveRoomType() == mSourceType ||
							SourceType.pkRoomType() == mSourceType
						) {
							params["room_id"] = liveRoomId
						} else if (SourceType.groupType() == mSourceType) {
							params["group_id"] = groupId
						}
					}
					if ("" != pkId) {
						params["pk_id"] = pkId
						params["round_id"] = roundId
					} else {
						if (TextUtils.equals(mSelectedBean.action_type, "1")) {
							if (null != pkInfo) {
								params["pk_id"] = pkInfo?.pk_id
								params["round_id"] = pkInfo?.round_id
							}
						}
					}

					Logger.log("GiftLiveDialogFragment gift_send_gift = $target_user_id")
					mPresenter.loadNetData(baseUrl + "/Gift/giveGift", params, SendGiftBean::class.java, false)
				}

				// A logging failure must not stop the send that has already been started.
				try{
					ProfileLogger.log(" Send Gift : " + mSelectedBean.name + " x" + mSelectedBean.number )
				}catch (e: Exception){
					e.printStackTrace()
				}

				Logger.log("Action_type " + mSelectedBean.action_type + ":" + mSelectedBean.action_type)
				if (TextUtils.equals("1", mSelectedBean.action_type) && delayTime > 0) {
					Handler().postDelayed({ sendReady = true }, delayTime.toLong())
				}
			}
		}
	}

	/**
	 * Responses are matched by path with baseUrl removed, so the full and relative request URLs
	 * both match.
	 */
	override fun <B> onSuccess(url: String?, bean: B) {
		when (url?.replace(baseUrl, "")) {
			"/Gift/giftList2" -> {
				Logger.log("GiftLiveDialogFragment Url.gift_list")
				val giftList = bean as GiftLiveBean

				// The saved recent list is loaded first so the recent tab is built with it.
				loadListMeData()
				for(i in 0 until giftList.data.size){
					tabTitles.add(giftList.data[i].type_name)
					val fragment = GiftListFragment.newInstance(ArrayList(giftList.data[i].moregift))
					fragment?.let { tabFragments.add(it) }
				}
				tabTitles.add(0, "recently")
				val fragment = RecentGiftFragment.newInstance(mListMe)
				fragment?.let { tabFragments.add(0, it) }

				val adapter = FragmentPagerTabAdapter(childFragmentManager, tabTitles, tabFragments)
				binding?.tabLayout?.tabGravity = TabLayout.GRAVITY_FILL;
				binding?.tabLayout?.setupWithViewPager(binding?.viewPager!!)
				binding?.viewPager?.adapter = adapter
				// Index 0 is the recent tab, so the pager opens on the first gift category.
				binding?.viewPager?.currentItem = 1
				Logger.log("GiftLiveDialogFragment viewPager.adapter")
			}

			"/Gift/giveGift" -> {
				val sendGiftBean = bean as SendGiftBean
				Logger.log(" send Gift Success ")
				try{
					ProfileLogger.log(" Send Gift Success : " + sendGiftBean.item_orderno+ " " +sendGiftBean.order_item_no)
				}catch (e: Exception){
					e.printStackTrace()
				}
				// Type "1" sends are unlocked by the timer set in sendGift; all other types unlock
				// 100 ms after success.
				isIdle = true
				if (mSentBean?.action_type != "1") {
					Handler().postDelayed({ sendReady = true }, 100)
				}

				consumptionGiftCall = sendGiftBean.consumption_gift_call
				// A formatting error leaves the old balance text shown, but the parse on the next
				// step can still throw.
				try {
					binding?.tvBalance?.text = formatMoney(sendGiftBean.balance)
				} catch (e: Exception) {
				}

				mBalance = sendGiftBean.balance.replace(",", "").toInt()

				if ("" == mSourceType || SourceType.chatType() == mSourceType) {
					showToast(context.getString(R.string.text_gift_success))
				}

				// Receiver and server results are copied into the sent bean before the host and
				// the recent list see it.
				mSentBean?.user_id = target_user_id
				mSentBean?.user_name = target_user_name

				mSentBean?.gachapon = sendGiftBean.gachapon
				mSentBean?.gachapon_jackpot = sendGiftBean.gachapon_jackpot
				mSentBean?.gachapon_jackpot_time = sendGiftBean.gachapon_jackpot_time
				mSentBean?.order_item_no = sendGiftBean.order_item_no
				mSentBean?.time_press = sendGiftBean.time_press
				mSentBean?.number = sendGiftBean.gift_number
				mSentBean?.date_time = sendGiftBean.date_time
				mSentBean?.mdoll_receive_all = sendGiftBean.mdoll_receive_all
				mSentBean?.data_bonus = sendGiftBean.data_bonus
				mSentBean?.data_rank = sendGiftBean.data_rank
				mSentBean?.score1 = sendGiftBean.score1
				mSentBean?.score2 = sendGiftBean.score2
				mSentBean?.gachapon_message = sendGiftBean.announce_gachapon.gachapon_message
				mSentBean?.pack_effect_type = sendGiftBean.pack_effect_type
				mSentBean?.pack_gift_id_ref = sendGiftBean.pack_gift_id_ref

				Logger.log(
					" send Gift Success " + mSentBean?.date_time + " " + context.javaClass.simpleName
				)
				val giftLiveBeanSendGift = DialogGiftSendBean(
					mSentBean,
					context.javaClass.simpleName
				)
				mListener?.onGiftSent(giftLiveBeanSendGift.giftLiveBean, mBalance)
				addListMe(mSentBean!!)

				// Only an empty order_item_no to another user goes on: chat sources also get an IM
				// picture-text message and MessageEvent(3, 3), and pushGiftChat sends only when
				// the source is empty.
				if ("" == sendGiftBean.order_item_no) {
					if (UserSession.getUserId() != target_user_id) {
						if (SourceType.chatType() == mSourceType) {
							RongIMUtils.sendPicTextMessage(
								target_user_id,
								UserSession.getUserName() + " " + context.getString(R.string.text_send) + " " +
										mSentBean?.name + "x" + mSentBean?.number,
								mSentBean?.icon
							)
							EventBus.getDefault().post(MessageEvent(3, 3))
						}
						pushGiftChat()
					}
				}
			}

			"/Userinfo/Money" -> {
				val moneyData = bean as MoneyData
				binding?.tvBalance?.text = formatMoney(moneyData.balance)
				mBalance = moneyData.balance.replace(",", "").toInt()
			}
		}
	}

	/**
	 * Only a failed giveGift unlocks sending; a ban message is shown with spaces instead of
	 * underscores and opens the login screen.
	 */
	override fun <B> onFailed(url: String?, msg: String?, bean: B) {
		if (url?.replace(baseUrl, "") == "/Gift/giveGift") {
			sendReady = true
			isIdle = true
		}

		if (null != msg) {
			if (msg == "USER_ID_HAS_BEEN_BANNED") {
				showToast(msg.replace("_", " "))
				context.startActivity(Intent(context, LoginActivity::class.java))
			} else {
				showToast(msg)
			}
		} else {
			showToast("Unknown exception")
		}
	}

	companion object {
		@JvmStatic
		fun create(mContext: Context, user_id: String): GiftLiveDialogFragment {
			val bundle = Bundle()
			val fragment = GiftLiveDialogFragment(mContext)
			fragment.arguments = bundle
			return fragment
		}
	}

	/**
	 * PK and round ids stored by setPkInfo as the fallback pair for type "1" gifts.
	 */
	data class DataPKBoom(val pk_id: String, val round_id: String)
}
