package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A dotted version name such as "1.20.0", compared part by part as numbers.
 */
public final class SemanticVersion implements Comparable<SemanticVersion> {
    public static final Companion Companion = new Companion(null);
    private static final int equal = 0;
    private final String version;

    public SemanticVersion(final String version) {
        Intrinsics.checkNotNullParameter(version, "version");
        this.version = version;
    }

    @Override
    public int compareTo(final SemanticVersion other) {
        Intrinsics.checkNotNullParameter(other, "other");
        final String[] parts = this.version.split("\\.");
        final String[] otherParts = other.version.split("\\.");
        // A missing part counts as 0, so "1.2" equals "1.2.0".
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            final int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            final int otherPart = i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0;
            if (part != otherPart) {
                return part < otherPart ? -1 : 1;
            }
        }
        return equal;
    }

    public static final class Companion {
        /**
         * What compareTo returns for equal versions.
         */
        public final int getEqual() {
            return equal;
        }

        private Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
