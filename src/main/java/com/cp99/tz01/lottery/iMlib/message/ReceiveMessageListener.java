package com.cp99.tz01.lottery.iMlib.message;

import android.content.Context;

import com.cp99.tz01.lottery.model.Record;
import com.cp99.tz01.lottery.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Receives the draw results pushed to the chat room and posts each as a Record on the event bus.
 * A push is a text message holding JSON:
 * {"lotteryId":"…","periodNo":"…","lotteryNumber":"1,2,3,4,5","prizeTime":1500000000000}.
 * The Record carries the lottery id as imageUrl, the period number as description, the drawn
 * numbers as title and as lotteryNumber, and the draw time (milliseconds) as time.
 */
public class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    private final Context context;

    private final Gson gson = new Gson();

    public ReceiveMessageListener(Context context) {
        // Only the application context is kept, so this long-lived listener holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        // Non-text messages are skipped and reported as not handled.
        if (!(message.getContent() instanceof TextMessage)) {
            return false;
        }
        String text = ((TextMessage) message.getContent()).getContent();
        DrawResult result;
        try {
            // Gson returns null for empty input rather than throwing, which the null check below
            // covers.
            result = gson.fromJson(text, DrawResult.class);
        } catch (JsonSyntaxException e) {
            // A malformed payload is logged and dropped, and no Record is posted.
            Logger.info("unreadable message: " + text);
            return false;
        }
        if (result == null) {
            return false;
        }

        Record record = new Record();
        record.setImageUrl(result.lotteryId);
        record.setDescription(result.periodNo);
        record.setTitle(result.lotteryNumber);
        record.setLotteryNumber(result.lotteryNumber);
        // A missing prizeTime arrives as 0 because the field is a primitive long; missing strings
        // stay null.
        record.setTime(result.prizeTime);
        // Posted on the thread that received the message; each subscriber's thread mode decides
        // where it runs.
        EventBus.getDefault().post(record);
        return true;
    }

    /**
     * The JSON of one pushed draw result.
     */
    private static class DrawResult {
        /**
         * The field names match the JSON keys, so Gson maps them with no annotations. Renaming one
         * breaks that mapping.
         */
        String lotteryId;
        String periodNo;
        String lotteryNumber;
        long prizeTime;
    }
}
