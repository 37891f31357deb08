package org.lanreren.cache;

import android.content.ContentResolver;
import android.net.Uri;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.lanreren.cache.codec.DecodedDocument;
import org.lanreren.cache.codec.DecodedPage;
import org.lanreren.cache.codec.DocumentOpener;
import org.lanreren.cache.utils.UriPath;

/**
 * Serves decoded pages of one document, opened from a Uri through the injected DocumentOpener, and
 * keeps recently decoded pages behind soft references. open must run before any page or count
 * query, since all of them go to the decoder it sets, and it resolves the Uri with the resolver
 * stored by setResolver. getPage decodes a page again when it is absent or its reference was
 * cleared, and records the index in a recency queue capped at 16, recycling the page that falls
 * out.
 */
public class PageCache implements PageSource
{
    private final DocumentOpener factory;
    private DecodedDocument decoder;
    private ContentResolver resolver;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map pageMap = new ConcurrentHashMap();
    private final HashMap softPages = new HashMap();
    private Queue recentOrder = new LinkedList();

    public PageCache(DocumentOpener factory)
    {
        this.factory = factory;
    }

    @Override
    public int getPageCount()
    {
        return decoder.getPageCount();
    }

    @Override
    public int getPageWidth(int pageIndex)
    {
        return getPage(pageIndex).getWidth();
    }

    @Override
    public void setResolver(ContentResolver resolver)
    {
        this.resolver = resolver;
        factory.setContentResolver(resolver);
    }

    @Override
    public void open(Uri uri)
    {
        decoder = factory.openDocument(UriPath.resolve(resolver, uri));
    }

    @Override
    public int getPageHeight(int pageIndex)
    {
        return getPage(pageIndex).getHeight();
    }

    @Override
    public DecodedPage getPage(int pageIndex)
    {
        if (!softPages.containsKey(pageIndex) || ((SoftReference) softPages.get(pageIndex)).get() == null)
        {
            softPages.put(pageIndex, new SoftReference(decoder.getPage(pageIndex)));
            // Removing first keeps each index in the queue at most once, so a re-decoded page
            // moves to the newest end.
            recentOrder.remove(pageIndex);
            recentOrder.offer(pageIndex);
            // keep at most 16 pages, recycling the oldest one
            if (recentOrder.size() > 16)
            {
                // Example: once pages 0 to 16 are decoded, page 0 is polled, its entry is dropped
                // and, if still reachable, recycled.
                Integer purgeIndex = (Integer) recentOrder.poll();
                DecodedPage pageToPurge = (DecodedPage) ((SoftReference)softPages.remove(purgeIndex)).get();
                if(pageToPurge != null){
                	pageToPurge.recycle();
                }
            }
        }
        return (DecodedPage) ((SoftReference)softPages.get(pageIndex)).get();
    }
}
