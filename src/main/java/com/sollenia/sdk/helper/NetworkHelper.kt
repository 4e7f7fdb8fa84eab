/*
 * Holds one shared OkHttp client, unset until initialize runs.
 */
package com.sollenia.sdk.helper

import okhttp3.OkHttpClient

object NetworkHelper {
    lateinit var client: OkHttpClient

    fun initialize() {
        client = OkHttpClient()
    }
}
