package com.melnevex.shared.models.services.listener;

/**
 * Callback reporting an uploaded image's URL, or a failure cause as text.
 */
public interface OnUploadImageListener {
    void onFinish(String imageUrl);

    void onFail(String cause);

}
