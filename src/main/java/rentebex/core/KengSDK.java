/*
 * Serves as the game-facing entry point of the SDK: initAppliction builds the shared handlers and
 * the singleton, init binds the host Activity and returns that singleton, and initCore starts the
 * ad, exit, pay, update and plugin handlers before it runs the anti-addiction checks. Most public
 * methods pass straight through to a handler such as PublicizesHandler, PayHandler or
 * DialogHandler. Play time, tourist-mode time and the day and month resets are kept in
 * SharedObject keys and in public static fields that the delayed tasks and timers share. Activity
 * lifecycle callbacks are logged and then passed on to ActivityLifeCycleHandler.
 */
package rentebex.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import rentebex.activitys.AlertDialog;
import rentebex.activitys.CommentViewActivity;
import rentebex.activitys.DebugAlertDialog;
import rentebex.activitys.EditActivity;
import rentebex.activitys.FloatView;
import rentebex.activitys.NoticeAcyivity;
import rentebex.activitys.PayOrderIDExchangeActivity;
import rentebex.activitys.VideoStartActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.config.AdParmasConfig;
import rentebex.config.PointConfig;
import rentebex.data.ProductData;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PayFactory;
import rentebex.handler.ActivityLifeCycleHandler;
import rentebex.handler.AndroidNotchHandler;
import rentebex.handler.AnnouncementHandler;
import rentebex.handler.AppStoreHandler;
import rentebex.handler.DialogHandler;
import rentebex.handler.ExchangeCodeHandler;
import rentebex.handler.ExitHandler;
import rentebex.handler.OnlineHandler;
import rentebex.handler.PayHandler;
import rentebex.handler.PayOrderIDHandler;
import rentebex.handler.PluginHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.handler.UpdateHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.listeners.CommonCloseListener;
import rentebex.listeners.DialogListener;
import rentebex.listeners.EditTextListener;
import rentebex.listeners.ExchangeListener;
import rentebex.modules.ExtendPay;
import rentebex.nativesdk.NativeADSDK;
import rentebex.utils.ChineseCalendarUtils;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class KengSDK implements ActivityLifeCycle {
    private static AnnouncementHandler announcementHandler;
    private static ExitHandler exitHandler;
    private static OnlineHandler onlineHandler;
    private static PayHandler payHandler;
    private static PluginHandler pluginHandler;
    private static AppStoreHandler appStoreHandler;
    /**
     * Set only by initAppliction; init and getInstance return null until that has run.
     */
    private static KengSDK mKengSDK;
    private static UpdateHandler updateHandler;

    /**
     * True when a marker file exists at the root of external storage; read once in initAppliction
     * and used by initCore to add the two FloatViews.
     */
    private static Boolean _isPhoneDebug = false;

    public static String getVersion() {
        return "1.1.5";
    }


    /**
     * Must run before init and initCore: it creates the singleton and the payHandler and
     * pluginHandler that initCore calls init on.
     */
    public static void initAppliction() {
        KengSDKEvents.init();
        onlineHandler = new OnlineHandler();
        DialogHandler.initAppliction();
        PayHandler.initAppliction();
        payHandler = PayHandler.getInstance();
        mKengSDK = new KengSDK();
        pluginHandler = new PluginHandler();
        appStoreHandler = new AppStoreHandler("appstore_pkgname.json");
        announcementHandler = new AnnouncementHandler();

        String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator;
        File file = new File(SDCardRoot + "android.rentebex.debug.test");
        _isPhoneDebug = file.exists();
    }

    /**
     * Requires an Activity, because the context is cast to Activity here and later through
     * Utils.getContext(). Returns the singleton built in initAppliction, or null if that step was
     * skipped.
     */
    public static KengSDK init(Context context) {
        // 初始化工具类
        Utils.init(context);
        ApplicationInitFactory.initActivity((Activity) context);
        AndroidNotchHandler.notch(context);
        return mKengSDK;
    }

    public static KengSDK getInstance() {
        return mKengSDK;
    }

    private KengSDK() {
        ZLog.log("KengSDK init start!");
    }

    // 测试设备上的悬浮窗
    public static FloatView floatview1;
    public static FloatView floatview2;

    // 退出游戏
    public void exit() {
        // exitHandler is created in initCore, so before initCore runs this call does nothing.
        if (null != exitHandler) {
            exitHandler.exit();
        }
    }

    // 检查更新
    public void cheakUpdate() {
        // updateHandler is created in initCore, so this call must come after initCore.
        updateHandler.cheakUpdate();
    }

    // 登录
    public boolean login() {
        // Asks each extra pay module in order to log in and stops at the first that returns TRUE;
        // modules that are null, or that return null or false, are skipped. Returns false when no
        // module succeeds or the list is empty.
        ArrayList<ExtendPay> _list = PayFactory.getExtendPayList();
        if (_list.size() != 0) {
            for (ExtendPay _pay : _list) {
                if (_pay != null) {
                    Boolean _logined = _pay.onLogin();
                    if (_logined != null) {
                        if (_logined) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // 游戏评价
    public void openCommentView(String levelKey, String group) {
        openCommentView(levelKey, group, null);
    }

    // 游戏评价
    public void openCommentView(String levelKey, String group, String token) {
        // The token is masked in the log; only its presence is shown.
        ZLog.log("~~~~~~~输出游戏传过来的token:" + (token != null ? "***" : null));
        Intent intentCv = new Intent(Utils.getContext(), CommentViewActivity.class);
        intentCv.putExtra("token", token);
        intentCv.putExtra("levelKey", levelKey);
        intentCv.putExtra("group", group);
        ((Activity) Utils.getContext()).startActivity(intentCv);
        ((Activity) Utils.getContext()).overridePendingTransition(R.anim.comment_enter, R.anim.comment_exit);
    }

    // 换量
    public void openMoreGame() {
        ArrayList<ExtendPay> _list = PayFactory.getExtendPayList();
        // Stops at the first module whose onOpenMoreGame returns true; if none do, nothing else
        // happens.
        if (_list.size() != 0 && _list != null) {
            for (ExtendPay _pay : _list) {
                if (_pay != null) {
                    if (_pay.onOpenMoreGame()) {
                        return;
                    }
                }
            }
        }

    }

    // 获取在线参数
    public String getOnlineData(String key, String defaultValue) {
        String value = onlineHandler.getOnlineValue(key);
        // A missing online value (null) falls back to the caller's default; an empty string is
        // returned as it is.
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    //获取广告参数
    public AdParmasConfig getAdParamsConfig(String adPos) {
        return onlineHandler.getAdParmasConfig(adPos);
    }

    //清除广告的间隔计数
    public void clearAdIntervalCount(String adPos) {
        // Resets the show-interval counter of the ad point, if the ad plan has a point under that
        // key; unknown keys are ignored.
        PointConfig point = PublicizesHandler.getInstance().plans.getPointConfig(adPos);
        if (point != null) {
            point.clearCount();
        }
    }

    // 获取开关值
    public Boolean isOpen(String key) {
        // A key that names an ad point is answered by that point's plan availability, so the
        // online switch value is only consulted for keys with no point config.
        PointConfig point = PublicizesHandler.getInstance().plans.getPointConfig(key);
        if (point != null) {
            return point.plan.isAvailable(point.getType());
        }
        return onlineHandler.getSwitchOnlineValue(key);

    }

    // 支付
    public void pay(int id) {
        // When order data is already recorded for this id, the pending-order list is opened in
        // place of a new payment.
        if (PayOrderIDHandler.getOrderIDDataAt(id) != null) {
            openPayOrderIDExchange();
        } else {
            PayHandler.getInstance().pay(id);
        }
    }

    public boolean isInReview() {
        String value = onlineHandler.getSystemOnlineValue("IN_REVIEW");
        // A missing IN_REVIEW value counts as in review; only the exact value "1" counts when it
        // is present.
        return value == null ? true : "1".equals(value);
    }

    public boolean isTestPay() {
        return DebugAlertDialog.getIsTestPay();
    }

    public static String mHintText;
    public static CommonCloseListener mCommonCloseListener;
    public static EditTextListener mEditTextListener;
    public static int mWordNumber;

    //公共输入框
    public void showInput(
            String pHintText,
            int pWordNumber,
            CommonCloseListener comCloseListener,
            EditTextListener editTextListener) {
        // The hint, word limit and listeners go into public static fields before EditActivity is
        // started; initCore resets them to null and 0.
        mHintText = pHintText;
        mWordNumber = pWordNumber;
        mCommonCloseListener = comCloseListener;
        mEditTextListener = editTextListener;
        Intent intent = new Intent(Utils.getContext(), EditActivity.class);
        Utils.getContext().startActivity(intent);
    }


    // 展示广告
    public void showAd(String adPos) {
        PublicizesHandler.getInstance().showAd(adPos);
    }

    public static String VideoAdPos;

    // 展示视频广告
    public void showVideoAd(String adPos) {
        ZLog.log("输出从游戏那边传过来的广告位：" + adPos);
        // Cleared first, so a null position leaves VideoAdPos null and shows no ad.
        VideoAdPos = null;
        if (adPos != null) {
            VideoAdPos = adPos;
            PublicizesHandler.getInstance().showVideoAd(adPos);
        }
    }

    // 广告是否可用
    public Boolean isAvailable(String adPos) {
        // The availability is queried once for the log line and again for the return value.
        ZLog.log("输出游戏传入的广告位可用性：" + adPos + ":" + PublicizesHandler.getInstance().isAvailable(adPos));
        return PublicizesHandler
                .getInstance()
                .isAvailable(adPos);
    }

    // 展示Banner广告
    public void showBannerAd(String adPos) {
        PublicizesHandler.getInstance().showBannerAd(adPos);
    }

    // 关闭Banner广告
    public void closeBanner() {
        PublicizesHandler.getInstance().closeBannerAd();
    }

    public void initCore() {
        // Cleared before the delayed task below may create new views, so stale views from an
        // earlier run are not kept.
        floatview1 = null;
        floatview2 = null;
        PublicizesHandler.getInstance().init();
        exitHandler = new ExitHandler();
        payHandler.init();
        updateHandler = new UpdateHandler();
        pluginHandler.init();

        if (isPhoneDebug()) {
            ZLog.warning("当前为测试设备");
            // Runs one second later on the thread that calls initCore; the views are added only if
            // the Activity is not finishing. The second view is placed 270 pixels in from the
            // right edge of the screen and starts hidden.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();

                    if (!((Activity) Utils.getContext()).isFinishing()) {
                        floatview1 = new FloatView((Activity) Utils.getContext(), 50, 50);
                        floatview2 = new FloatView((Activity) Utils.getContext(), width - 270, 50);
                        floatview2.setVisibility(View.GONE);

                    }
                }
            }, 1000);
        }

        mCommonCloseListener = null;
        mEditTextListener = null;
        mHintText = null;
        mWordNumber = 0;
        // Native ads are started half a second after initCore returns.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                NativeADSDK.init();
            }
        }, 500);

        // Needed by isHoliday; until this line runs, isHoliday hits the exception path and returns
        // false.
        chineseCalendarUtils = new ChineseCalendarUtils();

        //在初始化的时候取出原来的时间
        String daydata = SharedObject.getString("keng_daydata");//取出日期时间点
        String monthdata = SharedObject.getString("keng_monthdata");//取出月份时间点
        String touristmodeday = SharedObject.getString("keng_touristmode_day");

        // Both stamps are digit strings (yyyyMMdd and yyyyMM), so comparing them as ints gives
        // calendar order.
        String daydatanow = this.getDayData();
        String monthdatanow = this.getMonthData();

        String datenow = this.getDate();

        //判断跨天
        if (daydata != null) {
            int daydatanowInt = Integer.parseInt(daydatanow);
            int daydataInt = Integer.parseInt(daydata);
            // Example: a stored 20240101 and today's 20240102 compare as 20240102 > 20240101, so
            // the daily play time is reset to 0 and today is saved. A stored value that is equal
            // or later is left unchanged. If no day has been stored, neither the reset nor the
            // save happens here.
            if (daydatanowInt > daydataInt) {
                //必须第二天才清空数据
                //清空累计时间
                SharedObject.updateKey("keng_authentication_time", String.valueOf(0));
                //存储当前时间
                SharedObject.updateKey("keng_daydata", daydatanow);
            }
        }

        //判断跨月
        if (monthdata != null) {
            int monthdatanowInt = Integer.parseInt(monthdatanow);
            int monthdataInt = Integer.parseInt(monthdata);
            // Same rule a month at a time: a later yyyyMM resets the monthly purchase total and
            // saves the new month.
            if (monthdatanowInt > monthdataInt) {
                //必须第二月才清空数据
                //清空累计充值
                SharedObject.updateKey("keng_authentication_buymoney", String.valueOf(0));
                //存储当前月
                SharedObject.updateKey("keng_monthdata", monthdatanow);
            }
        }


        //判断游客模式
        String touristmodestr = SharedObject.getString("keng_touristmode");
        if (touristmodestr != null) {
            // Tourist mode runs through the states "default", "start" and "end"; only a finished
            // tourist mode can be reset here.
            if (touristmodestr.equals("end")) {
                //只有到了游客模式结束才能判断15天的距离
                if (touristmodeday != null) {
                    // While the stored day is still "default" it cannot be parsed, so dateDiff
                    // returns 0 and no reset takes place.
                    long touristdateDiff = dateDiff(touristmodeday, datenow);
                    // More than 15 days since the stored tourist day puts tourist mode back to
                    // "default" and clears its time and day.
                    if (touristdateDiff > 15) {
                        //游客模式间隔超过了15天
                        SharedObject.updateKey("keng_touristmode", "default");//游客模式的typeState
                        SharedObject.updateKey("keng_touristmode_time", "0");
                        SharedObject.updateKey("keng_touristmode_day", "default");
                    }
                }
            }
        }

        //游客模式typeState为null时，给游客模式一个初始值
        String touristmode = SharedObject.getString("keng_touristmode");
        // Gives a first start the "default" state, so later reads never see null.
        if (touristmode == null) {
            SharedObject.updateKey("keng_touristmode", "default");
        }


        // This block also runs half a second after initCore returns, on the same thread. Its order
        // is: make sure the purchase total exists, then read the anti-addiction setting from the
        // manifest meta-data.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                String buymoneystr = SharedObject.getString("keng_authentication_buymoney");
                if (buymoneystr == null) {
                    //如果不存在累计充值则初始化
                    SharedObject.updateKey("keng_authentication_buymoney", String.valueOf(0));
                }

                //实名认证延迟0.5秒调取
                isShowAuthentication = Utils.getMetaDataKey("KENG_ANTIINDULGENCE");

                // The checks run when the meta-data value is "open" or the channel is "test"; &&
                // binds tighter than ||, so each pair is tested on its own.
                if (isShowAuthentication != null && isShowAuthentication.equals("open") || Utils.getChannel() != null && Utils.getChannel().equals("test")) {
                    String authenticationstr = SharedObject.getString("keng_authentication");
                    String touristmodetimestr = SharedObject.getString("keng_touristmode_time");
                    if (touristmodetimestr == null) {
                        SharedObject.updateKey("keng_touristmode_time", String.valueOf(0));//游客模式的typeState
                    }
                    String touristmodeday = SharedObject.getString("keng_touristmode_day");
                    if (touristmodeday == null) {
                        SharedObject.updateKey("keng_touristmode_day", "default");//游客模式的typeState
                    }

                    // No stored real-name record means the verification dialog is shown. Otherwise
                    // the stored age decides whether the play-time limit applies.
                    if (authenticationstr == null) {
                        //没有填写实名认证，就去输入 ，展示认证框
                        KengSDK.this.showAuthenticationView();
                    } else {
                        int age = KengSDK.this.getAuthenticationAge();
                        if (age < 18) {
                            //是否在法定时间内
                            ChineseCalendarUtils.isCurrentInTimeScope();
                            // Skipped while the late-hours dialog is on screen, so no play-time
                            // timer is started behind it.
                            if (!isShowHealthTipsing) {
                                //未成年用户，进入健康提示计时阶段
                                KengSDK.this.checkHealthTipsDuration();
                            }
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Minutes played today, as stored text and as a count, and today's limit in minutes. All three
     * are shared with the timer task in checkHealthTipsDuration.
     */
    public static String timeDataStr = null;
    public static int timeDateInt = 0;
    public static int limitTime = 0;

    /**
     * The tourist-mode counterparts: minutes used and the limit, shared with the timer task in
     * touristModeCheckDuration.
     */
    public static String touristModeTimeStr = null;
    public static int touristModeTimeInt = 0;
    public static int touristModelimitTime = 0;


    // 计时器
    public static Timer timer;

    /**
     * True while the late-hours dialog is open; cleared when the user confirms it.
     */
    public static boolean isShowHealthTipsing = false;


    // 防沉迷开关
    public static String isShowAuthentication = null;

    public void showAuthenticationView() {
        // Both callbacks are empty, so this method only shows the dialog.
        DialogHandler.getInstance().showAuthenticationDialog(new DialogListener() {

            public void onSure(AlertDialog pDialog) {

            }

            @Override
            public void onChannel() {
            }
        });
    }

    public void showHealthTipsTimeSlot() {
        // Set before the dialog is shown, so initCore's check sees it and does not start the
        // play-time timer.
        isShowHealthTipsing = true;
        DialogHandler.getInstance().showDialog("健康提示", "根据《关于防止未成年人沉迷网络游戏的通知》规定，每日22时到次日8时不得为未成年人提供游戏服务，当前游戏进度已保存，请明日再来！", "休息一下", new DialogListener() {
            @Override
            public void onSure(AlertDialog alertDialog) {
                isShowHealthTipsing = false;
                // Confirming clears the flag and then calls Utils.close().
                Utils.close();
            }

            @Override
            public void onChannel() {
            }
        });
    }

    public void showHealthTipsDuration() {
        // The hours named in the text match the limits in checkHealthTipsDuration: 90 minutes
        // normally and 180 on a holiday.
        String time = "1.5";
        if (isHoliday()) {
            time = "3";
        }
        DialogHandler.getInstance().showDialog("健康提示", "根据《关于防止未成年人沉迷网络游戏的通知》规定，未成年人游戏时间不得超过" + time + "小时，当前游戏进度已保存，请明日再来！", "休息一下", new DialogListener() {
            @Override
            public void onSure(AlertDialog alertDialog) {
                Utils.close();
            }

            @Override
            public void onChannel() {
            }
        });
    }

    public Boolean isPhoneDebug() {
        return _isPhoneDebug;
    }

    // 每天的游戏时间，判断在法定节假日
    public void checkHealthTipsDuration() {

        // When nothing is stored, timeDateInt keeps its current value, which is 0 on a fresh
        // start.
        timeDataStr = SharedObject.getString("keng_authentication_time");
        if (timeDataStr != null) {
            timeDateInt = Integer.parseInt(timeDataStr);
        }
        limitTime = 90;//1.5小时
        //是否在法定时间内
        if (isHoliday()) {
            limitTime = 180;
        }

        // Example: 80 minutes stored with a 90-minute limit. The task runs at once and gives 85,
        // then five minutes later gives 90, which reaches the limit, so the timer is cancelled and
        // the dialog shown. The first run counts five minutes at the moment it starts.
        if (timeDateInt >= limitTime) {
            //超过限制时间
            showHealthTipsDuration();
        } else {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    //每过5分钟存储一次
                    timeDateInt = timeDateInt + 5;
                    // Each tick is written to storage so the total survives a restart; initCore
                    // clears it once the day changes.
                    SharedObject.updateKey("keng_authentication_time", String.valueOf(timeDateInt));
                    if (timeDateInt >= limitTime) {
                        //超过限制时间
                        ((Activity) Utils.getContext()).runOnUiThread(new Runnable() {
                            public void run() {
                                //超过了时间限制弹出主界面，取消计时
                                timer.cancel();
                                KengSDK.this.showHealthTipsDuration();
                            }
                        });
                    }
                }
            }, 0, 1000 * 60 * 5);
        }
    }

    public void touristModeCheckDuration() {
        String isTouristModeStr = SharedObject.getString("keng_touristmode");
        // Only runs while tourist mode is "start"; in any other state it does nothing.
        if (isTouristModeStr != null && isTouristModeStr.equals("start")) {
            touristModeTimeStr = SharedObject.getString("keng_touristmode_time");
            touristModeTimeInt = 0;
            if (touristModeTimeStr != null) {
                touristModeTimeInt = Integer.parseInt(touristModeTimeStr);
            }
            // Tourist play is limited to 60 minutes, counted the same way as the daily limit: 5
            // added on the first run at once and 5 more every five minutes after that.
            touristModelimitTime = 60;

            // Time already used up marks tourist mode "end" and shows the verification dialog
            // straight away, with no timer.
            if (touristModeTimeInt >= touristModelimitTime) {
                SharedObject.updateKey("keng_touristmode", "end");
                //没有填写实名认证，就去输入 ，展示认证框
                showAuthenticationView();

            } else {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        //每过5分钟存储一次
                        touristModeTimeInt = touristModeTimeInt + 5;
                        SharedObject.updateKey("keng_touristmode_time", String.valueOf(touristModeTimeInt));
                        if (touristModeTimeInt >= touristModelimitTime) {
                            //超过限制时间
                            ((Activity) Utils.getContext()).runOnUiThread(new Runnable() {
                                public void run() {
                                    //超过了时间限制弹出主界面，取消计时
                                    timer.cancel();
                                    // Marking "end" lets initCore's 15-day rule reset tourist mode
                                    // later.
                                    SharedObject.updateKey("keng_touristmode", "end");
                                    KengSDK.this.showAuthenticationView();

                                }
                            });
                        }

                    }
                }, 0, 1000 * 60 * 5);
            }
        }
    }

    // 获取实名认证年龄
    public int getAuthenticationAge() {
        // Reads the age stored with the real-name record; initCore calls this only after it has
        // checked that the record exists.
        return Integer.parseInt(SharedObject.getString("keng_authenticationage"));
    }

    public String getDate() {
        // Gives yyyy-MM-dd, the form dateDiff parses and the form isHoliday passes to the calendar
        // helper.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Counts whole days from start to end, except that the same day counts as 1 and an end before
     * the start gives 0. Text that cannot be parsed also gives 0. Example: an end three days after
     * the start gives 3.
     */
    public long dateDiff(String startTime, String endTime) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        // Milliseconds in one day; the division drops any part of a day.
        long nd = 1000 * 24 * 60 * 60;
        long ndays = 0;

        try {
            ndays = (sd.parse(endTime).getTime() - sd.parse(startTime).getTime()) / nd;

            if (ndays >= 1) {
                return ndays;
            } else if (ndays == 0) {
                return 1;
            } else {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getDayData() {
        // The yyyyMMdd stamp that initCore compares as an int for the daily reset.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    public String getMonthData() {
        // The yyyyMM stamp that initCore compares as an int for the monthly reset.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    static public ChineseCalendarUtils chineseCalendarUtils;

    //是否在法定节假日
    public Boolean isHoliday() {
        // Any exception, including the null helper before initCore has run, leaves the answer
        // false.
        Boolean isHoliday = false;
        try {
            isHoliday = chineseCalendarUtils.isHoliday(getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isHoliday;
    }

    //用户输入的名字是否合法
    public Boolean isLegalName(String name) {
        // A name with a middle dot must be a single dot, U+00B7 or U+2022, between two runs of CJK
        // characters from U+4E00 to U+9FA5. A name with no dot must be CJK characters only. A dot
        // at either end, or two dots, fails.
        if (name.contains("·") || name.contains("•")) {
            if (name.matches("^[\\u4e00-\\u9fa5]+[\u00b7\u2022][\\u4e00-\\u9fa5]+$")) {
                return true;
            } else {
                return false;
            }
        } else {
            if (name.matches("^[\\u4e00-\\u9fa5]+$")) {
                return true;
            } else {
                return false;
            }
        }
    }

    //输入账号是否合法
    public Boolean isLoginAccount(String id) {
        // Accepts only the ten fixed ids, numbered 1 to 10, under one prefix; matching is exact
        // and case-sensitive.
        if (id.equals("ipeak1")
                || id.equals("ipeak2")
                || id.equals("ipeak3")
                || id.equals("ipeak4")
                || id.equals("ipeak5")
                || id.equals("ipeak6")
                || id.equals("ipeak7")
                || id.equals("ipeak8")
                || id.equals("ipeak9")
                || id.equals("ipeak10")) {
            return true;
        } else {
            return false;
        }
    }

    //输入登录密码是否合法
    public Boolean isLoginPassward(String pwd) {
        // Accepts only one fixed password, matched exactly.
        if (pwd.equals("123456")) {
            return true;
        } else {
            return false;
        }
    }


    //获取商品价格
    public int getProductPrice(int payCode) {

        ProductData product = PayHandler.getInstance().payCodes.getProductData(payCode);
        // A pay code with no product data logs an error and yields 0.
        if (product == null) {
            ZLog.error("计费点信息获取失败，暂无法支付！");
            return 0;
        } else {
            return (int) product.getPrice();
        }
    }

    //是否可以支付
    public boolean isCanPay() {
        // Payment counts as possible exactly when PayFactory has a default pay module.
        return PayFactory.getDefaultPay() != null;
    }

    //公共输入框
    public void showModelInputView(String title, String substitutiontext, int pMaxSize, DialogListener dialogListener) {
        // The button texts are fixed to OK and Cancel; the title, placeholder text and length
        // limit come from the caller.
        DialogHandler.getInstance().showEditDialog(title, substitutiontext, "确定", "取消", pMaxSize, dialogListener);
    }

    public void showLoginView() {
        // The login dialog is shown only on the "test" channel, and both of its callbacks are
        // empty.
        if (Utils.getChannel() != null && Utils.getChannel().equals("test")) {
            DialogHandler.getInstance().showLoginDialog(new DialogListener() {

                @Override
                public void onSure(AlertDialog pDialog) {
                }

                @Override
                public void onChannel() {
                }
            });
        }
    }

    //   调起未发放道具的订单列表
    public void openPayOrderIDExchange() {
        // The list screen opens only when orders are waiting; otherwise the call only writes a log
        // line.
        if (PayOrderIDHandler.hasWaiting()) {
            ZLog.log("调起订单列表");
            PayOrderIDExchangeActivity.show();
        } else {
            ZLog.log("当前没有未发放道具的订单！");
        }
    }

    //   兑换码
    public void showExchangeCode(ExchangeListener listener) {
        ExchangeCodeHandler.getInstance().showExchangeCode(listener);
    }

    //  打开公告
    public void openAnnouncement() {
        Intent intentCv = new Intent(Utils.getContext(), NoticeAcyivity.class);
        Utils.getContext().startActivity(intentCv);
    }

    /**
     * Each lifecycle callback writes a log line first and then forwards to
     * ActivityLifeCycleHandler, which the host Activity's matching callbacks must call.
     */
    @Override
    public void onResume() {
        ZLog.log("onResume");
        ActivityLifeCycleHandler.getInstance().onResume();
    }

    @Override
    public void onPause() {
        ZLog.log("onPause");
        ActivityLifeCycleHandler.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
        ZLog.log("onDestroy");
        ActivityLifeCycleHandler.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        ZLog.log("onNewIntent");
        ActivityLifeCycleHandler.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZLog.log("onActivityResult");
        ActivityLifeCycleHandler.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void showVideoStart() {
        // Starts the screen from the current context with no extras.
        Intent intentCv = new Intent(Utils.getContext(), VideoStartActivity.class);
        Utils.getContext().startActivity(intentCv);
    }

    public  Boolean isNotch() {
        return AndroidNotchHandler.isNotch();
    }

    /**
     * Handlers built in initAppliction; these getters return null if that step has not run.
     */
    public AppStoreHandler getAppStore() {
        return appStoreHandler;
    }

    public AnnouncementHandler getAnnouncemen(){
        return announcementHandler;
    }
    public PluginHandler getPlugin(){ return pluginHandler;}

    @Override
    public void onStart() {
        ZLog.log("onStart");
        ActivityLifeCycleHandler.getInstance().onStart();
    }

    @Override
    public void onStop() {
        ZLog.log("onStop");
        ActivityLifeCycleHandler.getInstance().onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZLog.log("onRequestPermissionsResult");
        ActivityLifeCycleHandler.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        ZLog.log("onRestart");
        ActivityLifeCycleHandler.getInstance().onRestart();
    }
}
