package rentebex.core;

import rentebex.listeners.PayListener;
import rentebex.listeners.VideoAdListener;

/**
 * The SDK's own pay listener, which pay modules call, and the game's listeners.
 */
public class KengSDKEvents {
    public static PayListener _payListener;
    public static PayListener _payListenerPost;
    public static VideoAdListener _videoListenerPost;

    public static void init() {
        _payListener = new KengSDKEvents$5();
    }

    // 广告模块回调视频广告结果
    public static void onVideoAdResult(Boolean isSuccess) {
        if (_videoListenerPost != null) {
            _videoListenerPost.onVideoAdResult(isSuccess, KengSDK.VideoAdPos);
        }
    }
}
