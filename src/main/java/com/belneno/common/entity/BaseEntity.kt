/*
 * Serializable base class whose toString prints the object as fastjson2 JSON.
 */
package com.belneno.common.entity

import com.alibaba.fastjson2.JSON
import java.io.Serializable

abstract class BaseEntity : Serializable {
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
