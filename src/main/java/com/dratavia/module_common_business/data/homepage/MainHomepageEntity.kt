/*
 * Gson target for the home applet list; every field has a default, so missing JSON keys stay null
 * or false.
 */
package com.dratavia.module_common_business.data.homepage

class MainHomepageEntity(var appletList: List<AppletEntity>? = null) {
    class AppletEntity(
        var applyName: String? = null,
        var applySmallImg: String? = null,
        var applyImgBackground: String? = null,
        /** A path on the web address. */
        var applyUrl: String? = null,
        var isOther: Boolean = false,
        var urlTypeChild: String? = null
    )
}
