/*
 * Downloads an RSS document over HTTP on a new worker thread, turns each item into an RssData, and
 * reports the list or a failure on the main thread. execute starts the thread and calls fetch,
 * which opens the connection and hands the stream to parse. Any exception from either method ends
 * as onFailure. The callback field is the only state shared between the worker and the main
 * thread.
 */
package rss.feed.reader;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Fetches an RSS feed on a background thread and parses its items. The callback is read on the
 * main thread when the fetch ends, so it may be set after execute().
 */
public class BackgroundTask {

    public interface Callback {
        void onSuccess(ArrayList<RssData> list);

        void onFailure();
    }

    /**
     * Volatile so that a value set on any thread is seen by the main-thread runnable, which reads
     * the field only when it delivers the result.
     */
    private volatile Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void execute(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<RssData> list;
                try {
                    list = fetch(url);
                } catch (Exception e) {
                    // Network, HTTP status, XML and date errors all become null here, which
                    // selects onFailure below.
                    list = null;
                }
                final ArrayList<RssData> result = list;
                // Posting to the main looper runs the callback on the UI thread, so
                // implementations may touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    private static ArrayList<RssData> fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // An error status throws here.
            InputStream in = connection.getInputStream();
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the charset from the XML declaration.
            parser.setInput(in, null);
            return parse(parser);
        } finally {
            // Runs only after parse has consumed the stream, whether parsing succeeded or threw.
            connection.disconnect();
        }
    }

    /** Reads every item's title, description, link, pubDate (RFC 822) and enclosure url. */
    private static ArrayList<RssData> parse(XmlPullParser parser) throws Exception {
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        ArrayList<RssData> items = new ArrayList<>();
        // Stays null outside an item, so the channel's own title, link and description are
        // skipped.
        RssData item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("item")) {
                    item = new RssData();
                } else if (item != null) {
                    if (name.equals("enclosure")) {
                        item.image = parser.getAttributeValue(null, "url");
                    } else if (name.equals("title")) {
                        // nextText leaves the parser on this element's end tag, so next()
                        // continues after it. An element that holds child tags makes nextText
                        // throw, which fails the whole fetch.
                        item.title = parser.nextText();
                    } else if (name.equals("description")) {
                        item.description = parser.nextText();
                    } else if (name.equals("link")) {
                        item.link = parser.nextText();
                    } else if (name.equals("pubDate")) {
                        // Locale.ENGLISH lets day and month names match on any device locale. A
                        // date that cannot be parsed throws, and the whole feed is reported as a
                        // failure.
                        item.pubDate = rfc822.parse(parser.nextText().trim());
                    }
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
                items.add(item);
                item = null;
            }
        }
        return items;
    }
}
