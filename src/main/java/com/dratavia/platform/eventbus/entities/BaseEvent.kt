/*
 * Bus event identified only by its type string, such as commonlogout.
 */
package com.dratavia.platform.eventbus.entities

class BaseEvent(val type: String) {
    companion object {
        @JvmStatic
        fun withType(type: String) = BaseEvent(type)
    }
}
