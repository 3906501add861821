/*
 * Holds the session state (user info, asset and token) as Compose MutableState values and persists
 * each change through SPUtil on an IO coroutine, as JSON or as the raw token string. init restores
 * all three from SPUtil, and clearUserAboutInfo sets them to null and deletes the web cache. A
 * non-null token starts an asset refresh through AssetViewModel, and non-null user info sets the
 * Bugly user id.
 */
package com.belneno.dywallpaper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.alibaba.fastjson2.JSON
import com.tencent.bugly.crashreport.CrashReport
import com.belneno.common.log.errorLog
import com.belneno.dywallpaper.entity.AssetBean
import com.belneno.dywallpaper.entity.Userinfo
import com.belneno.dywallpaper.manager.CacheManager
import com.belneno.dywallpaper.preference.SPUtil
import com.belneno.dywallpaper.viewmodel.AssetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Core {

    const val KEY_CORE_TOKEN = "KEY_CORE_TOKEN"
    const val KEY_CORE_USERINFO = "KEY_CORE_USERINFO"
    const val KEY_CORE_ASSET = "KEY_CORE_ASSET"

    val userInfo: MutableState<Userinfo?> = mutableStateOf(null)
    val asset: MutableState<AssetBean?> = mutableStateOf(null)
    /**
     * Private, so updateToken is the only way to change it, and isLogin reads it through token().
     */
    private val token: MutableState<String?> = mutableStateOf(null)

    fun clearUserAboutInfo() {
        updateUserInfo(null)
        updateToken(null)
        updateAsset(null)
        // Runs after all three values are nulled and their null writes launched.
        CacheManager().deleteWebCache()
    }

    fun init() {
        try {
            // Any read or parse failure is only logged, so state set before the failure stays set.
            val userInfoStr = SPUtil.getString(KEY_CORE_USERINFO, null)
            val tokenStr = SPUtil.getString(KEY_CORE_TOKEN, null)
            val assetStr = SPUtil.getString(KEY_CORE_ASSET, null)
            if (userInfoStr != null) {
                updateUserInfo(JSON.parseObject(userInfoStr, Userinfo::class.java))
            }
            if (assetStr != null) {
                updateAsset(JSON.parseObject(assetStr, AssetBean::class.java))
            }
            // Runs even when no token is stored. It writes the value back to SPUtil and starts an
            // asset refresh when the token is non-null.
            updateToken(tokenStr)
        } catch (e: Exception) {
            errorLog(e)
        }
    }

    fun isLogin(): Boolean {
        return token() != null
    }

    fun token(): String? {
        return token.value
    }

    /**
     * The lock covers the in-memory assignment and the launch; the SPUtil write runs later on
     * Dispatchers.IO.
     */
    @Synchronized
    fun updateAsset(asset: AssetBean?) {
        Core.asset.value = asset
        CoroutineScope(Dispatchers.IO).launch {
            // A null asset is passed to putString as null rather than serialized.
            SPUtil.putString(KEY_CORE_ASSET, asset?.let { JSON.toJSONString(asset) })
        }
    }

    @Synchronized
    fun updateToken(token: String?) {
        Core.token.value = token
        CoroutineScope(Dispatchers.IO).launch {
            SPUtil.putString(KEY_CORE_TOKEN, token)
        }
        if (token != null) {
            val assetViewModel = AssetViewModel()
            assetViewModel.updateAsset()
        }
    }

    @Synchronized
    fun updateUserInfo(userinfo: Userinfo?) {
        userInfo.value = userinfo
        CoroutineScope(Dispatchers.IO).launch {
            SPUtil.putString(KEY_CORE_USERINFO, userinfo?.let { JSON.toJSONString(userinfo) })
        }
        if (userinfo != null) {
            // Clearing user info does not reset this id.
            CrashReport.setUserId(userinfo.id.toString())
        }
    }

}
