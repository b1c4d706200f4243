package android.text;

/**
 * A SpannableStringBuilder with an overridable sendSpanChanged hook, which the editor's
 * builders use to drop change notices for style spans. The framework class keeps its own
 * notification path private, so the platform's span-change notices are still delivered as usual;
 * this hook notifies the SpanWatchers of the given span range when called.
 */
public class ModifiedSpannableStringBuilder extends SpannableStringBuilder {

    public ModifiedSpannableStringBuilder(CharSequence text) {
        super(text);
    }

    public void sendSpanChanged(Object what, int s, int e, int st, int en) {
        SpanWatcher[] watchers = getSpans(Math.min(s, st), Math.max(e, en), SpanWatcher.class);
        for (SpanWatcher watcher : watchers) {
            watcher.onSpanChanged(this, what, s, e, st, en);
        }
    }
}
