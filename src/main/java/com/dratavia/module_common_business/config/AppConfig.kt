/*
 * Process-wide holder of the signed-in user; null means signed out.
 */
package com.dratavia.module_common_business.config

object AppConfig {
    var applicationUser: String? = null
}
