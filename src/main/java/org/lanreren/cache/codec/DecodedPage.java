/*
 * A decoded page with its width and height and a recycle call.
 */
package org.lanreren.cache.codec;

public interface DecodedPage
{
    int getWidth();

    int getHeight();

    void recycle();
}
