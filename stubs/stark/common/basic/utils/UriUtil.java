// Small replacement written for this app, not the original framework.
package stark.common.basic.utils;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Uri checks.
 */
public final class UriUtil {

    private UriUtil() {
    }

    public static boolean isContentSchemeUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }
}
