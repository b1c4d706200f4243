/*
 * Delivers an operation's result and an int code once it finishes.
 */
package com.melnevex.lib.chatnovel.interfaceclass;

public interface OperationCallback<T> {
    void onFinished(T result, int code);
}
