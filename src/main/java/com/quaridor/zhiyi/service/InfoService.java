/*
 * Background service that polls the server message list and turns on the main screen's message
 * sign when the last listed message is later than the time stored under "sp_msg_recent_time".
 * onStartCommand picks an action from the "type_service" extra. Type 1 reloads the stored phone
 * and tokens, then calls refreshToken and refreshMsg. Type 2 only restarts the poll. One Handler
 * holds the delayed 104 message, and each response re-posts it 60 seconds later, so polling forms
 * a single repeating chain that isFinish and onDestroy stop.
 */
package com.quaridor.zhiyi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.mvp.model.bean.MsgList;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.utils.MmkvUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InfoService extends Service {

    private String telephone;
    private String token;
    private String refresh_token;
    private int uid;

    /**
     * Set in onDestroy so a response that lands after destruction does not post another poll.
     */
    private boolean isFinish = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isFinish = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra counts as type 1.
        int serviceType = intent.getIntExtra("type_service", 1);
        uid = UserPrefsHelper.getUid();
            if (serviceType == 1) {
                // Clears every pending message before a full restart, so no earlier chain keeps
                // running beside the new one.
                mHandler.removeCallbacksAndMessages(null);
                telephone = UserPrefsHelper.getTelephone();
                token = UserPrefsHelper.getToken();
                refresh_token = UserPrefsHelper.getRefreshToken();
                refreshToken();
                refreshMsg();
            } else if (serviceType == 2) {
                // Drops a queued poll before polling at once, so two chains never run side by
                // side.
                mHandler.removeMessages(104);
                refreshMsg();
            }

        // Asks the system to recreate the service if it is killed.
        return START_STICKY_COMPATIBILITY;
    }

    private void refreshToken() {
    }

    // 103: refresh the token, 104: poll the message list
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 104:
                    refreshMsg();
                    break;
                case 103:
                    refreshToken();
                    break;
            }
            // Returning false also passes the message to the Handler's own handleMessage.
            return false;
        }
    });

    private void refreshMsg() {
        RetrofitManager.getInstance().create(ApiService.class).getMsgList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MsgList>(null) {
                    @Override
                    public void onNext(MsgList list) {
                        // A null or empty list leaves the sign as it is but still posts the next
                        // poll.
                        if (list != null && list.getMessage_list() != null && !list.getMessage_list().isEmpty()) {
                            // Takes the datetime of the last entry in the list.
                            String recentTime = list.getMessage_list().get(list.getMessage_list().size() - 1).getDatetime();
                            String lookTime = MmkvUtil.getInstance().getString("sp_msg_recent_time", "");
                            // Plain string comparison, so the times order correctly only when both
                            // use the same fixed-width format. An empty stored time always shows
                            // the sign.
                            if (lookTime.isEmpty() || recentTime.compareTo(lookTime) > 0) {
                                ActivityManager.getInstance().mainActivityShowMsgSign(true);
                            }
                        }
                        // Success and failure both schedule the next poll in place of any queued
                        // one, so one chain runs until the service is destroyed.
                        mHandler.removeMessages(104);
                        if (!isFinish) {
                            mHandler.sendEmptyMessageDelayed(104, 60000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.removeMessages(104);
                        if (!isFinish) {
                            mHandler.sendEmptyMessageDelayed(104, 60000);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the queue is cleared, so a response that is already in flight
        // cannot post a new poll.
        isFinish = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
