/*
 * Room type converter that stores Date columns as fastjson2 JSON text and parses that text back
 * into a Date.
 */
package com.belneno.common.database.comverter

import com.alibaba.fastjson2.JSON
import java.util.Date

class TypeConverter {
    // Date类型转String类型(Json结构)
    @androidx.room.TypeConverter
    fun dateToString(date: Date): String = JSON.toJSONString(date)

    // String类型(Json结构)转Date类型
    @androidx.room.TypeConverter
    fun stringToDate(data: String): Date =  JSON.parseObject(data, Date::class.java)
}
