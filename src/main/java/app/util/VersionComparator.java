package app.util;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class VersionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T a, final T b) {
        // Arguments go to compareValues swapped, reversing its order. Keys must be Strings.
        final SemanticVersion semanticVersionOne = new SemanticVersion((String) b);
        final SemanticVersion semanticVersionTwo = new SemanticVersion((String) a);
        return ComparisonsKt.compareValues(semanticVersionOne, semanticVersionTwo);
    }
}
