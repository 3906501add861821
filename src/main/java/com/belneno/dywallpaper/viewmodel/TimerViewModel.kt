/*
 * Drives a verification-code screen: a 60-second countdown published through a read-only
 * StateFlow, a captcha image decoded into a Compose ImageBitmap, and an SMS code request whose
 * outcome goes to a callback. Network calls run through the inherited launchInIO and api.
 * startTimer replaces any running CountDownTimer, and onCleared, also reachable through clear,
 * cancels it.
 */
package com.belneno.dywallpaper.viewmodel

import android.graphics.BitmapFactory
import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.alibaba.fastjson2.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class TimerViewModel : ServiceAPIViewModel() {

    /**
     * Starts at 60 so a full countdown shows before startTimer runs; reset and onFinish set it to
     * 0.
     */
    private val _timeLeft = MutableStateFlow(60)

    // 对外暴露只读的StateFlow
    var timeLeft: StateFlow<Int> = _timeLeft.asStateFlow()

    // 验证码Bitmap
    val codeImage = MutableStateFlow<ImageBitmap?>(null)


    /**
     * Holds the single active countdown so a restart or onCleared can cancel it.
     */
    private var timer: CountDownTimer? = null

    fun reset() {
        _timeLeft.value = 0
    }

    fun clear() {
        onCleared()
    }

    fun getImageCode(
        uuid:String,
        width:String, height: String
        ){
        launchInIO({}) {
            api.getImageCode(uuid, width, height).apply {
                // The response body stream is decoded, and the result is converted for Compose and
                // pushed to codeImage for observers.
                val res = BitmapFactory.decodeStream(byteStream())
                        codeImage.value = res!!.asImageBitmap()
            }
        }
    }

    fun getMessageCode(phone:String,
                       smsType:String,
                       imgCaptchaUid:String,
                       captcha:String,
                       onResult: (String, String) -> Unit
    ){
        launchInIO(
            error = { e -> onResult(e.message ?: "", "") }
        ) {
            val jsonData = JSONObject().apply {
                put("phone", phone)
                put("smsType", smsType)
                put("imgCaptchaUid", imgCaptchaUid)
                put("captcha", captcha)
            }

            api.getMessageCode(jsonData).apply {
                // onResult is switched to Main so callers can update UI state; a missing message
                // or state becomes an empty string.
                withContext(Dispatchers.Main){
                    onResult(message ?: "", data?.state ?: "")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops ticks from writing after the ViewModel is gone.
        timer?.cancel()
    }
    fun startTimer() {
        timer?.cancel() // 取消已有的计时器
        // 60000 ms in 1000 ms ticks; with 59400 ms left, integer division gives 59.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _timeLeft.value = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                _timeLeft.value = 0
            }
        }.start()
    }
}
