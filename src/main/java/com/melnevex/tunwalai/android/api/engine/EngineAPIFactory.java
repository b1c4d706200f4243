/*
 * Hides how the OkHttpClient is configured behind a single build method.
 */
package com.melnevex.tunwalai.android.api.engine;

import okhttp3.OkHttpClient;

public interface EngineAPIFactory {

  OkHttpClient buildClient();

}
