/*
 * Plays the raw keng_start video full screen and closes the activity when it ends or fails.
 */
package rentebex.activitys;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import rentebex.baseframe.kengsdk.R;

/**
 * 开屏视频，播放完毕或出错时关闭
 */
public class VideoStartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // Builds an android.resource URI from the package name and the resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.keng_start));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog.
                finish();
                return true;
            }
        });
        videoView.start();
    }
}
