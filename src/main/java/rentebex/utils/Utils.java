/*
 * Static helpers shared by the SDK, built on the one Context stored by init. They read manifest
 * meta-data and assets, show toasts and close the game. They also run an HTTP GET whose answer
 * comes back on the main thread. init must run before every method that dereferences mContext.
 */
package rentebex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import rentebex.listeners.PayApiListener;

public class Utils {
    /**
     * Set by init; when it holds an Activity, close can also finish that Activity.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    // 关闭游戏
    public static void close() {
        // The activity is finished before the process is killed; a non-Activity context only gets
        // the kill.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
        Process.killProcess(Process.myPid());
    }

    // 读取application的meta-data，不存在时为null
    public static String getMetaDataKey(String key) {
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString also returns null when the manifest value was stored as a number
            // rather than as a string.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getChannel() {
        return getMetaDataKey("KENG_CHANNEL");
    }

    public static void showLongToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    // 读取assets下的配置文件，读取失败时为null
    public static String readAsset(String fileName) {
        try {
            return read(mContext.getAssets().open(fileName));
        } catch (IOException e) {
            ZLog.warning("读取配置文件失败：" + fileName);
            return null;
        }
    }

    /**
     * GET on a worker thread; the answer is posted to the main looper.
     */
    public static void httpGet(final String url, final PayApiListener listener) {
        // Created on the calling thread but bound to the main looper, so listeners can touch the
        // UI.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final int status = connection.getResponseCode();
                    // Statuses of 400 and above read the error stream. E.g. a 404 still goes to
                    // onCallBack with status 404, and only an IOException, such as a failed
                    // connection, goes to onError with -1.
                    final String body = read(status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                    handler.post(new Runnable() {
                        public void run() {
                            listener.onCallBack(status, body);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        public void run() {
                            listener.onError(-1, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        // The \A delimiter makes the whole stream one token; an empty stream gives "", as a null
        // stream does above.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        in.close();
        return text;
    }
}
