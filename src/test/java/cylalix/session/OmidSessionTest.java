/*
 * Robolectric tests that drive three OMID session kinds and read back what each one wrote into its
 * WebView. Each assertion compares the last URL the shadow WebView loaded with a javascript: call
 * that only runs once window.omidBridge exists. The shared BRIDGE prefix and the sent helper build
 * the expected text. Before each test, ColumnUtils.contextHolder gets the application context and
 * the UI mode is set to normal, and the start payloads are then expected to report deviceCategory
 * mobile. The JavaScript session test also moves the main looper's clock forward to see when its
 * released WebView is destroyed.
 */
package cylalix.session;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.webkit.WebView;
import ads.SessionType;
import common.ColumnUtils;
import database.SqlDatabase;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import omid.AdSessionConfiguration;
import omid.AdSessionContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** OMID session events reach the session's WebView as omidBridge calls with the options the session builds. */
@RunWith(RobolectricTestRunner.class)
public class OmidSessionTest {
    /**
     * sent appends the closing brace, so a call text such as publishImpressionEvent("s1") becomes
     * the whole guarded URL.
     */
    private static final String BRIDGE = "javascript: if(window.omidBridge!==undefined){omidBridge.";
    /**
     * The partner name and version and the content URL of this NATIVE configuration reappear in
     * the start payload as omidNativeInfo and as contentUrl, with its slashes escaped.
     */
    private final AdSessionConfiguration config = new AdSessionConfiguration(SessionType.NATIVE,
            new SqlDatabase("Partner", "2.0"), "https://ad", null, Collections.emptyList(), Collections.emptyMap());
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void activate() {
        ColumnUtils.contextHolder.activate(app);
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL);
    }

    private static void sent(String call, WebView view) {
        // Only the last loaded URL is kept, so each call has to be checked right after the session
        // method that caused it.
        assertEquals(BRIDGE + call + "}", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void nativeSessionSendsItsEventsToItsWebView() {
        WebView view = new WebView(app);
        NativeAdSession session = new NativeAdSession("s1", view);
        assertTrue(view.getSettings().getJavaScriptEnabled());

        session.start(new AdSessionContext("s1"), config);
        // The start call is checked by prefix, one fragment and suffix, so the payload fields that
        // this test does not fix may vary.
        String start = shadowOf(view).getLastLoadedUrl();
        assertTrue(start, start.startsWith(BRIDGE + "startSession(\"s1\",{\"environment\":\"app\",\"adSessionType\":\"native\""));
        assertTrue(start, start.contains("\"deviceCategory\":\"mobile\",\"supports\":[\"clid\",\"vlid\"],"
                + "\"omidNativeInfo\":{\"partnerName\":\"Partner\",\"partnerVersion\":\"2.0\"}"));
        assertTrue(start, start.endsWith("\"appId\":\"com.melody.player.offline\"},\"contentUrl\":\"https:\\/\\/ad\"},{},null)}"));

        session.publishLoaded();
        sent("publishLoadedEvent(null,\"s1\")", view);
        session.publishImpression();
        sent("publishImpressionEvent(\"s1\")", view);
        session.setForeground(false);
        sent("setState(\"backgrounded\",\"s1\")", view);
        session.setDeviceVolume(0.5f);
        sent("setDeviceVolume(0.5,\"s1\")", view);
        // The Date's epoch milliseconds go out as timestamp, and unlike the other calls this one
        // carries no session id.
        session.setLastActivity(new Date(1234L));
        sent("setLastActivity({\"timestamp\":1234})", view);
        session.setNotVisibleIfAfter("{}", System.nanoTime());
        sent("setNativeViewHierarchy(\"{}\",\"s1\")", view);
        session.finishSession();
        sent("finishSession(\"s1\")", view);
        // a repeated not-visible update, and one stamped before the last reset, are dropped
        session.setNotVisibleIfAfter("{}", System.nanoTime());
        session.resetState();
        session.setVisibleIfAfter("{}", 0L);
        // Both updates above were dropped, so the last loaded URL is still the earlier
        // finishSession call.
        sent("finishSession(\"s1\")", view);
    }

    @Test
    public void secondFlavorSendsThroughItsOwnBridge() {
        WebView view = new WebView(app);
        // This session gets its WebView through setWebView after construction, instead of taking
        // it in the constructor as NativeAdSession does.
        AdSession session = new AdSession("v1", 1) {};
        session.setWebView(view);
        // The reference data "ref" and the single vendor property come out in the start call as
        // customReferenceData and as the {"vendor":"x"} map.
        session.startSession(new omid.AdManager("v1"), new omid.VerificationSessionConfiguration(SessionType.HTML,
                new SqlDatabase("V", "7"), null, "ref", Collections.singletonList(new ads.Property("vendor", "x"))));
        String start = shadowOf(view).getLastLoadedUrl();
        assertTrue(start, start.startsWith(BRIDGE + "startSession(\"v1\",{\"environment\":\"app\",\"adSessionType\":\"html\""));
        assertTrue(start, start.endsWith("\"1.5.0-Vungle\",\"appId\":\"com.melody.player.offline\"},\"customReferenceData\":\"ref\"},{\"vendor\":\"x\"},null)}"));
        session.publishImpression();
        sent("publishImpressionEvent(\"v1\")", view);
    }

    @Test
    public void javascriptSessionMakesItsWebViewAndReleasesItLater() {
        // initialize makes the session's own WebView, with JavaScript on and file access off, and
        // evaluates the script given here in it.
        JavascriptAdSession session = new JavascriptAdSession("j1", Collections.emptyMap(), "var omid = 1;");
        session.initialize();
        WebView view = session.getWebView();
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertFalse(view.getSettings().getAllowFileAccess());
        assertEquals("var omid = 1;", shadowOf(view).getLastEvaluatedJavascript());
        session.start(new AdSessionContext("j1"), config);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("},{},{})}"));

        // release clears the reference at once but destroys the WebView later on the main looper.
        // It is still alive after 1900 ms and destroyed by 4100 ms in total, so the delay lies
        // between the two.
        session.release();
        assertNull(session.getWebView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(shadowOf(view).wasDestroyCalled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertTrue(shadowOf(view).wasDestroyCalled());
    }
}
