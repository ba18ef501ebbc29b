/*
 * Fans each activity lifecycle callback out to every registered plugin, in the order they were
 * added, through one shared instance.
 */
package rentebex.handler;

import android.content.Intent;

import java.util.ArrayList;

import rentebex.interfaces.ActivityLifeCycle;

/**
 * Forwards the activity's lifecycle callbacks to each added plugin.
 */
public class ActivityLifeCycleHandler implements ActivityLifeCycle {
    private static ActivityLifeCycleHandler mActivityLifeCycleHandler;
    private final ArrayList<ActivityLifeCycle> lifeCycles = new ArrayList<ActivityLifeCycle>();

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ActivityLifeCycleHandler getInstance() {
        if (mActivityLifeCycleHandler == null) {
            mActivityLifeCycleHandler = new ActivityLifeCycleHandler();
        }
        return mActivityLifeCycleHandler;
    }

    /**
     * There is no duplicate check, so an object added twice gets every callback twice.
     */
    public void add(ActivityLifeCycle lifeCycle) {
        lifeCycles.add(lifeCycle);
    }

    @Override
    public void onResume() {
        for (ActivityLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onResume();
        }
    }

    @Override
    public void onPause() {
        for (ActivityLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onPause();
        }
    }

    @Override
    public void onDestroy() {
        for (ActivityLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (ActivityLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onNewIntent(intent);
        }
    }

    /**
     * Arguments are passed to each plugin unchanged, and every plugin gets the call whatever the
     * request code is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        for (ActivityLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onStart();
        }
    }

    @Override
    public void onStop() {
        for (ActivityLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onStop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart() {
        for (ActivityLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onRestart();
        }
    }
}
