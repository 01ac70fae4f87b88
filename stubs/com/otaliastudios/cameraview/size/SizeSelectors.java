// Plain stand-in written for this app (not the original camera library): size selectors.
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.List;

/**
 * Builders of size selectors: maxArea(area) keeps sizes up to that area, withFilter(filter) keeps
 * those the filter accepts, and(x, y) keeps those both keep.
 */
public class SizeSelectors {
    public interface Filter {
        boolean accepts(Size size);
    }

    public static SizeSelector maxArea(int maxArea) {
        return withFilter(size -> size.getWidth() * size.getHeight() <= maxArea);
    }

    public static SizeSelector withFilter(Filter filter) {
        return source -> {
            List<Size> result = new ArrayList<>();
            for (Size size : source) {
                if (filter.accepts(size)) {
                    result.add(size);
                }
            }
            return result;
        };
    }

    public static SizeSelector and(SizeSelector first, SizeSelector second) {
        return source -> second.select(first.select(source));
    }
}
