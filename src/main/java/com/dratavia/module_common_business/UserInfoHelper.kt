/*
 * Signed in means AppConfig currently holds a non-null user.
 */
package com.dratavia.module_common_business

import com.dratavia.module_common_business.config.AppConfig

object UserInfoHelper {
    @JvmStatic
    fun isLogin() = AppConfig.applicationUser != null
}
