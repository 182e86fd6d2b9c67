/*
 * Base activity that, in onCreate, rescales display density from the screen height, applies the
 * loaded screen setup, registers a broadcast receiver and a back-press callback, inflates the
 * subclass's binding and makes the status bar transparent with light icons. Subclasses supply the
 * layout through createBinding, which runs only after the receiver and callback are in place.
 * lifecycleState records resume as 0, pause as 1 and destroy as 2, and the receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package app.screens;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.activity.OnBackPressedDispatcher;

import base.ScanBaseActivity;
import base.ScreenReceiver;
import androidx.viewbinding.ViewBinding;
import setup.ScreenSetup;
import coroutines2.StringDecoder;

import com.melody.player.offline.R;
import com.renvavik.bliss.activity.ScanningActivity;

public abstract class BaseScreenActivity extends ScanBaseActivity {

    public int lifecycleState;
    public final boolean statusBarHidden = true;
    public final ScreenReceiver screenReceiver = new ScreenReceiver(this, 12);

    public abstract ViewBinding createBinding();

    public boolean isStatusBarHidden() {
        // statusBarHidden is always true, so the result depends only on isFeatureEnabled.
        return statusBarHidden && isFeatureEnabled();
    }

    public boolean isFinishAllowed() {
        // A ScanningActivity is never finished through this path, even when it reports itself
        // skippable.
        return isSkippable() && !(this instanceof ScanningActivity);
    }

    public void finishIfAllowed() {
        if (isFinishAllowed()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Scale the density so that the screen height maps to 764 dp.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: heightPixels 1528 gives 1528 / 764 = 2.0 for both scaled density and density,
        // and densityDpi 2.0 * 160 = 320.
        metrics.scaledDensity = (float) metrics.heightPixels / 764f;
        float density = (float) metrics.heightPixels / 764f;
        metrics.density = density;
        // The int cast truncates, so a density of 2.004 yields densityDpi 320.
        metrics.densityDpi = (int) (density * 160f);
        ScreenSetup.apply(this, ScreenSetup.load(this));
        IntentFilter filter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReceiverCompat.register(this, screenReceiver, filter);
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        ScreenBackCallback callback = new ScreenBackCallback(this);
        dispatcher.addCallback(this, callback);
        // The binding is inflated only after the metrics are changed, so its dimensions resolve
        // with the scaled density.
        ViewBinding binding = createBinding();
        View root = binding.getRoot();
        setContentView(root);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        try {
            // If the layout has no status_view, the null lookup throws inside the try and only a
            // stack trace is printed, so the screen still opens.
            View statusView = findViewById(R.id.status_view);
            ViewTreeObserver viewTreeObserver = statusView.getViewTreeObserver();
            ToolbarHeightAdjuster adjuster = new ToolbarHeightAdjuster(statusView, this);
            // The adjuster is called on every global layout pass of the status view's tree, not
            // just once.
            viewTreeObserver.addOnGlobalLayoutListener(adjuster);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleState = 2;
        // Pairs with the registration made in onCreate.
        unregisterReceiver(screenReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.lifecycleState = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleState = 0;
    }
}
