package app.media;

import com.tencent.mmkv.MMKV;

public abstract class SessionUtils {

    /**
     * Logs the user out locally: removes the stored token ("jwt_token") and the stored user
     * ("user_info"). Later requests then go out without a token.
     */
    public static void clearSession() {
        MMKV kv = MMKV.defaultMMKV();
        kv.removeValueForKey("jwt_token");
        kv.removeValueForKey("user_info");
    }
}
