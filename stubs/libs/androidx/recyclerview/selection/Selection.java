// Stand-in for androidx.recyclerview:recyclerview-selection (not served): a read-only view of the selected keys.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class Selection<K> implements Iterable<K> {

    private final Set<K> keys;

    Selection(Set<K> keys) {
        this.keys = keys;
    }

    public int size() {
        return keys.size();
    }

    @NonNull
    @Override
    public Iterator<K> iterator() {
        return Collections.unmodifiableSet(keys).iterator();
    }
}
