package com.dratavia.module_common_business.config

object AppConfig {
    /** Null when signed out. */
    var applicationUser: String? = null
}
