/*
 * Android helper extensions: toasts from a Context or Fragment that do nothing for a null message,
 * millisecond and nanosecond conversion by a factor of one million (nsToMs truncates, so 1,500,000
 * ns gives 1 ms), and opening an Activity with extras copied from a JSON object.
 */
package com.belneno.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.fastjson2.JSONObject
import java.io.Serializable

//toast
fun Context.showToast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    if (msg == null) return
    Toast.makeText(this, msg, duration).show()
}

//toast
fun Fragment.showToast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    if (msg == null) return
    // requireContext throws when the Fragment is not attached to a context.
    Toast.makeText(requireContext(), msg, duration).show()
}

//毫秒转纳秒
fun Long.msToNs(): Long = this * 1000000

//纳秒转毫秒
fun Long.nsToMs(): Long = this / 1000000

//页面开启
fun <T : Activity> Context.startPage(activity: Class<T>, par: JSONObject? = null) {
    val intent = Intent(this, activity)
    if (par != null) {
        // Int is checked before Serializable because boxed numbers are also Serializable; values
        // of any other type, and nulls, are skipped silently.
        par.forEach { k, v ->
            when (v) {
                is Int -> intent.putExtra(k, v)
                is Float -> intent.putExtra(k, v)
                is Long -> intent.putExtra(k, v)
                is String -> intent.putExtra(k, v)
                is Boolean -> intent.putExtra(k, v)
                is Serializable -> intent.putExtra(k, v)
            }
        }
    }
    startActivity(intent)
}
