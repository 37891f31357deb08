/*
 * Runs on the thread whose Looper it was created on and turns count messages into badges on the
 * first two grid tiles. Code 1 shows selector.pendingCount over tile 0, and code 2 shows
 * selector.readCount over tile 1. Each badge is built on first need over the tile's ItemImage and
 * reused while it is shown. A count of zero or less hides it. The count must be written to
 * selector before the message is sent.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import belviRel.util.BadgeView;

class BadgeHandler extends Handler {
    final Func_selector selector;

    /**
     * super() binds the handler to the constructing thread's Looper, so build it on the thread
     * that owns the grid views.
     */
    BadgeHandler(Func_selector func_selector) {
        super();
        this.selector = func_selector;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            if(selector.pendingCount > 0)
            {
                // A badge that exists and is visible only needs new text; e.g. pendingCount 3 sets
                // it to "3".
                if(selector.badgeView1 != null && selector.badgeView1.isShown())
                {
                    selector.badgeView1.setText(String.valueOf(selector.pendingCount));
                } else
                {
                    Log.i("moa", (new StringBuilder("moa-------------")).append(selector.pendingCount).toString());
                    // getChildAt returns null while the grid has no child at index 0; then nothing
                    // is drawn until a later message.
                    LinearLayout linearlayout = (LinearLayout)selector.gridView.getChildAt(0);
                    Log.i("moa", (new StringBuilder("moa-------------14")).append(linearlayout).toString());
                    if(linearlayout != null)
                    {
                        ImageView imageview = (ImageView)linearlayout.findViewById(R.id.ItemImage);
                        selector.badgeView1 = new BadgeView(selector.getBaseContext(), imageview);
                        selector.badgeView1.setText(String.valueOf(selector.pendingCount));
                        selector.badgeView1.setPosition(4);
                        selector.badgeView1.show();
                    }
                }
            } else
            {
                // A count of zero or less hides an existing badge but keeps the object. A later
                // positive count finds it not shown, takes the else branch and builds a new one.
                if(selector.badgeView1 != null)
                {
                    selector.badgeView1.hide();
                }
            }
            break;

        case 2:
            Log.i("15", (new StringBuilder("moa-------------15")).append(selector.readCount).toString());
            if(selector.readCount > 0)
            {
                if(selector.badgeView2 != null && selector.badgeView2.isShown())
                {
                    selector.badgeView2.setText(String.valueOf(selector.readCount));
                } else
                {
                    LinearLayout linearlayout1 = (LinearLayout)selector.gridView.getChildAt(1);
                    Log.i("15", "moa-------------15");
                    if(linearlayout1 != null)
                    {
                        Log.i("15", "moa-------------16");
                        ImageView imageview1 = (ImageView)linearlayout1.findViewById(R.id.ItemImage);
                        selector.badgeView2 = new BadgeView(selector.getBaseContext(), imageview1);
                        selector.badgeView2.setText(String.valueOf(selector.readCount));
                        selector.badgeView2.setPosition(4);
                        selector.badgeView2.show();
                    }
                }
            } else
            {
                if(selector.badgeView2 != null)
                {
                    selector.badgeView2.hide();
                }
            }
            break;
        }
        // Any other code, e.g. 98 or 99, matches neither case and only reaches the base handler.
        super.handleMessage(message);
    }
}
