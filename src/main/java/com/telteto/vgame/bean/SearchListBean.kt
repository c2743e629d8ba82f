/*
 * Rows are data classes, so two rows with the same fields are equal.
 */
package com.telteto.vgame.bean

/**
 * Users that the search endpoint found by name or id.
 */
class SearchListBean(val ret: String = "",
                     val code: String = "",
                     val data: ArrayList<DataBean> = ArrayList()) {

    /**
     * Every field is nullable and defaults to null. JvmName keeps the Java getter for is_vip named
     * getIs_vip.
     */
    data class DataBean(val user_id: String? = null,
                        val user_name: String? = null,
                        val user_logo: String? = null,
                        val state: String? = null,
                        @get:JvmName("getIs_vip") val is_vip: String? = null,
                        val vip_rank_image: String? = null)
}
