// Stand-in for the Rong IM client (io.rong.imlib.RongIMClient of Rong Cloud's IMLib), which the
// package registry does not serve. It keeps the connection in this process: connect succeeds for a
// non-empty token and reports an incorrect token for an empty one; joining a chat room needs a
// connection. Results reach the callbacks on the main thread, as with the real client.
// deliver(Message) lets the stand-in server push a message to the registered receive listener,
// and notifyConnectionStatus(...) lets it report a status change such as being kicked offline.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static volatile ConnectionStatusListener statusListener;
    private static volatile OnReceiveMessageListener receiveListener;
    private static volatile boolean connected;
    private static volatile String chatRoomId;

    public static void init(Context context) {
        connected = false;
        chatRoomId = null;
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in's tokens are not bound to user ids, so the token itself is reported as the id.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    connected = false;
                    callback.onTokenIncorrect();
                } else {
                    connected = true;
                    callback.onSuccess(token);
                }
            }
        });
        return INSTANCE;
    }

    public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                } else if (roomId == null || roomId.isEmpty()) {
                    callback.onError(ErrorCode.PARAMETER_ERROR);
                } else {
                    chatRoomId = roomId;
                    callback.onSuccess();
                }
            }
        });
    }

    public void logout() {
        connected = false;
        chatRoomId = null;
    }

    public void disconnect() {
        connected = false;
        chatRoomId = null;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /**
     * The server side of the stand-in: hands a message to the registered receive listener, on the
     * caller's thread (the real client also calls it off the main thread). A message addressed to
     * a chat room reaches only a client that is connected and has joined that room; one with no
     * target reaches any connected client.
     *
     * @return whether the message was handed to a listener and the listener took it
     */
    public static boolean deliver(Message message) {
        OnReceiveMessageListener listener = receiveListener;
        if (listener == null || !connected) {
            return false;
        }
        if (message.getTargetId() != null && !message.getTargetId().equals(chatRoomId)) {
            return false;
        }
        return listener.onReceived(message, 0);
    }

    /**
     * The server side of the stand-in: reports a connection status change to the registered
     * listener, on the caller's thread. Being kicked offline ends the connection.
     */
    public static void notifyConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            connected = false;
            chatRoomId = null;
        }
        ConnectionStatusListener listener = statusListener;
        if (listener != null) {
            listener.onChanged(status);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only three statuses here; the real client's enum has more, such as CONNECTING and
         * NETWORK_UNAVAILABLE.
         */
        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public interface OnReceiveMessageListener {
        /**
         * @param left how many received messages are still waiting to be handed over
         */
        boolean onReceived(Message message, int left);
    }

    /**
     * Just the two codes this stub reports; the real ErrorCode has many more, each with a numeric
     * value from getValue().
     */
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID("connection is not available"),
        PARAMETER_ERROR("parameter error");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
