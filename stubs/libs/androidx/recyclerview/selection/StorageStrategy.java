// Stand-in for androidx.recyclerview:recyclerview-selection (not served): names the key type of a tracker (selections are not saved).
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

public final class StorageStrategy<K> {

    private StorageStrategy() {
    }

    @NonNull
    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
