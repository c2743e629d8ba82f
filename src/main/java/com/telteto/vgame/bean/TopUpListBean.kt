/*
 * Models a top-up list response with ret, code, coupon and coin strings, a display_column count, a
 * head entry shaped like each data entry, and BannerBean.DataBean banners.
 */
package com.telteto.vgame.bean

data class TopUpListBean(
    val ret: String,
    val code: String,
    val coupon: String,
    val coin: String,
    val display_column: Int,
    val head: DataBean,
    val data: ArrayList<DataBean>,
    val data_banner: ArrayList<BannerBean.DataBean>
) {
    data class DataBean(
        val sort_id: String,
        val name: String,
        val image: String,
        val url: String,
        val type: Int = 0
    )

}
