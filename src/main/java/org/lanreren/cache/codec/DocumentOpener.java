/*
 * Opens a document from a path into a DecodedDocument; a ContentResolver can be set on it.
 */
package org.lanreren.cache.codec;

import android.content.ContentResolver;

public interface DocumentOpener
{
    void setContentResolver(ContentResolver resolver);

    DecodedDocument openDocument(String path);
}
