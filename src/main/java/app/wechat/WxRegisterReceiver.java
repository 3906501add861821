/*
 * On every broadcast it receives, registers the app id from Config with the shared API object held
 * in WxApiHolder; the context and intent are not read.
 */
package app.wechat;

import app.thread.WxApiHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belneno.dywallpaper.config.Config;

public final class WxRegisterReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      WxApiHolder.wxApi.registerApp(Config.INSTANCE.getWX_APP_ID());
   }
}
