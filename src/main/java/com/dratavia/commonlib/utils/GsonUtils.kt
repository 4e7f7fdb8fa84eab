/*
 * Parses JSON into a class with one shared Gson, reading untyped numbers as Long when whole and
 * Double otherwise.
 */
package com.dratavia.commonlib.utils

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

object GsonUtils {
    // An untyped 401 reads back as "401", not "401.0".
    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)
}
