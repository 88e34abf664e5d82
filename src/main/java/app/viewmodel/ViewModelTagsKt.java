package app.viewmodel;

import app.props.Props;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelTagsKt {
    public static final void markAsViewModel(Props<?> props) {
        // A null receiver throws here before the attribute map is touched.
        Intrinsics.checkNotNullParameter(props, "<this>");
        props.getAttributes().put("isViewModel", true);
    }
}
