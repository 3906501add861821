/*
 * Declares the Retrofit endpoints the wallpaper app calls, covering account and login, SMS and
 * image captcha, wallpapers and categories, system config, assets, bills, payments, withdrawals,
 * CD keys, invites and VIP. Nearly every method is a suspend function returning ApiResponse<T>, so
 * callers run it in a coroutine and unwrap that envelope. getList, getImageCode and getWPList are
 * the exceptions. Request bodies are fastjson2 JSONObject maps, and paged lists take current and
 * size query parameters.
 */
package com.belneno.dywallpaper.api

import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.belneno.common.net.ApiResponse
import com.belneno.dywallpaper.entity.AssetBean
import com.belneno.dywallpaper.entity.BuyRecord
import com.belneno.dywallpaper.entity.Category
import com.belneno.dywallpaper.entity.CdKeyBean
import com.belneno.dywallpaper.entity.Config
import com.belneno.dywallpaper.entity.ExChangeResult
import com.belneno.dywallpaper.entity.MoneyChange
import com.belneno.dywallpaper.entity.PhoneCodeBean
import com.belneno.dywallpaper.entity.PromoteBean
import com.belneno.dywallpaper.entity.RewardStatistics
import com.belneno.dywallpaper.entity.ShareConfig
import com.belneno.dywallpaper.entity.UpdateEntity
import com.belneno.dywallpaper.entity.Userinfo
import com.belneno.dywallpaper.entity.Vip
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.entity.WithDrawRecord
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ServiceAPI {
    @PUT("user/updateAliPayAccount")
    suspend fun updateAliPayAccount(@Body par: JSONObject): ApiResponse<Any>

    // 注销账号
    @POST("user/cancel")
    suspend fun zhuxiao(@Body par: JSONObject): ApiResponse<Any>

    // 绑定手机号
    @PUT("user/bindingPhone")
    suspend fun boundPhone(@Body par: JSONObject): ApiResponse<String>

    @GET
    suspend fun getWallPapaerListData(@Url url: String): ApiResponse<List<WallPaperBean>>

    /**
     * The leading slash makes Retrofit resolve against the host root and drop any path in the base
     * URL. getWPList uses the relative form instead. This returns an unexecuted Call, which the
     * caller must execute or enqueue, and the body is decoded as untyped Any.
     */
    @GET("/list.json")
    fun getList(): Call<Any>

    /**
     * Returns the raw ResponseBody rather than a decoded envelope, so the caller reads the bytes
     * itself and must close the body.
     */
    @GET("sms/getImgCaptcha")
    suspend fun getImageCode(
        @Query("imgCaptchaUid") imgCaptchaUid: String,@Query("width") width:String,@Query("height") height:String
    ):ResponseBody

    /**
     * A relative path, so it resolves under the base URL's path. The JSON is decoded straight into
     * a list with no ApiResponse wrapper.
     */
    @GET("list.json")
    suspend fun getWPList(): List<WallpaperEntity>

    /**
     * Retrofit URL-encodes id before putting it into the path segment.
     */
    @GET("wallpaper/detail/{id}")
    suspend fun getWallpaperDetail(@Path("id") id:String): ApiResponse<WallPaperBean>

    @GET("wallpaper/category/listAll")
    suspend fun getWPCategory(): ApiResponse<List<Category>>

    /**
     * Uses the same endpoint as getConfigV2. This method decodes into Config, while getConfigV2
     * returns the untyped JSONObject.
     */
    @GET("config/system/{type}")
    suspend fun getConfig(@Path("type") type:String): ApiResponse<Config>
    @GET("config/system/{type}")
    suspend fun getConfigV2(@Path("type") type:String): ApiResponse<JSONObject>

    @GET("asset/getAsset")
    suspend fun getAsset(): ApiResponse<AssetBean>
    /**
     * All four values travel as query strings, and currencyList is sent as one parameter exactly
     * as given.
     */
    @GET("bill/pageForChangeType")
    suspend fun getMoneyChange(@Query("current") current:String,
                               @Query("size") size:String,
                               @Query("changeType") changeType:String,
                               @Query("currencyList") currencyList:String
    ):ApiResponse<List<MoneyChange>>

    /**
     * A fixed form of the config/system/{type} endpoint, with type set to ShareConfig.
     */
    @GET("config/system/ShareConfig")
    suspend fun shareConfig(): ApiResponse<ShareConfig>

    @POST("loginOut")
    suspend fun logout(): ApiResponse<Any>

    @POST("wallpaper/cdKey/use")
    suspend fun exChangeWp( @Body par: JSONObject): ApiResponse<ExChangeResult>
    /**
     * current and size are Ints here, and Retrofit writes them as decimal strings, so they reach
     * the server the same way as the String-typed paging parameters elsewhere.
     */
    @GET("wallpaper/cdKey/pageForPurchaser")
    suspend fun getExChangeList(@Query("current") pageIndex:Int,@Query("size") size:Int): ApiResponse<List<CdKeyBean>>
    @GET("wallpaper/cdKey/getByOutTradeNo")
    suspend fun getCdKey(@Query("outTradeNo") outTradeNo:String): ApiResponse<CdKeyBean>
    @GET("wallpaper/cdKey/pageForUser") // 查询已兑换的
    suspend fun getExChangeListFromOther(@Query("current") pageIndex:Int,@Query("size") size:Int): ApiResponse<List<CdKeyBean>>
    // 获取验证码
    @POST("sms/send")
    suspend fun getMessageCode(@Body par: JSONObject): ApiResponse<PhoneCodeBean>

    /**
     *账号登录
     */
    @POST("login/accountLogin")
    suspend fun accountLogin(@Body par: JSONObject): ApiResponse<Userinfo>

    // 微信登录回调
    @POST("login/weChatLogin")
    suspend fun  wxLogin(@Body par: JSONObject):ApiResponse<Userinfo>

    @GET("app/versionUpdate")
    suspend fun getVersionUpdate(): ApiResponse<UpdateEntity>

    // 获取用户信息
    @GET("user/getInfo")
    suspend fun getUserInfo():ApiResponse<Userinfo>

    // 实名认证
    @POST("user/idCardAuth")
    suspend fun idVerify(@Body par: JSONObject): ApiResponse<Any>


    //统一支付下单
    @POST("asset/unifiedPay")
    suspend fun assetPay(@Body par: JSONObject): ApiResponse<Any>
    //余额提现接口
    @POST("withdraw/order/withdraw")
    suspend fun withDraw(@Body par: JSONObject): ApiResponse<Any>
    //提现记录
    @GET("withdraw/order/pageOrder")
    suspend fun getWithDrawList(@Query("current") pageIndex:Int,@Query("size") size:Int):ApiResponse<List<WithDrawRecord>>
    //购买壁纸的记录
    @GET("bill/pageForBuyWallpaper")
    suspend fun getBuyRecordList(@Query("current") pageIndex:Int,@Query("size") size:Int):ApiResponse<List<BuyRecord>>

    /**
     * 收藏壁纸
     */
    @POST("wallpaper/like/{wallpaperId}")
    suspend fun like(@Path("wallpaperId") wallpaperId:String):ApiResponse<String>

    /**
     * 删除收藏壁纸
     */
    @DELETE("wallpaper/like/{wallpaperId}")
    suspend fun  deleteLike(@Path("wallpaperId") wallpaperId:String):ApiResponse<String>
    //支付宝微信支付下单
    @POST("pay/order/unifiedPay")
    suspend fun pay(@Body par: JSONObject): ApiResponse<JSONObject>

    @GET("wallpaper/download/pageHistory")
    suspend fun getDownloadWPList(@Query("current") current:String,@Query("size") size:String): ApiResponse<List<WallPaperBean>>
    @GET("wallpaper/like/pageLike")
    suspend fun getLikeWPList(@Query("current") current:String,@Query("size") size:String): ApiResponse<List<WallPaperBean>>

    /**
     * The download, like and paid lists share the same current/size paging and all return
     * WallPaperBean lists.
     */
    @GET("wallpaper/order/pageValidOrder")
    suspend fun getPaidWPList(@Query("current") current:String,@Query("size") size:String):ApiResponse<List<WallPaperBean>>
    // 获取我的邀请人数
    @GET("invite/relation/pageFriend")
    suspend fun getPromoteFriends(@Query("friendType") friendType:String,
                                  @Query("current") current:String,
                                  @Query("size") size:String):ApiResponse<List<PromoteBean>>
    // 获取我的奖励数据
    @GET("invite/reward/getMyRewardStatistics")
    suspend fun getMyRewardStatistics():ApiResponse<RewardStatistics>
    /**
     * Takes no paging parameters and returns the whole VIP list in one call.
     */
    @GET("vip/config")
    suspend fun vipConfig():ApiResponse<List<Vip>>
    // 获取sdk code
    @GET("sdk/sbz/getSdkCode")
    suspend fun getSdkCode():ApiResponse<JSONObject>
}
