/*
 * Background job that initialises AaidClient with the application context when it receives the
 * get-AAID action. requestAaid enqueues that job under job id 0.
 */
package com.ixdarex.android.core.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.ixdarex.android.core.constant.StringConstant;

public final class AaidServiceApi26 extends JobIntentService {

    public static void requestAaid(Context context, @SuppressWarnings("unused") IAaidListener listener) {
        // JobIntentService expects one job id for every enqueue of the same service class, and
        // this action string must match the case in onHandleWork.
        enqueueWork(context, AaidServiceApi26.class, 0, new Intent("ACTION_GET_AAID"));
    }

    @Override
    public void onHandleWork(@Nullable Intent intent) {
        if (intent != null && intent.getAction() != null) {
            // Any action other than ACTION_GET_AAID falls to default and does nothing.
            switch (StringConstant.getOrEmpty(intent.getAction())) {
                case "ACTION_GET_AAID": {
                    AaidClient.init(getApplicationContext(), null);
                    break;
                }
                default:
                    break;
            }
        }
    }

}
