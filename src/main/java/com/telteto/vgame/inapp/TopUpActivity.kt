/*
 * Shows a top-up screen for a logged-in user: initData checks the session, then asks the presenter
 * for the top-up list with the user id, and onSuccess builds a grid of items and an image banner
 * from the response. Tapping an item, or a banner that has a link, opens WebTopUpActivity with
 * that link and name as extras. A header from the response is put at the front of the list with
 * type 1, and SpanLookup gives such entries the full row width. The adapter and the span lookup
 * read the same list, so they must stay in step.
 */
package com.telteto.vgame.inapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.live.callgo.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BannerBean
import com.telteto.vgame.bean.TopUpListBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import settings.ActivityController
import session.SessionUtils
import adapter.TopUpAdapter
import util.EventLogger
import config.ApiConfig
import util.RequestParams
import logging.Logger
import common.AppUtils
import session.UserSession
import ui.person.ActivityTopUpBinding

class TopUpActivity : MvpActivity<ActivityTopUpBinding>() {
    private var userId = ""
    lateinit var controller: ActivityController
    companion object {
        private fun onBannerClick(
            dataBanner: ArrayList<BannerBean.DataBean>,
            activity: TopUpActivity,
            data: Any?,
            position: Int
        ) {
            // A banner with an empty link does nothing. Otherwise it opens the web screen, and the
            // extra type "banner" sets it apart from item taps, which send no type.
            if (!TextUtils.equals("", dataBanner[position].link)) {
                val intent = Intent(activity.mContext, WebTopUpActivity::class.java)
                // With CLEAR_TOP, if WebTopUpActivity is already in the task, the activities above
                // it are cleared instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("link", dataBanner[position].link)
                intent.putExtra("title", dataBanner[position].name)
                intent.putExtra("type", "banner")
                activity.startActivity(intent)
            }
        }

        private fun onCloseClick(activity: TopUpActivity, view: View) {
            activity.finish()
        }

        /**
         * Gives the nested adapter and the item listener the activity's context.
         */
        fun getAppContext(activity: TopUpActivity):Context {
            return activity.mContext
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Resets the shared language to its default before this screen builds any text.
        AppUtils.language = AppUtils.DEFAULT_LANGUAGE
        controller = ActivityController(this)
        Logger.log("TopUpActivity ")
        bindClickListeners()
        if(SessionUtils.isLoggedIn(mContext)) {
            // userId must be set before loadTopUpList, because the request sends it.
            userId = SessionUtils.getUserId(mContext)
            binding.titleText.text = getString(R.string.text_topup)
            binding.idText.text = getString(R.string.text_idx)+ ": "+ UserSession.getIdx()
            binding.idxHint.visibility = View.GONE
            loadTopUpList()
        }
        else{
            // Without a session no request is made. The screen closes and a toast asks the user to
            // log in.
            finish()
            Toast.makeText(mContext, getText(R.string.please_login), Toast.LENGTH_SHORT).show()
        }
        // Runs on both branches, so an event is logged even when the screen closes at once.
        EventLogger.logEvent("Topup", "Topup : Ac")
    }

    private fun setCouponText(coupon:String?) {
        // A null coupon clears the text.
        binding.couponText.text = if(coupon != null) ApiConfig.formatText(coupon) else null
    }

    private fun loadTopUpList() {
        val params = RequestParams.create()
        params["userid"] = userId
        // The reply comes back in onSuccess, matched by this same URL.
        mPresenter.loadNetData(ApiConfig.topUpList(), params, TopUpListBean::class.java, false)
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { view: View -> onCloseClick(this, view) }
    }

    override fun <B:Any?> onSuccess(url: String, b: B) {
        Logger.log("onSuccess url="+url+"    b="+(b ?: "null"))
        // Replies for other URLs are ignored.
        if (url == ApiConfig.topUpList()) {
            val dataBean: TopUpListBean = b as TopUpListBean
            binding.loadingView.visibility = View.GONE
            val display_column: Int = dataBean.display_column
            setCouponText(dataBean.coupon)

            val list = dataBean.data
            // Prepend the header entry as a full-width item (type 1)
            if(dataBean.head != null && dataBean.head.url != ""){
                // The header gets id "0" and type 1. For example, with display_column 3, a header
                // and five items, the header fills row one and the items fill rows of three and
                // two.
                val head = TopUpListBean.DataBean("0",dataBean.head.name, dataBean.head.image, dataBean.head.url, 1)
                list.add(0, head)
            }
            val topUpAdapter = TopUpAdapter(mContext)
            // dataBean.data is the same list that had the header added, so the adapter sees the
            // header at position 0.
            topUpAdapter.helper.list = dataBean.data

            val layoutManager = GridLayoutManager(mContext, display_column)
            layoutManager.spanSizeLookup = SpanLookup(topUpAdapter,display_column)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = topUpAdapter
            topUpAdapter.setItemClickListener(object : TopUpAdapter.ItemClickListener {
                override fun onItemClick(
                    bean: TopUpListBean.DataBean,
                    viewHolder: TopUpAdapter.ItemViewHolder
                ) {
                    val intent = Intent(getAppContext(this@TopUpActivity), WebTopUpActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("link", bean.url)
                    intent.putExtra("title", bean.name)
                    startActivity(intent)
                }
            })
            val dataBanner = dataBean.data_banner
            // Banners are shown only when the list has entries. Otherwise the banner view is
            // hidden.
            if(dataBanner!!.size > 0) {
                binding.bannerLayout.banner.adapter =TopUpBannerAdapter(dataBanner, this)
                binding.bannerLayout.banner.setOnBannerListener { data: Any?, position: Int ->
                    onBannerClick(
                        dataBanner,
                        this,
                        data,
                        position
                    )
                }
                binding.bannerLayout.banner.visibility = View.VISIBLE
            }
            else {
                binding.bannerLayout.banner.visibility = View.GONE
            }
        }
    }

    // Header entries (type 1) span the whole row
    class SpanLookup(private var topUpAdapter: TopUpAdapter?, private var span:Int): GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(pos:Int): Int {
            // Reads the entry at pos from the adapter's list. Type 1 takes the whole span and
            // other entries take one cell, so with span 4 a header fills a row by itself.
            val bean:TopUpListBean.DataBean = topUpAdapter!!.helper.list[pos] as TopUpListBean.DataBean
            return if(bean.type == 1) span else 1
        }
    }

    class TopUpBannerAdapter : BannerImageAdapter<BannerBean.DataBean> {
        /**
         * Kept only so that onBindView can get a context for Glide.
         */
        private var activity :TopUpActivity? = null

        constructor(dataList: ArrayList<BannerBean.DataBean>, activity: TopUpActivity) : super(
            dataList
        ){
            this.activity = activity
        }

        override fun onBindView(holder: BannerImageHolder?, bean: BannerBean.DataBean?, position: Int, size: Int) {
            if(holder != null) {
                if(holder.imageView != null){
                    // Glide loads the banner's img into the holder's image view. A null holder or
                    // image view skips the load.
                    Glide.with(getAppContext(activity!!)).load(bean?.img).into(holder.imageView)
                }
            }
        }
    }

    override fun getViewBinding(): ActivityTopUpBinding {
        return ActivityTopUpBinding.inflate(layoutInflater)
    }

    /**
     * Failures do nothing here, so the loading view stays visible, because only onSuccess hides
     * it.
     */
    override fun <B:Any?> onFailed(url: String?, errorMsg: String?, b: B) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun startLoad() {

    }
}
