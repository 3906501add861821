/*
 * Matches the whole string against the mobile-number pattern; null gives false.
 */
package com.belneno.baseui.utils

object StringUtil {
    //中国大陆手机号：1 开头的 11 位数字
    fun isValidPhoneNumber(phone: String?): Boolean = phone != null && Regex("1[3-9]\\d{9}").matches(phone)
}
