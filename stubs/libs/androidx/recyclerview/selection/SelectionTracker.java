// Stand-in for androidx.recyclerview:recyclerview-selection (not served): keeps the set of selected keys; a tap on an item toggles it.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A tap on an item whose details report the tap in their selection hotspot toggles its key. Each
 * change rebinds the items whose views are shown (payload {@link #SELECTION_CHANGED_MARKER}) and
 * then tells the observers.
 */
public class SelectionTracker<K> {

    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final Set<K> selected = new LinkedHashSet<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, final ItemDetailsLookup<K> detailsLookup) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        final GestureDetector taps = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                        if (details == null || !details.inSelectionHotspot(e)) return false;
                        K key = details.getSelectionKey();
                        if (key == null) return false;
                        if (selected.contains(key)) deselect(key);
                        else select(key);
                        return true;
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                taps.onTouchEvent(e);
                return false;
            }
        });
    }

    public void addObserver(@NonNull SelectionObserver<K> observer) {
        observers.add(observer);
    }

    @NonNull
    public Selection<K> getSelection() {
        return new Selection<>(new LinkedHashSet<>(selected));
    }

    public boolean isSelected(K key) {
        return selected.contains(key);
    }

    /**
     * select and deselect are private in this stub, while the library's SelectionTracker exposes
     * them publicly; outside the tap handling, keys can change here only through setItemsSelected
     * or clearSelection.
     */
    private boolean select(K key) {
        if (!selected.add(key)) return false;
        changed(key);
        notifySelectionChanged();
        return true;
    }

    private boolean deselect(K key) {
        if (!selected.remove(key)) return false;
        changed(key);
        notifySelectionChanged();
        return true;
    }

    public boolean setItemsSelected(@NonNull Iterable<K> keys, boolean selected) {
        boolean any = false;
        for (K key : keys) {
            if (selected ? this.selected.add(key) : this.selected.remove(key)) {
                changed(key);
                any = true;
            }
        }
        if (any) notifySelectionChanged();
        return any;
    }

    public boolean clearSelection() {
        if (selected.isEmpty()) return false;
        List<K> old = new ArrayList<>(selected);
        selected.clear();
        for (K key : old) changed(key);
        notifySelectionChanged();
        return true;
    }

    private void changed(K key) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int position = keyProvider.getPosition(key);
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    public abstract static class SelectionObserver<K> {

        public void onSelectionChanged() {
        }
    }

    public static final class Builder<K> {

        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;

        /**
         * selectionId and storage are ignored in this stub, so the selection is never saved or
         * restored, unlike the library, whose tracker uses them to keep the selection across
         * instance-state saves.
         */
        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        @NonNull
        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, keyProvider, detailsLookup);
        }
    }
}
