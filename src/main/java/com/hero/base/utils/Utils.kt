/*
 * Process-wide Context holder that must be set before any helper reads it, or the lateinit throws.
 */
package com.hero.base.utils

import android.content.Context

object Utils {
    //应用的 Context，由宿主应用启动时设置
    lateinit var mContext: Context
}
