/*
 * Shows a user's profile card as a bottom sheet in a live room and turns taps on it into follow,
 * block, report, kick, reward, chat and copy actions. The caller passes the user id, room, owner
 * flags and an optional fallback bean through setters before the view is created, because
 * onViewCreated reads them once to choose between a server detail request and binding the fallback
 * bean. Server requests go through one presenter, and its replies return to onSuccess and
 * onFailed, keyed by request path; those handlers fill authDetailBean, redraw the views and update
 * the chat library's blacklist. Most tap actions read authDetailBean, so they do little until the
 * detail request has succeeded. Follow, reward and talk results go to the host activity right
 * after the sheet calls dismiss.
 */
package app.beauty

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.callgo.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.rong.ChatroomKit
import com.telteto.vgame.rong.live.message.ChatRcBlock
import common.AppUtils
import session.UserSession
import org.greenrobot.eventbus.EventBus
import logging.Logger
import logging.ProfileLogger
import util.DialogShower
import util.ImageLoader
import util.RequestParams
import util.VipBadgeHelper
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import ui.person.DialogLiveUserDetailBinding

/**
 * The user_id argument is copied into userId by init; an empty id, or isBot set to "1", makes
 * onViewCreated skip the server request and show the bean from setLiveUserBean instead.
 */
class LiveViewUserDetailDialog(user_id: String = "") : BottomSheetDialogFragment(), BaseView,
    View.OnClickListener {
    /**
     * Assigned in onCreateView and never cleared here, so the many binding!! calls assume the view
     * has already been inflated.
     */
    private var binding: DialogLiveUserDetailBinding? = null
    /**
     * Stays null unless setListener is called; while it is null, tapping the report layout returns
     * without opening the menu.
     */
    private var listener: UserDetailListener? = null
    /**
     * Fallback data, used only when onViewCreated does not start a server request.
     */
    private var liveUserBean: LiveUserViewBean.DataBean? = null
    /**
     * Filled only by a successful getUserDetailinfo reply; while it is null, message, block,
     * reward and talk taps do nothing, and a follow tap only redraws the button as followed.
     */
    private var authDetailBean: AuthDetailBean.DataBean? = null
    /**
     * When true and roomId is non-empty, block requests also send room_id; it also greys the
     * message text in bindAuthDetail.
     */
    private var isOwnerRoom = false
    private var reportDialog: ReportMenuDialog? = null
    private var isInLiveRoom = false
    private var pmLiveDialog: PmChatDialog? = null
    /**
     * Attached in onViewCreated and detached in onDestroyView; every request made through it is
     * answered in onSuccess or onFailed, which tell the requests apart by their path.
     */
    private val presenter = BasePresenter()
    /**
     * The profile being shown. loadUserDetail overwrites it, and the block handlers, the kick
     * dialog and the host checks all compare against it.
     */
    private var userId: String = ""
    /**
     * Compared as text with "1"; that value skips the server request, and blocking then only shows
     * the success toast and closes the sheet.
     */
    private var isBot: String = ""
    /**
     * Read only when the shown user is currentUserId: "gift" and "ticket" pick a lock icon, and
     * any other value hides it.
     */
    private var lockType: String = ""
    private var roomId: String = ""
    private var userLogo: String = ""
    /**
     * Matched against userId to tell whether the shown user is the host (lock icon, leaving after
     * a block, the kick dialog's ownerRoom), and against the session user to tell whether the
     * viewer is the host.
     */
    private var currentUserId: String = ""

    /**
     * Set through setListener. onReportRequested is called with !!, so it must be set before the
     * report menu can be used.
     */
    interface UserDetailListener {
        /**
         * Called with "1" after a follow request succeeds.
         */
        fun onFollowChanged(followState: String)
        /**
         * Forwarded from the report menu's own onReportRequested.
         */
        fun onReportRequested()
    }

    // Implemented by the host activity
    interface ProfileActionListener {
        /**
         * Each of these is called only when the host activity implements the interface; otherwise
         * the action ends with the sheet dismissed and nothing else.
         */
        fun onFollowed(followUserId: String)
        /**
         * roomId is empty when the user is not live at the time of the tap.
         */
        fun onRewardRequested(
            rewardUserId: String,
            userName: String,
            roomId: String
        )
        fun onTalkRequested(talkUserName: String)
    }

    init {
        userId = user_id
    }

    /**
     * Fills the sheet from a LiveUserViewBean when no detail request is made. It shows the level-1
     * rank entry and no follow or fan counts, and it greys the follow, message and mention
     * controls when the bean is the viewer's own profile.
     */
    private fun bindLiveUserBean(bean: LiveUserViewBean.DataBean) {
        binding!!.followLayout.visibility = VISIBLE
        binding!!.messageLayout.visibility = VISIBLE
        binding!!.mentionLayout.visibility = VISIBLE
        binding!!.rewardLayout.visibility = VISIBLE
        // Kept for the full-size preview opened by tapping the avatar.
        userLogo = bean.user_logo
        ImageLoader.loadAvatar(context, bean.user_logo, binding?.avatarImage)
        VipBadgeHelper.setVipBadge(binding?.vipIcon, bean.is_vip)
        binding?.userNameText?.text = bean.user_name
        binding?.ratingImage?.visibility = GONE
        binding?.userIdText?.text = "ID : " + bean.user_id
        binding?.describeText?.text = bean.user_describe
        binding!!.followIcon.setImageResource(R.mipmap.ic_live_follow)
        binding!!.followText.setText(R.string.text_attention)
        // A missing rank entry hides the whole level layout rather than showing a bare number.
        val rankLevel = AppUtils.getLevelRank(1)
        if (rankLevel != null) {
            binding?.levelRank?.levelLayout?.setVisibility(VISIBLE)
            // An empty rank image makes the level show as text with an "Lv" prefix and hides the
            // icon; otherwise the bare number sits beside the icon. The background image loads in
            // both cases.
            if (rankLevel.getImg() != "") {
                binding?.levelRank?.levelText?.setText(1.toString() + "")
                binding?.levelRank?.levelIcon?.setVisibility(VISIBLE)
                ImageLoader.loadLevelImage(context, rankLevel.getImg(), binding?.levelRank?.levelIcon)
            } else {
                binding?.levelRank?.levelIcon?.setVisibility(GONE)
                binding?.levelRank?.levelText?.setText("Lv" + 1)
            }
            ImageLoader.loadLevelImage(context, rankLevel.getBg(), binding?.levelRank?.levelBackground)
        } else {
            Logger.log("LevelRankUtils : null")
            binding?.levelRank?.levelLayout?.setVisibility(GONE)
        }

        // INVISIBLE rather than GONE keeps the layout's space when the shown user is the session
        // user.
        if (userId == UserSession.getUserId()) {
            binding?.manageLayout?.visibility = View.INVISIBLE
        } else {
            binding?.manageLayout?.visibility = View.VISIBLE
        }
        if (UserSession.getUserId() == bean.user_id) {
            binding?.followIcon?.let {
                // Replaces the follow icon set a few lines above with its greyed variant.
                Glide.with(it).load(R.mipmap.ic_live_follow_false).into(
                    binding!!.followIcon
                )
            }
            binding?.messageIcon?.let {
                Glide.with(it).load(R.mipmap.ic_chat_pm_custom_false).into(
                    binding!!.messageIcon
                )
            }
            context?.let {
                // SRC_IN paints the whole mention icon in the grey colour, whatever its original
                // colours are.
                val intColor: Int = ContextCompat.getColor(it, R.color.gray_false)
                binding?.mentionIcon?.setColorFilter(
                    intColor,
                    PorterDuff.Mode.SRC_IN
                )
                binding?.mentionText?.setTextColor(intColor)
                binding?.messageText?.setTextColor(intColor)
                binding?.followText?.setTextColor(intColor)
            }
        }
    }

    /**
     * Fills the sheet from the server's detail reply. It reads authDetailBean for the rating star,
     * so the caller must store the reply there first, as onSuccess does just before calling it.
     */
    private fun bindAuthDetail(bean: AuthDetailBean.DataBean) {
        ProfileLogger.log("Profile Mini : " + bean.user_id + " ")
        binding!!.followLayout.visibility = VISIBLE
        binding!!.messageLayout.visibility = VISIBLE
        binding!!.mentionLayout.visibility = VISIBLE
        binding!!.rewardLayout.visibility = VISIBLE
        userLogo = bean.user_logo
        ImageLoader.loadAvatar(requireActivity(), bean.user_logo, binding?.avatarImage)
        VipBadgeHelper.setVipBadge(binding?.vipIcon, bean.is_vip)
        binding!!.userNameText.text = bean.user_name

        // A user_level that is no number, such as "", counts as 0. Zero or negative levels are
        // shown as level 1, for example "0" -> 1, "-3" -> 1, "12" -> 12.
        var level_rank = bean.user_level.toIntOrNull() ?: 0
        if (level_rank <= 0) {
            level_rank = 1
        }
        Logger.log("TEST APK " + userId + " " + currentUserId)
        Logger.log("TEST APK " + lockType)

        // The lock icon is set only on the host's own card; for any other user it keeps whatever
        // state the layout gives it.
        if (userId == currentUserId) {
            if (lockType == "gift") {
                binding?.lockIcon?.setVisibility(VISIBLE)
                binding?.lockIcon?.setImageResource(R.mipmap.ic_lock_show_list)
            } else if (lockType == "ticket") {
                binding?.lockIcon?.setVisibility(VISIBLE)
                binding?.lockIcon?.setImageResource(R.mipmap.ic_lock_ticket_0)
            } else {
                binding?.lockIcon?.setVisibility(GONE)
            }
        }

        // With user_level "12" this looks up rank 12; with "" or "0" it looks up rank 1.
        val rankLevel = AppUtils.getLevelRank(level_rank)
        if (rankLevel != null) {
            Logger.log("LevelRankUtils : Lv " + bean + ".user_level")
            Logger.log("LevelRankUtils : " + rankLevel.getImg())
            Logger.log("LevelRankUtils : " + rankLevel.getBg())

            binding?.levelRank?.levelLayout?.setVisibility(VISIBLE)
            // This is the same image-or-text choice as in bindLiveUserBean; for example, level 12
            // with no image reads "Lv12".
            if (rankLevel.getImg() != "") {
                binding?.levelRank?.levelText?.setText(level_rank.toString())
                binding?.levelRank?.levelIcon?.setVisibility(VISIBLE)
                ImageLoader.loadLevelImage(context, rankLevel.getImg(), binding?.levelRank?.levelIcon)
            } else {
                binding?.levelRank?.levelIcon?.setVisibility(GONE)
                binding?.levelRank?.levelText?.setText("Lv$level_rank")
            }
            ImageLoader.loadLevelImage(context, rankLevel.getBg(), binding?.levelRank?.levelBackground)
        } else {
            Logger.log("LevelRankUtils : null")
            binding?.levelRank?.levelLayout?.setVisibility(GONE)
        }

        binding?.followNumText?.setText(bean.follow_num)
        binding?.fansNumText?.setText(bean.fans_num)
        binding!!.userIdText.text = "ID : " + bean.user_id
        binding!!.describeText.text = bean.user_describe


        // Only is_vj "2" shows the rating-star badge; any other value hides it.
        if (bean.is_vj == "2") {
            ImageLoader.loadBadge(
                requireActivity(),
                AppUtils.getRatingStarUrl(authDetailBean!!.rating_star),
                binding?.ratingImage
            )
            binding!!.ratingImage.visibility = VISIBLE
        } else {
            binding!!.ratingImage.visibility = GONE
        }
        // Only "0" counts as not followed; any other value, including "", shows the followed icon
        // and text.
        if ("0" == bean.isfollow) {
            binding?.followIcon?.setImageResource(R.mipmap.ic_live_follow)
            binding?.followText?.setText(R.string.text_follow)
        } else {
            binding?.followIcon?.setImageResource(R.mipmap.ic_live_followed)
            binding?.followText?.setText(R.string.text_have_concern)
        }
        // In the owner's room the message label is greyed for every user, not only for the
        // viewer's own card.
        if (isOwnerRoom) {
            binding?.messageText?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.gray
                )
            )
        }
        if (isOwnerRoom && UserSession.getUserId() == bean.user_id) {
            binding?.followIcon?.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.gray),
                PorterDuff.Mode.SRC_IN
            )
        }
        // An empty vip_rank hides the rank badge; any other value is turned into an image address
        // by AppUtils.getRankResource.
        if (bean.vip_rank != "") {
            binding?.vipRankImage?.setVisibility(VISIBLE)
            ImageLoader.loadBadge(
                context,
                AppUtils.getRankResource(bean.vip_rank, "img"),
                binding?.vipRankImage
            )
        } else {
            binding!!.vipRankImage.visibility = GONE
        }
        if (userId == UserSession.getUserId()) {
            binding?.manageLayout?.visibility = View.INVISIBLE
        } else {
            binding?.manageLayout?.visibility = View.VISIBLE
        }
        // On the viewer's own card the follow, message and mention layouts are disabled, so
        // Android delivers no taps on them to onClick, and they are then drawn in grey.
        if (UserSession.getUserId() == bean.user_id) {
            binding!!.followLayout.isEnabled = false
            binding!!.messageLayout.isEnabled = false
            binding!!.mentionLayout.isEnabled = false
            binding?.followIcon?.let {
                Glide.with(it).load(R.mipmap.ic_live_follow_false).into(
                    binding!!.followIcon
                )
            }
            binding?.messageIcon?.let {
                Glide.with(it).load(R.mipmap.ic_chat_pm_custom_false).into(
                    binding!!.messageIcon
                )
            }
            context?.let {
                val intColor: Int = ContextCompat.getColor(it, R.color.gray_false)
                binding?.mentionIcon?.setColorFilter(
                    intColor,
                    PorterDuff.Mode.SRC_IN
                )
                binding?.mentionText?.setTextColor(intColor)
                binding?.messageText?.setTextColor(intColor)
                binding?.followText?.setTextColor(intColor)
            }
        }
    }

    /**
     * Dismisses first, then hands the followed id to the host activity.
     */
    private fun notifyFollowed(followUserId: String) {
        dismiss()
        // Activity側で実装されたメソッドを呼び出し
        ( activity as? ProfileActionListener)?.onFollowed(followUserId)
    }

    /**
     * Dismisses first, then passes who to reward and in which room; roomId is empty when the user
     * is not live.
     */
    private fun notifyReward(
        rewardUserId: String,
        userName: String,
        roomId: String
    ) {
        dismiss()
        // Activity側で実装されたメソッドを呼び出し
        ( activity as? ProfileActionListener)?.onRewardRequested(rewardUserId, userName, roomId)
    }

    /**
     * Dismisses first, then asks the host activity to start a talk addressed by user name.
     */
    private fun notifyTalk(talkUserName: String) {
        dismiss()
        // Activity側で実装されたメソッドを呼び出し
        ( activity as? ProfileActionListener)?.onTalkRequested(talkUserName)
    }

    /**
     * Builds the report menu each time the view is created; it stays null when there is no
     * activity. Its two block callbacks follow the same steps as the block layout tap, and they
     * differ only in the request path.
     */
    private fun initReportDialog() {
        reportDialog = activity?.let { ReportMenuDialog(it) }
        reportDialog?.setListener(object : ReportMenuDialog.ReportListener {
            override fun onAddBlack() {
                if (null != authDetailBean) {
                    // For a bot no request is sent; the sheet shows the block-success toast and
                    // closes.
                    if (!TextUtils.equals("1", isBot)) {
                        Logger.log("setBlockReport : dataAuthDetailBean 0")

                        authDetailBean?.let { bean ->
                            val map = RequestParams.build(bean.user_id)
                            // room_id is added only when a room is known and the viewer is in the
                            // owner's room.
                            if (roomId != "" && isOwnerRoom) map.put("room_id", roomId)
                            // The reply arrives in onSuccess under "/Userinfo/addBlack", which
                            // updates the chat library's blacklist.
                            presenter.loadNetData(
                                "/Userinfo/addBlack",
                                map,
                                BaseBean::class.java,
                                false
                            )
                            Logger.log("setBlockReport : dataAuthDetailBean 0 let")
                        }
                    } else {
                        Logger.log("setBlockReport : dataAuthDetailBean else")
                        Toast.makeText(
                            requireActivity(),
                            requireActivity().getString(R.string.text_alert_block_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }
                } else {
                    Logger.log("setBlockReport : null")
                    Toast.makeText(
                        requireActivity(),
                        requireActivity().getString(R.string.text_alert_block_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onReportRequested() {
                // The menu opens only from the report layout tap, which returns early when
                // listener is null, so listener was set when the menu opened.
                listener!!.onReportRequested()
            }

            override fun onAddChatBlack() {
                if (null != authDetailBean) {
                    if (!TextUtils.equals("1", isBot)) {
                        Logger.log("setBlockReport : dataAuthDetailBean 0")

                        authDetailBean?.let { bean ->
                            val map = RequestParams.build(bean.user_id)
                            if (roomId != "" && isOwnerRoom) map.put("room_id", roomId)
                            // The reply arrives in onSuccess under "/Userinfo/add_chatblack".
                            presenter.loadNetData(
                                "/Userinfo/add_chatblack",
                                map,
                                BaseBean::class.java,
                                false
                            )
                            Logger.log("setBlockReport : dataAuthDetailBean 0 let")
                        }
                    } else {
                        Logger.log("setBlockReport : dataAuthDetailBean else")
                        Toast.makeText(
                            requireActivity(),
                            requireActivity().getString(R.string.text_alert_block_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }
                } else {
                    Logger.log("setBlockReport : null")
                    Toast.makeText(
                        requireActivity(),
                        requireActivity().getString(R.string.text_alert_block_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onNoOp() {
            }

            override fun onKickRequested(item: String?) {
                // Kicking is offered only to session roles "9" or "5", and never on the viewer's
                // own card; ownerRoom tells the kick dialog whether the target is the host.
                if (UserSession.getRole() == "9" || UserSession.getRole() == "5") {
                    if (userId != UserSession.getUserId()) {
                        val kickBlockDialog = KickBlockDialog(requireActivity())
                        Logger.log("ReportView room_id : $roomId")
                        kickBlockDialog.userId = userId
                        kickBlockDialog.roomId = roomId
                        kickBlockDialog.ownerRoom = getCurrentUserId() == userId
                        kickBlockDialog.show()
                    }
                }
            }
        })
    }

    /**
     * Records the target as userId before the request, so reply handlers that use userId refer to
     * this user; the reply goes to onSuccess or onFailed under this path.
     */
    private fun loadUserDetail(targetUserId: String) {
        userId = targetUserId
        val map = RequestParams.build( targetUserId )
        presenter.loadNetData(
            "/Userinfo/getUserDetailinfo",
            map,
            AuthDetailBean::class.java,
            true
        )
    }

    fun getPresenter(): BasePresenter {
        return presenter
    }

    fun getCurrentUserId(): String {
        return currentUserId
    }

    /**
     * onViewCreated reads this once, so set it before the sheet is shown.
     */
    fun setLiveUserBean(bean: LiveUserViewBean.DataBean?) {
        liveUserBean = bean
    }

    /**
     * Does nothing until the view is inflated and while no activity is attached.
     */
    fun setAvatar(image: String) {
        if (activity != null && binding != null) {
            if (binding!!.avatarImage != null) {
                ImageLoader.loadAvatar(activity, image, binding?.avatarImage)
            }
        }
    }

    /**
     * Like the other setters, it must run before the view is created, because onViewCreated
     * decides whether to load the detail from this value.
     */
    fun setIsBot(bot: String) {
        isBot = bot
    }

    fun setListener(listener: UserDetailListener?) {
        this.listener = listener
    }

    /**
     * Sends every tappable view to onClick; onViewCreated calls it last, after the first binding.
     * Calling it again only sets the same listener again.
     */
    fun setupClickListeners() {
        binding?.manageLayout?.setOnClickListener(this)
        binding?.followLayout?.setOnClickListener(this)
        binding?.dialogLayout?.setOnClickListener(this)
        binding?.messageLayout?.setOnClickListener(this)
        binding?.mentionLayout?.setOnClickListener(this)
        binding?.rewardLayout?.setOnClickListener(this)
        binding?.blockLayout?.setOnClickListener(this)
        binding?.reportLayout?.setOnClickListener(this)
        binding?.avatarImage?.setOnClickListener(this)
        binding?.btnImageClose?.setOnClickListener(this)
        binding?.userIdText?.setOnClickListener(this)
        binding?.moreIcon?.setOnClickListener(this)
    }


    /**
     * Decides whether the message tap only closes the sheet and which path the block reply takes.
     */
    fun setInLiveRoom(inLiveRoom: Boolean) {
        isInLiveRoom = inLiveRoom
    }

    fun setRoomId(room_id: String) {
        roomId = room_id
    }

    fun setLockType(isLock: String) {
        lockType = isLock
    }

    fun setOwnerRoom(owner: Boolean) {
        isOwnerRoom = owner
    }

    fun setCurrentUserId(value: String) {
        currentUserId = value
    }


    /**
     * Gives the sheet its own bottom sheet style instead of the activity's default theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    /**
     * Left empty; the progress bar is shown and hidden directly by the reply handlers and
     * onViewCreated.
     */
    override fun hideLoading() {
    }

    /**
     * Dispatches by view id, and every branch returns, so a tap runs at most one action.
     */
    override fun onClick(view: View) {
        // ignore clicks while the progress bar is showing
        if (binding?.progressBar == null) return
        // The progress bar is hidden by a finished detail request, success or failure, or by
        // binding the fallback bean; until then every tap is ignored.
        if (binding!!.progressBar.visibility == GONE) {
            when (view.getId()) {
                // Closes only the full-size preview overlay, not the sheet.
                R.id.btn_image_close -> {
                    binding?.previewLayout?.visibility = GONE
                    return
                }

                // Inside a live room this tap only closes the sheet; elsewhere it opens the shared
                // private-chat dialog with the room and host set, then asks it to open the chat
                // with this user.
                R.id.details_msg -> {
                    if (null != authDetailBean) {
                        if (isInLiveRoom) {
                            dismiss()
                        } else {
                            pmLiveDialog?.setRoomId(roomId)
                            pmLiveDialog?.setHostId(currentUserId)
                            pmLiveDialog?.show(childFragmentManager, "pmLiveDialogFragment")
                            pmLiveDialog?.openChatWithDelay(authDetailBean!!.user_id)
                        }
                    }
                    return
                }

                R.id.dialog_live_view_user -> {
                    dismiss()
                    return
                }

                // userLogo stays "" until one of the bind methods has run, so the preview can be
                // blank.
                R.id.icon -> {
                    binding?.previewLayout?.visibility = VISIBLE
                    ImageLoader.loadPhoto(requireActivity(), userLogo, binding?.previewImage)
                    return
                }

                // A bot gets the success toast and the sheet closes without a request; any other
                // user gets an addBlack request, and onSuccess handles the result.
                R.id.layoutBlock -> {
                    val q = authDetailBean ?: return
                    if (TextUtils.equals("1", isBot)) {
                        Toast.makeText(
                            requireActivity(),
                            requireActivity().getString(R.string.text_alert_block_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    } else {
                        val map = RequestParams.build(q.user_id)
                        if (roomId != "" && isOwnerRoom) map.put("room_id", roomId)
                        presenter.loadNetData(
                            "/Userinfo/addBlack",
                            map,
                            BaseBean::class.java,
                            false
                        )
                    }
                    return
                }

                // Opens the menu only when a listener is set, because the menu's report action
                // calls listener!!.
                R.id.layoutReport -> {
                    if (listener == null) return
                    DialogShower.show(reportDialog)
                    reportDialog?.setTitle(getString(R.string.text_kick_block))
                    reportDialog?.addItems()
                    reportDialog?.showMenu()
                    return
                }
                // Only follows, never unfollows: a request is sent when isfollow is "0", and
                // otherwise, or with no detail loaded, the button is just drawn as followed.
                R.id.layout_concern -> {
                    val q = authDetailBean
                    if (q != null) {
                        if ("0" == q.isfollow) {
                            val map = RequestParams.build(q.user_id)
                            presenter.loadNetData(
                                "/Userinfo/setFollow", map,
                                BaseBean::class.java, false
                            )
                        } else {
                            binding!!.followIcon.setImageResource(R.mipmap.ic_live_followed)
                            binding!!.followText.setText(R.string.text_have_concern)
                        }
                    } else {
                        binding!!.followIcon.setImageResource(R.mipmap.ic_live_followed)
                        binding!!.followText.setText(R.string.text_have_concern)
                    }
                    return
                }
                // For example, is_live "1" sends the user's room_id, while "0" or "" sends an
                // empty room id.
                R.id.layout_reward -> {
                    val q = authDetailBean
                    if (q != null) {
                        Logger.log("layout_reward " + q.user_id)
                        Logger.log("layout_reward " + q.user_name)
                        Logger.log("layout_reward " + q.room_id)
                        Logger.log("layout_reward " + q.is_live)
                        if (q.is_live == "1") {
                            notifyReward(q.user_id, q.user_name, q.room_id)
                        } else {
                            notifyReward(q.user_id, q.user_name, "")
                        }
                    }
                    return
                }
                R.id.layout_ta -> {
                    val q = authDetailBean
                    if (q != null) {
                        notifyTalk(q.user_name)
                    }
                    return
                }

                // Copies the detail's user id, which is null if no detail has loaded; the toast
                // echoes the label text, including its "ID : " prefix.
                R.id.uid -> {
                    val clipboard =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val q = authDetailBean
                    val clip: ClipData =
                        ClipData.newPlainText("Copied Text", q?.getUser_id())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        activity,
                        "Copied " + binding?.userIdText?.getText(),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                else -> return
            }
        }
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates (after a turn of the phone) has lost what its caller gave
        // it, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Inflates the view binding that every other method reads through binding.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        binding = DialogLiveUserDetailBinding.inflate(layoutInflater, viewGroup, false)
        return binding?.root
    }

    /**
     * The presenter is attached again in onViewCreated if the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    /**
     * A failed detail request swaps the progress bar for the error layout with the message. The
     * block paths cast o to BaseBean and show its code. Any other path shows msg, and
     * requireActivity there throws if the fragment is no longer attached.
     */
    override fun <B> onFailed(url: String, msg: String?, o: B) {
        when (url) {
            "/Userinfo/getUserDetailinfo" -> {
                binding?.progressBar?.setVisibility(GONE)
                binding?.errorLayout?.setVisibility(VISIBLE)
                binding?.errorText?.setText(msg)
            }
            "/Userinfo/addBlack",
            "/Userinfo/add_chatblack",
            -> {
                val bean = o as BaseBean
                Toast.makeText(this.activity, bean.code, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Passed where the blacklist result needs no handling; both outcomes are ignored.
     */
    class BlacklistNoOpCallback : RongIMClient.OperationCallback() {
        override fun onSuccess() {

        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {
        }
    }

    /**
     * Logs success only; errors are ignored.
     */
    class BlacklistAddCallback : RongIMClient.OperationCallback() {
        override fun onSuccess() {
            Logger.log("TEST BLOCK CHAT 2 onSuccess()")
        }
        override fun onError(errorCode: RongIMClient.ErrorCode) {
        }
    }

    /**
     * Routes each reply by its request path; a path not listed here is ignored.
     */
    override fun <B> onSuccess(url: String, o: B) {
        when (url) {
            "/Userinfo/getUserDetailinfo" -> {
                // authDetailBean is stored before bindAuthDetail runs, because that method reads
                // it for the rating star.
                val bean = o as AuthDetailBean
                authDetailBean = bean.data
                val data = bean.data
                bindAuthDetail(data)
                // The report layout was disabled in onViewCreated and becomes usable only once a
                // detail has loaded.
                binding?.reportLayout?.isEnabled = true

                binding?.progressBar?.setVisibility(GONE)
                binding?.errorLayout?.setVisibility(GONE)
            }

            "/Userinfo/addBlack" -> {
                // Inside a live room the result of the chat blacklist call is logged; outside one,
                // only the room host also sends a block notice to the chat room.
                if (isInLiveRoom) {
                    RongIM.getInstance().addToBlacklist(
                        userId,
                        BlacklistAddCallback()
                    )
                } else {
                    // the room host tells the chat room about the block
                    if (currentUserId == UserSession.getUserId()) {
                        val rcBlock = ChatRcBlock()
                        rcBlock.setUser_id(userId)
                        ChatroomKit.sendMessage(rcBlock)
                    }
                }

                //ブロックを追加
                RongIM.getInstance()
                    .addToBlacklist(userId, BlacklistNoOpCallback())
                ProfileLogger.log("Profile Mini  Blacklist : $userId ")

                Toast.makeText(
                    context,
                    getString(R.string.text_alert_block_success),
                    Toast.LENGTH_SHORT
                )
                    .show();

                // the blocked user is the room host: leave the room
                if (currentUserId == userId) {
                    // The event is posted before the activity is told to finish.
                    EventBus.getDefault().post(
                        MessageEvent(
                            9,
                            9
                        )
                    )
                    activity?.finish()
                }
                return
            }

            "/Userinfo/setFollow" -> {
                // This dismisses and notifies the host activity before the toast and button
                // updates below run.
                authDetailBean?.let { notifyFollowed(it.user_id) }

                Toast.makeText(
                    requireActivity(),
                    requireActivity().getString(R.string.text_follow),
                    Toast.LENGTH_SHORT
                ).show()
                binding?.followIcon?.setImageResource(R.mipmap.ic_live_followed)
                binding?.followText?.setText(R.string.text_have_concern)
                // setFollow is requested only from the follow tap after authDetailBean was found
                // non-null, and nothing here clears it afterwards, so the !! holds.
                authDetailBean!!.isfollow = "1"
                EventBus.getDefault()
                    .post(
                        MessageEvent(
                            EventConstants.MAIN_HOME,
                            EventConstants.REFRESH
                        )
                    )
                // Tells the caller, if one is set, that the user is now followed.
                listener?.onFollowChanged("1")
            }

            "/Userinfo/add_chatblack" -> {
                // The server's code is shown only once the chat library has added the user to its
                // blacklist.
                val b = o as BaseBean
                RongIM.getInstance().addToBlacklist(
                    userId,
                    object : RongIMClient.OperationCallback() {
                        override fun onSuccess() {
                            Toast.makeText(activity, b.getCode(), Toast.LENGTH_SHORT).show()
                            Logger.log("TEST BLOCK CHAT 1 onSuccess()")
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode) {
                        }
                    })
                ProfileLogger.log("Profile Mini  block chat live : $userId ")
                return
            }
        }
    }

    /**
     * The order matters: the presenter is attached before any request, the report layout is
     * disabled until a detail arrives, and the menus are built before taps are enabled last.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        presenter.attachView(this)

        binding?.reportLayout?.isEnabled = false
        initReportDialog()
        pmLiveDialog = PmChatDialog.getInstance()
        Logger.log("LiveViewUserDetailDialog userid $userId")
        Logger.log("LiveViewUserDetailDialog isBot $isBot")
        Logger.log("LiveViewUserDetailDialog isOwnerRoom $isOwnerRoom")
        Logger.log("LiveViewUserDetailDialog userIdReceiver $currentUserId = user_id $userId")

        // Loads from the server when an id is known and the user is not a bot; for example, userId
        // "" or isBot "1" falls back to liveUserBean, and when that is null too, nothing is bound
        // and the progress bar is left as the layout sets it.
        if (userId != "" && !TextUtils.equals("1", isBot)) {
            Logger.log("LiveViewUserDetailDialog startLoad")
            loadUserDetail(userId)
        } else {
            if (null != liveUserBean) {
                Logger.log("LiveViewUserDetailDialog dataBean  != null")
                bindLiveUserBean(liveUserBean!!)
                binding!!.progressBar.visibility = GONE
            }
            Logger.log("LiveViewUserDetailDialog dataBean null")
        }


        setupClickListeners()
    }

    /**
     * Left empty, like hideLoading; onViewCreated and the reply handlers manage the progress bar.
     */
    override fun showLoading() {
    }

}
