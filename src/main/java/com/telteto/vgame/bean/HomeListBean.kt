/*
 * Only the row types are data classes, so only DataBean and DataBanner get content equality, copy
 * and component functions. Each row carries ui_sub_type together with its own nested data list of
 * DataBanner.
 */
package com.telteto.vgame.bean

import java.io.Serializable

/**
 * The home feed from the home-list endpoint: call, live and banner rows. Data classes, so
 * HomeListAdapter's diff compares rows by content; Serializable, as the call row hands them on.
 */
class HomeListBean(val ret: String = "",
                   val code: String = "",
                   val data: ArrayList<DataBean> = ArrayList()) {

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor. Equality
     * covers all the parameters, including the nested data list, which is compared element by
     * element. The JvmName annotations keep the Java getters named getIs_vip and so on, matching
     * the Java beans, instead of the name Kotlin gives properties that start with "is".
     */
    data class DataBean(val ui_sub_type: String? = null,
                        val user_id: String? = null,
                        val user_name: String? = null,
                        val user_describe: String? = null,
                        val user_logo: String? = null,
                        val smallpic: String? = null,
                        @get:JvmName("getIs_vip") val is_vip: String? = null,
                        val vip_rank: String? = null,
                        @get:JvmName("getIs_vj") val is_vj: String? = null,
                        val rating_star: String? = null,
                        val user_country: String? = null,
                        val state: String? = null,
                        val user_gold: String? = null,
                        val speak_language: String? = null,
                        val room_id: String? = null,
                        val room_type: String? = null,
                        val type_lock: String? = null,
                        val ccuid_now: String? = null,
                        @get:JvmName("getIs_pk_live") val is_pk_live: String? = null,
                        val live_order_num: Int = 0,
                        val order_number: String? = null,
                        val data: ArrayList<DataBanner> = ArrayList()) : Serializable

    /**
     * Must stay Serializable, because DataBean holds a list of these and serializing a DataBean
     * fails on any element that is not Serializable.
     */
    data class DataBanner(val img: String? = null,
                          val link: String? = null,
                          val name: String? = null) : Serializable
}
