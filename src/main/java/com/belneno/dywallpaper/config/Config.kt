/*
 * App-wide constants: app IDs and keys for the WeChat, Bugly and UM SDKs, and relative paths under
 * doc/h5/src to the HTML agreement, policy and help pages.
 */
package com.belneno.dywallpaper.config

object Config {
    val WX_APP_ID = "YOUR_WX_APP_ID"//微信开放平台获取的app_id号
    val WX_APP_PARTNER_Id = "YOUR_WX_PARTNER_ID"


    val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    val UM_APP_KEY = "YOUR_UM_APP_KEY"


    val UserAgreement = "doc/h5/src/UserAgreement.html"
    val PrivacyPolicy = "doc/h5/src/PrivacyPolicy.html"
    val VipPolicy = "doc/h5/src/VipPolicy.html"
    val UserLogoutAgreement = "doc/h5/src/UserLogoutAgreement.html"
    val Helper = "doc/h5/src/Helper.html"

}
