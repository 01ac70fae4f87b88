// Plain stand-in written for this app (not the original camera library): size selectors.
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.List;

/**
 * Builders of size selectors: b(area) keeps sizes up to that area, h(filter) keeps those the
 * filter accepts, a(x, y) keeps those both keep.
 */
public class d {
    public interface Filter {
        boolean accepts(b size);
    }

    public static c b(int maxArea) {
        return h(size -> size.a * size.b <= maxArea);
    }

    public static c h(Filter filter) {
        return source -> {
            List<b> result = new ArrayList<>();
            for (b size : source) {
                if (filter.accepts(size)) {
                    result.add(size);
                }
            }
            return result;
        };
    }

    public static c a(c first, c second) {
        return source -> second.a(first.a(source));
    }
}
