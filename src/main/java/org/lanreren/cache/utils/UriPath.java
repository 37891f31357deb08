/*
 * Turns a Uri into a file path. For a content Uri it reads the _data column of the first row the
 * resolver returns; any other Uri, or a query with no cursor or no rows, falls back to
 * uri.getPath().
 */
package org.lanreren.cache.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class UriPath
{
    public static String resolve(ContentResolver resolver, Uri uri)
    {
        if ("content".equals(uri.getScheme()))
        {
            Cursor cursor = resolver.query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null)
            {
                try
                {
                    if (cursor.moveToFirst())
                    {
                        return cursor.getString(0);
                    }
                }
                finally
                {
                    // The finally closes the cursor even when the value is returned from inside
                    // the try.
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }
}
