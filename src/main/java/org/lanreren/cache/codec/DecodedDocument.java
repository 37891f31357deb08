/*
 * A decoded document that gives its page count and its pages by index.
 */
package org.lanreren.cache.codec;

public interface DecodedDocument
{
    int getPageCount();

    DecodedPage getPage(int pageIndex);
}
