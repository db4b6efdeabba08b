package w7;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class u_2 {
    private u_2() {
    }

    /**
     * A new list of the given list's non-null elements, in order.
     */
    public static List t(List list) {
        return CollectionsKt.filterNotNull(list);
    }
}
