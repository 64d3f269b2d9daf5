/*
 * Robolectric tests for the horoscope and festival tabs and their detail activities, fed from a
 * JDK HttpServer on loopback. setUp starts the server once per class and, once per JVM, installs a
 * URL handler factory that reroutes every https URL to that server with the same path and query.
 * Those requests reach answer, which records each request and serves the feed registered in feeds,
 * the image bytes or status 500. load, await and the cell helpers click through the activity and
 * wait for the background fetch, idling the main looper in between. The default time zone is
 * pinned for each test so the shown dates are fixed.
 */
package com.tornetia.mantracollection;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tornetia.aarticollection.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The horoscope and festival feeds, served from loopback, and their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Paths on which the rerouted feed requests arrive; they key the feeds map.
     */
    static final String ASTRO = "/rss-feed/oth_astrology.xml", RELIGIOUS = "/rss-feed/hims_religious.xml";
    /**
     * Bytes served at /img.png, so image requests get a successful response with a body.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /**
     * Written by the server thread while tests read it, hence copy-on-write. It holds full request
     * URIs including the query, so /img.png?d can be told apart from /img.png.
     */
    static final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * A path with no entry answers 500, so an empty map makes every feed fetch fail.
     */
    static final Map<String, String> feeds = new ConcurrentHashMap<>();
    static HttpServer server;
    TimeZone zone;
    String img;

    @Before
    public void setUp() throws IOException {
        // The server outlives single tests until stop(). Port 0 lets the system pick a free port.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", FeedTest::answer);
            server.start();
            // Kept in a system property because the handler factory below is installed once per
            // JVM and must find whichever server is currently running.
            System.setProperty("feedtest.port", "" + server.getAddress().getPort());
        }
        // URL.setURLStreamHandlerFactory throws if called a second time in a JVM, so a property
        // guards it across setUp calls and test classes.
        if (System.getProperty("feedtest.handler") == null) {
            System.setProperty("feedtest.handler", "1");
            // Only https is rerouted. Returning null for other protocols keeps the default
            // handlers, so the http URL built inside does not come back here.
            URL.setURLStreamHandlerFactory(p -> p.equals("https") ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    // getFile keeps the path and query and drops the original host.
                    return new URL("http://localhost:" + System.getProperty("feedtest.port") + u.getFile()).openConnection();
                }
            } : null);
        }
        // Plain http, so this address goes straight to the server without the reroute.
        img = "http://localhost:" + server.getAddress().getPort() + "/img.png";
        paths.clear();
        feeds.clear();
        // The previous zone is restored in tearDown. Asia/Kolkata fixes the hour that the festival
        // row shows.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
        server = null;
    }

    static void answer(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath();
        paths.add(x.getRequestURI().toString());
        String feed = feeds.get(p);
        // /img.png is matched on the path alone, so a request with a query still gets the image.
        // An unregistered path gets no body and status 500.
        byte[] b = p.equals("/img.png") ? PNG : feed == null ? null : feed.getBytes(UTF_8);
        // A length of -1 tells HttpServer that no response body follows.
        x.sendResponseHeaders(b == null ? 500 : 200, b == null ? -1 : b.length);
        if (b != null) x.getResponseBody().write(b);
        x.close();
    }

    /**
     * Arguments come in title and description pairs, one item each. Every item gets the same
     * pubDate, and descriptions go in CDATA, so HTML reaches the app's parser as plain text.
     */
    static String rss(String... titleAndDescription) {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel>");
        for (int i = 0; i < titleAndDescription.length; i += 2) {
            s.append("<item><title>").append(titleAndDescription[i]).append("</title><description><![CDATA[")
                    .append(titleAndDescription[i + 1])
                    .append("]]></description><pubDate>Sun, 03 Mar 2024 14:05:00 +0000</pubDate></item>");
        }
        return s.append("</channel></rss>").toString();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 20 ms, about 3 s of real time. Each round also advances the looper
        // clock by 1 s, so posted delays up to 150 s come due.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Fails the test if the condition never held within those rounds.
        assertTrue(done.getAsBoolean());
    }

    static HomeActivity load(int tab) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tab).performClick();
        shadowOf(getMainLooper()).idle();
        // The progress bar going GONE marks that the fetch result was delivered, whether it
        // succeeded or failed.
        await(() -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.please_wait_text).getVisibility());
        return home;
    }

    static ViewGroup rows(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    /**
     * Row and column index into the grid. List screens put the whole row at column 0.
     */
    static ViewGroup cell(Activity a, int row, int column) {
        return (ViewGroup) ((ViewGroup) rows(a).getChildAt(row)).getChildAt(column);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static Intent tap(Activity a, View v) {
        v.performClick();
        // Returns the intent that the click started, or null if it started none.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The first item titled "राशिफल" fills a 3-column grid of 12 signs; a heading without text gets the apology. */
    @Test
    public void horoscopeTabShowsTwelveSignsFromTheFirstMatchingItem() throws Exception {
        StringBuilder d = new StringBuilder();
        for (String s : new String[] {"मेष", "वृषभ", "मिथुन", "कर्क", "सिंह", "कन्या", "तुला", "वृश्चिक", "धनु", "मकर", "कुम्भ", "मीन"}) {
            // Each sign gets a paragraph with a bold heading, an image and a prediction. The last
            // paragraph has no closing tag, and its sign ends up with the apology text.
            d.append("<p><strong>").append(s).append(" राशि</strong><img src=\"x\"> ").append(s).append(" <b>शुभ</b>")
                    .append(s.equals("मीन") ? "\n" : "</p>\n");
        }
        // The first item's title lacks the horoscope word, so its wrong Aries text must be
        // ignored. The second item's title contains that word and supplies the data.
        feeds.put(ASTRO, rss("समाचार", "<p><strong>मेष राशि</strong> गलत</p>", "आज का राशिफल", d.toString()));
        HomeActivity home = load(R.id.navigation_rasifal);

        assertEquals(View.VISIBLE, home.findViewById(R.id.recyclerView).getVisibility());
        // 12 signs in 3 columns make 4 rows, and the last row is full.
        assertEquals(4, rows(home).getChildCount());
        assertEquals(3, ((ViewGroup) rows(home).getChildAt(3)).getChildCount());
        assertEquals("मेष राशि", text(cell(home, 0, 0).findViewById(R.id.title)));
        assertEquals("मीन राशि", text(cell(home, 3, 2).findViewById(R.id.title)));
        ImageView icon = cell(home, 3, 2).findViewById(R.id.icon);
        assertEquals(R.drawable.pisces, shadowOf(icon.getDrawable()).getCreatedFromResId());

        Intent aries = tap(home, cell(home, 0, 0));
        assertEquals(RasifalDetailActivity.class.getName(), aries.getComponent().getClassName());
        assertEquals("मेष राशि", aries.getStringExtra("title"));
        // The prediction is the text after the heading's img tag up to the closing paragraph, with
        // its leading space and inner HTML kept.
        assertEquals(" मेष <b>शुभ</b>", aries.getStringExtra("data"));
        Intent pisces = tap(home, cell(home, 3, 2));
        assertEquals("क्षमा करें! कोई डेटा उपलब्ध नहीं है!", pisces.getStringExtra("data"));
    }

    /** Several headings and predictions on one line each go to their own sign. */
    @Test
    public void horoscopeReadsSeveralSignsOnOneLine() throws Exception {
        // All three paragraphs sit on one line, and the signs between them have no paragraph at
        // all.
        feeds.put(ASTRO, rss("राशिफल", "<p><strong>मेष राशि</strong> एक</p><p><strong>वृषभ राशि</strong> दो</p>"
                + "<p><strong>मीन राशि</strong> तीन</p>"));
        HomeActivity home = load(R.id.navigation_rasifal);
        assertEquals(" एक", tap(home, cell(home, 0, 0)).getStringExtra("data"));
        assertEquals(" दो", tap(home, cell(home, 0, 1)).getStringExtra("data"));
        // Row 3, column 2 is the twelfth sign.
        assertEquals(" तीन", tap(home, cell(home, 3, 2)).getStringExtra("data"));
    }

    /** A Google banner that loads first, and feeds that answer after their tab was left, crash nothing. */
    @Test
    public void earlyBannerAndLateFeedsCrashNothing() throws Exception {
        feeds.put(RELIGIOUS, rss("होली", "दीप"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager fm = home.getSupportFragmentManager();
        home.findViewById(R.id.navigation_rasifal).performClick();
        fm.executePendingTransactions();
        // Calls the Google banner's stored listener directly, so a load success arrives before any
        // failure.
        ReflectionHelpers.<AdListener>getField(home.findViewById(R.id.adView1), "listener").onAdLoaded();
        // Tabs are switched without idling the looper, so both feed fetches are still running
        // after their fragments are gone.
        home.findViewById(R.id.navigation_vatra).performClick();
        fm.executePendingTransactions();
        home.findViewById(R.id.navigation_mantra).performClick();
        fm.executePendingTransactions();
        // Waits until both requests have reached the server, then gives the replies 25 rounds of
        // 20 ms to be delivered to fragments that are no longer shown.
        await(() -> paths.contains(ASTRO) && paths.contains(RELIGIOUS));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(fm.findFragmentById(R.id.container) instanceof AartiFragment);
        // Null means no toast was shown at all, so neither late reply reported an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A failed fetch hides the progress and shows a toast. */
    @Test
    public void horoscopeFailureShowsToast() throws Exception {
        // No feed is registered, so the server answers 500 and the fetch fails.
        load(R.id.navigation_rasifal);
        assertEquals("Unable to load data.", ShadowToast.getTextOfLatestToast());
        assertTrue(paths.contains(ASTRO));
    }

    /** The detail shows the sign's heading and its prediction as text; back finishes. */
    @Test
    public void horoscopeDetailShowsPrediction() {
        Intent i = new Intent().putExtra("title", "मेष राशि").putExtra("data", " मेष <b>शुभ</b>");
        RasifalDetailActivity a = Robolectric.buildActivity(RasifalDetailActivity.class, i).setup().get();
        // The title gets a fixed prefix. The prediction is rendered from HTML, so the bold tags
        // and the leading space are gone.
        assertEquals("आज का राशिफल:  मेष राशि", text(a.findViewById(R.id.title)));
        assertEquals("मेष शुभ", text(a.findViewById(R.id.lyric)));
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    /** Rows of title, description, date and image; a tap opens the detail with the item. */
    @Test
    public void festivalsTabShowsRowsWithImages() throws Exception {
        String desc = "<img src=\"" + img + "\">होली की <b>कथा</b>";
        feeds.put(RELIGIOUS, rss("होली", desc, "दिवाली", "दीप"));
        HomeActivity home = load(R.id.navigation_vatra);

        assertEquals(2, rows(home).getChildCount());
        ViewGroup row = cell(home, 0, 0);
        assertEquals("होली", text(row.findViewById(R.id.text_title)));
        // Rendering the HTML turns the img into the object replacement character U+FFFC and drops
        // the tags, and the row appends a Read More suffix.
        assertEquals("\uFFFCहोली की कथा...Read More", text(row.findViewById(R.id.description)));
        // 14:05 UTC is 19:35 in Asia/Kolkata, shown 12-hour without a marker.
        assertEquals("Mar 3 2024, 07:35", text(row.findViewById(R.id.text_date)));
        // Confirms that the row actually requested its image from the server.
        await(() -> paths.contains("/img.png"));

        Intent i = tap(home, row);
        assertEquals(VatraDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("होली", i.getStringExtra("title"));
        assertEquals(desc, i.getStringExtra("data"));
    }

    /** Bad XML shows "Unable to load data."; offline shows "No Internet Connection!" and fetches nothing. */
    @Test
    public void festivalsFailureAndOfflineShowToasts() throws Exception {
        // The XML is unterminated, so the parser throws and the fetch fails.
        feeds.put(RELIGIOUS, "<rss><item><title>x");
        HomeActivity home = load(R.id.navigation_vatra);
        assertEquals("Unable to load data.", ShadowToast.getTextOfLatestToast());

        paths.clear();
        // With no active network, the fragment must toast without requesting anything. The fixed
        // sleep gives any fetch time to reach the server before paths is checked.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.showFragment(new VatraFragment());
        shadowOf(getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(paths.isEmpty());
    }

    /** The detail shows the title twice, the description as text, and requests the image; back finishes. */
    @Test
    public void festivalDetailShowsItemAndImage() throws Exception {
        Intent i = new Intent().putExtra("title", "होली").putExtra("data", "<img src=\"" + img + "?d\">होली की <b>कथा</b>");
        VatraDetailActivity a = Robolectric.buildActivity(VatraDetailActivity.class, i).setup().get();
        assertEquals("होली", text(a.findViewById(R.id.title)));
        assertEquals("होली", text(a.findViewById(R.id.title_text)));
        // U+FFFC again stands for the img. The image URL carries the query ?d, and answer still
        // serves the image for it.
        assertEquals("\uFFFCहोली की कथा", text(a.findViewById(R.id.lyric)));
        await(() -> paths.contains("/img.png?d"));
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }
}
