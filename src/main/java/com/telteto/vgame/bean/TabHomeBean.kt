package com.telteto.vgame.bean

/**
 * One tab of the home tab strip; type is the key the home list is filtered by.
 */
data class TabHomeBean(val tabName: String, val type: String, var select: Boolean = false)
