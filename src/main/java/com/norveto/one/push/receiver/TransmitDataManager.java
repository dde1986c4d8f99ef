/*
 * Broadcasts push data as a Parcelable extra and reads it back from a received intent under the
 * same extra key.
 */
package com.norveto.one.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public class TransmitDataManager {

    private static final String INTENT_DATA_PUSH = "one_push_data";

    public static void sendPushData(Context context, String action, Parcelable parcelable) {
        Intent intent = new Intent(action);
        intent.putExtra(INTENT_DATA_PUSH, parcelable);
        // Adding the app's package name as a category means only receivers whose filters declare
        // that category match the broadcast.
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static <T extends Parcelable> T parsePushData(Intent intent) {
        return intent.getParcelableExtra(INTENT_DATA_PUSH);
    }

}
