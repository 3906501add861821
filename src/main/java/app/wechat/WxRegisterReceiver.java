package app.wechat;

import FileUtils.WxApiHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belneno.dywallpaper.config.Config;

public final class WxRegisterReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      WxApiHolder.api.registerApp(Config.INSTANCE.getWX_APP_ID());
   }
}
