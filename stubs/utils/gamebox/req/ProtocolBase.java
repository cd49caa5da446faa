/*
 * 替身（stub）：代替游戏盒平台的请求类，不连服务器，只记录收到的调用。
 */
package utils.gamebox.req;

import android.content.Context;
import android.util.Log;

public class ProtocolBase {

    public static void postRequest(Context context) {
        Log.i("ProtocolBase", "postRequest " + context.getClass().getSimpleName());
    }
}
