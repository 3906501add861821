/*
 * Payment helpers for two providers. The Alipay path runs the SDK's blocking payV2 off the main
 * thread and hands the result map back on Main. The WeChat path fills a PayReq from Config IDs and
 * caller-supplied fields, then sends it through the WeChat API. A private MD5 signing chain sits
 * alongside: it drops null entries, sorts the keys, joins them as key=value&, appends a key,
 * hashes and uppercases.
 */
package com.belneno.dywallpaper.tool

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.config.Config
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayTool {

    private val TAG = "PayTool"

    companion object {
        /**
         * Returns the lowercase hex of the MD5 digest of the UTF-8 bytes; sign uppercases it.
         */
        private fun MD5(str: String): String {
            var digest: MessageDigest? = null
            try {
                digest = MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
            }
            val bs = digest!!.digest(str.toByteArray(StandardCharsets.UTF_8))
            val hex = StringBuilder()
            // OR with 0x100 always yields three hex digits, so substring(1, 3) keeps two with a
            // leading zero: byte 0x0A becomes 0x10A, then "10a", then "0a".
            for (b in bs!!) hex.append(Integer.toHexString(b.toInt() and 0xFF or 0x100).substring(1, 3))
            return hex.toString()
        }

        /**
         * Copies the entries into a LinkedHashMap in ascending, case-sensitive key order, so
         * mapToString walks the keys sorted.
         */
        private fun createDictSortMap(map: Map<String, Any?>): Map<String, Any?> {
            val list = ArrayList(map.keys)
            Collections.sort(list)
            val map1 = LinkedHashMap<String, Any?>()
            for (ss in list) {
                map1[ss] = map[ss]
            }
            return map1
        }

        /**
         * Emits k=v& per key in iteration order and leaves a trailing & so sign can append key=
         * directly.
         */
        private fun mapToString(map: Map<String, Any?>): String {
            val sb = StringBuilder()
            for (ss in map.keys) {
                sb.append("$ss=${map[ss]}&")
            }
            return sb.toString()
        }

        @Suppress("SameParameterValue")
        private fun removeMapNullField(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
            map.forEach {
                val key = it.key
                if(map[key] == null){
                    map.remove(key)
                }
            }
            return map
        }

        /**
         * Example: {b=2, a=1, c=null} becomes "a=1&b=2&key=…", which is hashed and uppercased.
         */
        private fun sign(map: MutableMap<String, Any?>): String {
            val map1 = createDictSortMap(removeMapNullField(map))
            return MD5(mapToString(map1) + "key=" + "XXXXXXXXXXXXXXXXXXXXXX").uppercase(Locale.getDefault())
        }

        /**
         * payV2 blocks until the Alipay flow finishes, so it runs on Dispatchers.IO; true asks the
         * SDK to show its loading indicator.
         */
        fun AliPay(activity: Activity, orderInfo: String, callback: (Map<String, String>)->Unit){
            CoroutineScope(Dispatchers.IO).launch {

                val alipay = PayTask(activity)

                val result = alipay.payV2(orderInfo, true)

                // Switches to Main so the callback can touch UI.
                withContext(Dispatchers.Main){
                    debugLog("-----aliPay map is $result")
                    callback.invoke(result)
                }
            }
        }

        /**
         * The caller must pass a sign computed over the same appid, partnerid, prepayid, package,
         * noncestr and timestamp values set below.
         */
        fun payWechat(
            context:Context?,
            sign:String?,
            prepayId:String?,
            nonceStr:String?,
            timestamp:String?){
            val api = WXAPIFactory.createWXAPI(context,null)
            val mPayReq = PayReq()
            mPayReq.appId = Config.WX_APP_ID
            mPayReq.partnerId = Config.WX_APP_PARTNER_Id
            mPayReq.prepayId = prepayId
            // WeChat app payment uses this fixed package value.
            mPayReq.packageValue = "Sign=WXPay"
            mPayReq.nonceStr = nonceStr
            mPayReq.timeStamp = timestamp
            val parameters = HashMap<String,String>()
            parameters["appid"] = mPayReq.appId
            parameters["partnerid"] = mPayReq.partnerId
            parameters["prepayid"] = mPayReq.prepayId
            parameters["package"] = mPayReq.packageValue
            parameters["noncestr"] = mPayReq.nonceStr
            parameters["timestamp"] = mPayReq.timeStamp
            // The signature is used as given and not computed here.
            mPayReq.sign = sign
            api.sendReq(mPayReq)
        }
    }
}
