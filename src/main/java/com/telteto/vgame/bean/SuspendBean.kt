/*
 * Models a response of ret and code strings plus a DataBean giving a user id, a message and login
 * types.
 */
package com.telteto.vgame.bean

class SuspendBean(val ret:String,
                  val code:String,
                  val data:DataBean) {
    data class DataBean (val user_id:String,
                   val login_type:ArrayList<TypeBean>,
                   val message:String){}

    data class TypeBean(val type:String){}
}
