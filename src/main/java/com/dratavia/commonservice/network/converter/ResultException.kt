/*
 * Unchecked exception pairing a numeric result code with an optional message.
 */
package com.dratavia.commonservice.network.converter

class ResultException(val code: Int, message: String?) : RuntimeException(message)
