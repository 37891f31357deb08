/*
 * Page-level access to a document opened from a Uri: page count, each page's width and height, and
 * decoded pages by index, with a ContentResolver set for opening.
 */
package org.lanreren.cache;

import android.content.ContentResolver;
import android.net.Uri;

import org.lanreren.cache.codec.DecodedPage;

public interface PageSource
{
    int getPageCount();

    int getPageWidth(int pageIndex);

    int getPageHeight(int pageIndex);

    void setResolver(ContentResolver resolver);

    void open(Uri uri);

    DecodedPage getPage(int pageIndex);
}
