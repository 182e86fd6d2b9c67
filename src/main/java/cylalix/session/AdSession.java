/*
 * Keeps one ad-measurement session's state and forwards its lifecycle events as named calls into a
 * WebView held in a Slot. Every event method branches on flavor, with flavor 0 pairing JsBridge,
 * AdState and JsonUtils and any other value pairing DrainContinuation, AdViewState and JsonHelper.
 * Visibility reports are gated by startNanos, which resetState stamps, so reports timed before the
 * last reset are dropped. The two start paths send the same startSession options of device,
 * partner, app and optional content data, but differ in configuration types, context holders and
 * bridge. Subclasses supply the WebView and may override initialize, start and release.
 */
package cylalix.session;

import adstate.AdViewState;

import omid.AdManager;
import ads.Property;

import bridge.JsBridge;

import category.CategoryNames;

import common.ColumnUtils;

import android.app.UiModeManager;
import android.os.Build;
import android.webkit.WebView;

import device.DeviceCategory;

import display.UiModeHolder;

import drain.DrainContinuation;

import json.JsonUtils;

import omid.AdSessionConfiguration;
import omid.AdSessionContext;
import omid.VerificationSessionConfiguration;

import omjson.JsonHelper;

import ref.Slot;

import uimode.UiModeSource;

import util.Casts;

import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdSession {
    // 0 reports through JsBridge and AdState, any other value through DrainContinuation and AdViewState
    public final int flavor;
    /**
     * Passed as the last argument of most bridge calls; the startSession calls take the id from
     * the AdManager or AdSessionContext instead.
     */
    public final String sessionId;
    /**
     * Holds an AdState when flavor is 0 and an AdViewState otherwise, so the field is a raw Enum
     * and the comparisons in setNotVisibleIfAfter depend on that pairing.
     */
    public Enum adState;
    public Object attachedObject;
    /**
     * Starts as a Slot holding null, so hasWebView is false until setWebView runs.
     */
    public Slot webViewRef;
    /**
     * Set from System.nanoTime by resetState; visibility reports carrying an earlier startTime are
     * ignored.
     */
    public long startNanos;

    /**
     * resetState runs before sessionId and webViewRef are assigned, which works because it only
     * needs flavor, already set, and writes startNanos and adState.
     */
    public AdSession(String sessionId, int flavor) {
        this.flavor = flavor;
        resetState();
        this.sessionId = sessionId;
        this.webViewRef = new Slot(null);
    }

    /**
     * Clears the current Slot in place; overriding subclasses call super to keep this step.
     */
    public void release() {
        this.webViewRef.clear();
    }

    /**
     * A new Slot replaces the old one instead of storing into it.
     */
    public final void setWebView(WebView webView) {
        this.webViewRef = new Slot(webView);
    }

    public final WebView getWebView() {
        return (WebView) this.webViewRef.get();
    }

    public final boolean hasWebView() {
        return this.webViewRef.get() != null;
    }

    /**
     * No-op hook; JavascriptAdSession overrides it to build and script its own WebView.
     */
    public void initialize() {
    }

    public void start(AdSessionContext context, AdSessionConfiguration configuration) {
        sendStartSessionLegacy(context, configuration, null);
    }

    /**
     * Goes through sendStartSession, which posts through DrainContinuation whatever the flavor,
     * while start always goes through JsBridge.
     */
    public void startSession(AdManager adManager, VerificationSessionConfiguration configuration) {
        sendStartSession(adManager, configuration, null);
    }

    /**
     * Restamps startNanos so earlier visibility reports are discarded, and returns adState to idle
     * in the flavor's enum.
     */
    public final void resetState() {
        this.startNanos = System.nanoTime();
        if (flavor == 0) {
            this.adState = AdState.AD_STATE_IDLE;
        } else {
            this.adState = AdViewState.AD_STATE_IDLE;
        }
    }

    /**
     * With startNanos 500, a startTime of 500 passes and 499 is ignored. Unlike the not-visible
     * case, it sends even when already visible, so each repeated call pushes the hierarchy again.
     */
    public final void setVisibleIfAfter(String accessibilityObject, long startTime) {
        if (startTime >= this.startNanos) {
            if (flavor == 0) {
                this.adState = AdState.AD_STATE_VISIBLE;
                JsBridge.instance.call(getWebView(), "setNativeViewHierarchy", accessibilityObject, this.sessionId);
            } else {
                this.adState = AdViewState.AD_STATE_VISIBLE;
                DrainContinuation.instance.call(getWebView(), "setNativeViewHierarchy", accessibilityObject, this.sessionId);
            }
        }
    }

    /**
     * Sends only on a change into not-visible: a second not-visible report makes no call until a
     * visible report changes the state.
     */
    public final void setNotVisibleIfAfter(String accessibilityObject, long startTime) {
        if (flavor == 0) {
            if (startTime >= this.startNanos && this.adState != AdState.AD_STATE_NOTVISIBLE) {
                this.adState = AdState.AD_STATE_NOTVISIBLE;
                JsBridge.instance.call(getWebView(), "setNativeViewHierarchy", accessibilityObject, this.sessionId);
            }
        } else {
            if (startTime >= this.startNanos && this.adState != AdViewState.AD_STATE_NOTVISIBLE) {
                this.adState = AdViewState.AD_STATE_NOTVISIBLE;
                DrainContinuation.instance.call(getWebView(), "setNativeViewHierarchy", accessibilityObject, this.sessionId);
            }
        }
    }

    public final void publishImpression() {
        if (flavor == 0) {
            JsBridge.instance.call(getWebView(), "publishImpressionEvent", this.sessionId);
        } else {
            DrainContinuation.instance.call(getWebView(), "publishImpressionEvent", this.sessionId);
        }
    }

    /**
     * Sends null as the event data ahead of the session id.
     */
    public final void publishLoaded() {
        if (flavor == 0) {
            JsBridge.instance.call(getWebView(), "publishLoadedEvent", null, this.sessionId);
        } else {
            DrainContinuation.instance.call(getWebView(), "publishLoadedEvent", null, this.sessionId);
        }
    }

    public final void finishSession() {
        if (flavor == 0) {
            JsBridge.instance.call(getWebView(), "finishSession", this.sessionId);
        } else {
            DrainContinuation.instance.call(getWebView(), "finishSession", this.sessionId);
        }
    }

    /**
     * Among the event methods only this one checks hasWebView; the others call the bridge even
     * when getWebView returns null.
     */
    public final void setForeground(boolean foreground) {
        if (hasWebView()) {
            if (flavor == 0) {
                JsBridge.instance.call(getWebView(), "setState", foreground ? "foregrounded" : "backgrounded", this.sessionId);
            } else {
                DrainContinuation.instance.call(getWebView(), "setState", foreground ? "foregrounded" : "backgrounded", this.sessionId);
            }
        }
    }

    public final void setDeviceVolume(float deviceVolume) {
        if (flavor == 0) {
            JsBridge.instance.call(getWebView(), "setDeviceVolume", deviceVolume, this.sessionId);
        } else {
            DrainContinuation.instance.call(getWebView(), "setDeviceVolume", deviceVolume, this.sessionId);
        }
    }

    /**
     * A null date sends nothing; otherwise its milliseconds since the epoch go out as a timestamp
     * field, and no session id is passed.
     */
    public final void setLastActivity(Date lastActivityTime) {
        if (lastActivityTime != null) {
            JSONObject creativeDuration = new JSONObject();
            if (flavor == 0) {
                JsonUtils.put(creativeDuration, "timestamp", lastActivityTime.getTime());
                JsBridge.instance.call(getWebView(), "setLastActivity", creativeDuration);
            } else {
                JsonHelper.put(creativeDuration, "timestamp", lastActivityTime.getTime());
                DrainContinuation.instance.call(getWebView(), "setLastActivity", creativeDuration);
            }
        }
    }

    /**
     * metaData may be null, as startSession passes; the options object collects environment, type,
     * device, category, supports list, partner, app and optional content fields, and resources
     * maps each Property name to its value.
     */
    public final void sendStartSession(AdManager adManager, VerificationSessionConfiguration configuration, JSONObject metaData) {
        String sessionId = adManager.sessionId;
        JSONObject options = new JSONObject();
        JsonHelper.put(options, "environment", "app");
        JsonHelper.put(options, "adSessionType", configuration.adType);
        JSONObject deviceInfo = new JSONObject();
        JsonHelper.put(deviceInfo, "deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
        JsonHelper.put(deviceInfo, "osVersion", Integer.toString(Build.VERSION.SDK_INT));
        JsonHelper.put(deviceInfo, "os", "Android");
        JsonHelper.put(options, "deviceInfo", deviceInfo);
        // With no UiModeManager the category code falls back to 3, the same as any mode type other
        // than 1 or 4.
        UiModeManager uiModeManager = UiModeSource.uiModeManager;
        int category;
        if (uiModeManager != null) {
            // 1 is a normal device, 4 a television
            int currentModeType = uiModeManager.getCurrentModeType();
            // Mode 1 becomes code 2 and mode 4 becomes code 1; DeviceCategory.forCode turns the
            // code into the reported value.
            if (currentModeType == 1) {
                category = 2;
            } else if (currentModeType == 4) {
                category = 1;
            } else {
                category = 3;
            }
        } else {
            category = 3;
        }
        JsonHelper.put(options, "deviceCategory", DeviceCategory.forCode(category));
        JSONArray apiVersionValues = new JSONArray();
        apiVersionValues.put("clid");
        apiVersionValues.put("vlid");
        JsonHelper.put(options, "supports", apiVersionValues);
        JSONObject partnerInfo = new JSONObject();
        JsonHelper.put(partnerInfo, "partnerName", configuration.partner.name);
        JsonHelper.put(partnerInfo, "partnerVersion", configuration.partner.version);
        JsonHelper.put(options, "omidNativeInfo", partnerInfo);
        JSONObject appInfo = new JSONObject();
        JsonHelper.put(appInfo, "libraryVersion", "1.5.0-Vungle");
        // appId is the application's package name, read through the context held by ColumnUtils,
        // which must be set before this runs.
        JsonHelper.put(appInfo, "appId", ColumnUtils.appContextHolder.context.getApplicationContext().getPackageName());
        JsonHelper.put(options, "app", appInfo);
        // Both optional keys are added only when non-null, so they are absent rather than null in
        // the options.
        if (configuration.getContentUrl() != null) {
            JsonHelper.put(options, "contentUrl", configuration.getContentUrl());
        }
        if (configuration.getCustomReferenceData() != null) {
            JsonHelper.put(options, "customReferenceData", configuration.getCustomReferenceData());
        }
        JSONObject resources = new JSONObject();
        for (Property p : configuration.getVerificationScriptResources()) {
            JsonHelper.put(resources, p.name, p.value);
        }
        // The session id here comes from the AdManager, not this.sessionId.
        DrainContinuation.instance.call(getWebView(), "startSession", sessionId, options, resources, metaData);
    }

    /**
     * Mirrors sendStartSession but uses JsonUtils, UiModeHolder, CategoryNames and the other
     * context holder, and sends through JsBridge.
     */
    public final void sendStartSessionLegacy(AdSessionContext context, AdSessionConfiguration configuration, JSONObject metaData) {
        String sessionId = context.sessionId;
        JSONObject options = new JSONObject();
        JsonUtils.put(options, "environment", "app");
        JsonUtils.put(options, "adSessionType", configuration.adType);
        JSONObject deviceInfo = new JSONObject();
        JsonUtils.put(deviceInfo, "deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
        JsonUtils.put(deviceInfo, "osVersion", Integer.toString(Build.VERSION.SDK_INT));
        JsonUtils.put(deviceInfo, "os", "Android");
        JsonUtils.put(options, "deviceInfo", deviceInfo);
        UiModeManager uiModeManager = UiModeHolder.uiModeManager;
        int category;
        if (uiModeManager != null) {
            // 1 is a normal device, 4 a television
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType == 1) {
                category = 2;
            } else if (currentModeType == 4) {
                category = 1;
            } else {
                category = 3;
            }
        } else {
            category = 3;
        }
        JsonUtils.put(options, "deviceCategory", CategoryNames.forCode(category));
        JSONArray apiVersionValues = new JSONArray();
        apiVersionValues.put("clid");
        apiVersionValues.put("vlid");
        JsonUtils.put(options, "supports", apiVersionValues);
        JSONObject partnerInfo = new JSONObject();
        JsonUtils.put(partnerInfo, "partnerName", configuration.partner.name);
        JsonUtils.put(partnerInfo, "partnerVersion", configuration.partner.version);
        JsonUtils.put(options, "omidNativeInfo", partnerInfo);
        JSONObject appInfo = new JSONObject();
        JsonUtils.put(appInfo, "libraryVersion", "1.4.9-Unity3d");
        JsonUtils.put(appInfo, "appId", ColumnUtils.contextHolder.context.getApplicationContext().getPackageName());
        JsonUtils.put(options, "app", appInfo);
        if (configuration.contentUrl != null) {
            JsonUtils.put(options, "contentUrl", configuration.contentUrl);
        }
        if (configuration.customReferenceData != null) {
            JsonUtils.put(options, "customReferenceData", configuration.customReferenceData);
        }
        JSONObject resources = new JSONObject();
        // any entry ends in an exception
        for (Object p : Collections.unmodifiableList(configuration.properties)) {
            Casts.check(p);
            throw null;
        }
        // Reached only when properties is empty, so resources is always sent as an empty object.
        JsBridge.instance.call(getWebView(), "startSession", sessionId, options, resources, metaData);
    }
}
