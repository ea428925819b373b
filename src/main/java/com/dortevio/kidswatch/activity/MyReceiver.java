package com.dortevio.kidswatch.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives JPush's broadcasts (registration id, custom message, notification received / opened)
 * and hands each one to MyReceiverService, which reads it from the Parcelable extra "intent_data".
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("JPush", "[MyReceiver] onReceive - " + intent.getAction());
        Intent service = new Intent(context, MyReceiverService.class);
        service.putExtra("intent_data", intent);
        context.startService(service);
    }
}
