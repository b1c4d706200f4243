/*
 * IntentService variant of the get-AAID request. requestAaid starts this service with the get-AAID
 * action. onHandleIntent then runs on the service's worker thread and initialises AaidClient with
 * the application context.
 */
package com.ixdarex.android.core.service;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarex.android.core.constant.StringConstant;

public final class AaidServiceCompat extends IntentService {

    /**
     * IntentService needs a name for its worker thread, and this class's name is used.
     */
    public AaidServiceCompat() {
        super(AaidServiceCompat.class.getName());
    }

    public static void requestAaid(@NonNull Context context, @SuppressWarnings("unused") IAaidListener listener) {
        // The Intent's component is built from the application context. A caller that already is
        // the Application is used as is. startService itself is still called on the context that
        // was passed in.
        Context appContext = context;
        if (!(context instanceof Application))
            appContext = context.getApplicationContext();
        context.startService(new Intent(appContext, AaidServiceCompat.class)
                .setAction("ACTION_GET_AAID"));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && intent.getAction() != null) {
            // Only ACTION_GET_AAID triggers work. Any other action returns without effect.
            switch (StringConstant.getOrEmpty(intent.getAction())) {
                case "ACTION_GET_AAID": {
                    //noinspection ConstantConditions
                    AaidClient.init(getApplicationContext(), null);
                    break;
                }
                default:
                    break;
            }
        }
    }

}
