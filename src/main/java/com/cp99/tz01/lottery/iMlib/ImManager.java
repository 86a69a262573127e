/*
 * Keeps one process-wide RongIM connection in static state and keeps the user in a chat room
 * across reconnects. init must run first, in the main or push process, to set up the client, the
 * message listener and the disposable set; connect then opens the session and, on success, joins
 * any room stored by setChatRoomId. Token failures post an EventBus event after a delay that grows
 * with each failure, and being kicked offline clears the user session and shows a dialog that
 * leads to the login screen on the activity last given to setActivity.
 */
package com.cp99.tz01.lottery.iMlib;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.WindowManager;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.app.LotteryApplication;
import com.cp99.tz01.lottery.model.EmptyModel;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.UserSession;
import com.cp99.tz01.lottery.iMlib.message.ReceiveMessageListener;
import com.cp99.tz01.lottery.ui.activity.login.LoginTokenActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class ImManager {
  /**
   * Null until init runs in a matching process; holds the delayed retry events so logout and
   * disconnect can cancel them.
   */
  private static CompositeDisposable disposables;
  private static boolean connected;
  /**
   * Counts token failures; only a successful connect resets it, so once it reaches 10 every
   * connect call returns at once.
   */
  private static int retryCount;
  /**
   * Milliseconds of the last successful connect; zero until one succeeds.
   */
  public static long lastConnectTime;

  private static WeakReference<Activity> activityRef;

  private static boolean chatRoomJoined;
  private static int joinRetryCount;
  /**
   * Room to stay in; kept while disconnected so connect's success callback can join it.
   */
  private static String chatRoomId;


  public static void init(Context context) {
    // Any other process of the app skips setup, leaving disposables null and the client
    // uninitialised.
    if ( context.getApplicationInfo().packageName.equals(
        AppUtils.getCurrentProcessName(context.getApplicationContext())) ||
        "io.rong.push".equals(
            AppUtils.getCurrentProcessName(context.getApplicationContext()))) {
      connected = false;
      chatRoomJoined = false;
      RongIMClient.init(context);
      registerMessageListener(context);
      disposables = new CompositeDisposable();
    }
  }

  public static void connect(String token,Context context) {
    // Only onTokenIncorrect raises the count, one step per failure, so it stops exactly at 10.
    if (retryCount == 10) {
      return;
    }

    RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
      @Override
      public void onSuccess(String userId) {
        retryCount = 0;
        connected = true;
        lastConnectTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(chatRoomId)) {
          joinChatRoom(chatRoomId);
        }
      }

      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        connected = false;
      }

      @Override
      public void onTokenIncorrect() {
        connected = false;
        // Delay is 3 seconds per failure so far: the first failure waits 3 s, the third 9 s, the
        // tenth 30 s.
        retryCount++;
        // Without init the set is null and no event is posted.
        if (disposables != null) {
          // post an event after a delay that grows with each failure
          disposables.add(Observable.just(1).delay(retryCount * 3, TimeUnit.SECONDS).subscribe(
              new Consumer<Integer>() {

                @Override
                public void accept(Integer integer) {
                  EmptyModel emptyModel = new EmptyModel();
                  EventBus.getDefault().post(emptyModel);
                }
              }));

        }
      }
    });
    // Registered on each connect call, whatever the connect outcome.
    registerStatusListener(context);
  }

  private static void joinChatRoom(final String roomId) {
    RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
      @Override
      public void onSuccess() {
        chatRoomJoined = true;
        joinRetryCount = 0;
        Logger.info("joinChatRoom success");
      }

      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        chatRoomJoined = false;
        Logger.info("joinChatRoom failed,code:" + errorCode.getMessage());
        // Retries while the counter is below 3 and raises it after, so a failing room gets one try
        // plus three retries; only a success resets the counter, so after that later errors here
        // no longer retry.
        if (joinRetryCount < 3) {
          joinChatRoom(roomId);
        }
        joinRetryCount++;
      }
    });
  }

  private static void registerStatusListener(final Context context) {
    RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

      @Override
      public void onChanged(ConnectionStatus status) {
        switch (status) {
          case KICKED_OFFLINE_BY_OTHER_CLIENT:
            // observeOn moves clearing the session and showing the dialog onto the main thread,
            // which the dialog needs.
            Observable.create(new ObservableOnSubscribe<Integer>() {
              @Override
              public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
                emitter.onComplete();
              }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
              @Override
              public void accept(Integer integer) throws Exception {
                UserSession.clearUserInfo(context);
                showErrorDialog(R.string.token_login_on_others);
              }
            });
            break;
          default:
            break;
        }
      }
    });
  }

  private static void showErrorDialog(int resourceId) {
    // Shows nothing when no activity was set, it has been collected, or the app is in the
    // background; the session is still cleared.
    if (activityRef != null) {
      final Activity activity = activityRef.get();
      if (activity != null && LotteryApplication.isForeground()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(resourceId);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            navigateToLogin(activity);
          }
        });
        // Not cancellable, so the confirm button, which opens login, is the only way out.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        if (alert.getWindow() != null) {
          alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        builder.show();
      }
    }
  }

  private static void navigateToLogin(Context context) {
    Intent intent = new Intent();
    // CLEAR_TASK only takes effect together with NEW_TASK; together they drop the current back
    // stack so login is the only screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.setClass(context, LoginTokenActivity.class);
    context.startActivity(intent);
  }

  private static void registerMessageListener(final Context context) {
    RongIMClient.setOnReceiveMessageListener(new ReceiveMessageListener(context));
  }

  public static void setChatRoomId(String chatRoomId) {
    // A different id, including null or empty, marks the room as not joined so it is joined
    // afresh.
    if (!TextUtils.equals(ImManager.chatRoomId, chatRoomId)) {
      chatRoomJoined = false;
    }
    ImManager.chatRoomId = chatRoomId;
    // When not connected the join waits for connect's success callback, which reads chatRoomId.
    if (!chatRoomJoined && connected && !TextUtils.isEmpty(ImManager.chatRoomId)) {
      joinChatRoom(ImManager.chatRoomId);
    }
  }

  /**
   * Cancels pending delayed retry events; retryCount and chatRoomId keep their values.
   */
  public static void logout() {
    connected = false;
    chatRoomJoined = false;
    if (disposables != null) {
      disposables.clear();
    }
    connected = false;
    RongIMClient.getInstance().logout();
  }

  /**
   * Same local reset as logout, but ends the session with disconnect instead of logout.
   */
  public static void disconnect() {
    connected = false;
    chatRoomJoined = false;
    if (disposables != null) {
      disposables.clear();
    }
    RongIMClient.getInstance().disconnect();
  }

  public static boolean isConnected() {
    return connected;
  }

  public static void setActivity(Activity activity) {
    // Held weakly so a finished activity can be collected; showErrorDialog checks for that.
    activityRef = new WeakReference<>(activity);
  }
}
