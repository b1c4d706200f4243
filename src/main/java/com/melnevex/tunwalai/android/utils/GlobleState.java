/*
 * Keeps one Boolean flag per registered class. A class is added with false once, and
 * setShouldResetState marks every registered class true.
 */
package com.melnevex.tunwalai.android.utils;

import java.util.HashMap;
import java.util.Map;

public class GlobleState {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private final static GlobleState Instance = new GlobleState();

    private final Map<Class, Boolean> dictClassName;

    public static GlobleState getInstance() {
        return Instance;
    }

    private GlobleState() {
        dictClassName = new HashMap<Class, Boolean>();
    }

    public void setShouldResetState() {
        for (Class className : this.dictClassName.keySet()) {
            // Putting keys that already exist changes no map structure, so updating values while
            // iterating keySet does not throw ConcurrentModificationException.
            this.dictClassName.put(className, true);
        }
    }

    public void registerClassCompleteState(Class className) {
        // Registering again keeps the current value, so a true set by setShouldResetState is not
        // cleared back to false.
        if (this.dictClassName.containsKey(className)) {
            // Skip
            return;
        }
        this.dictClassName.put(className, false);
    }
}
