/* Stand-in for uCrop's FileUtils (com.yalantis.ucrop.util), which Maven Central does not serve:
   output-Uri adjustment for GIF/WebP input and Uri-to-path lookup. */
package com.yalantis.ucrop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;

public final class FileUtils {
    private FileUtils() {
    }

    public static Uri replaceOutputUri(Context context, boolean isForbidCropGifWebp, Uri inputUri, Uri outputUri) {
        if (isForbidCropGifWebp || outputUri == null || !"file".equals(outputUri.getScheme())) {
            return outputUri;
        }
        String ext = extensionOf(context, inputUri);
        if (!"gif".equals(ext) && !"webp".equals(ext)) {
            return outputUri;
        }
        String path = outputUri.getPath();
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        String base = dot > slash ? path.substring(0, dot) : path;
        return Uri.fromFile(new File(base + "." + ext));
    }

    /**
     * Only scheme-less and file Uris and the _data column of a content query are tried here;
     * uCrop's FileUtils.getPath also resolves DocumentsProvider Uris (external storage, downloads
     * and media documents) before falling back to that query.
     */
    @Nullable
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    private static String extensionOf(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            return ext == null ? "" : ext.toLowerCase(Locale.ROOT);
        }
        String path = uri.getPath();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
