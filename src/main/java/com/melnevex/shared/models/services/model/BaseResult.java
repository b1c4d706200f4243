/*
 * Generic response wrapper pairing a payload of type T with an API version string.
 */
package com.melnevex.shared.models.services.model;

public class BaseResult<T> {
    private T data;
    private String apiVersion;

    public String getApiVersion() {
        return apiVersion;
    }

    public T getData() {
        return data;
    }
}
