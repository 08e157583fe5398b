/*
 * Sets a bare View with FLUTTER_VIEW_ID as the content, then creates a DartExecutor messenger and
 * a SensitivityPlugin whose controller is bound to that id.
 */
package host;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import content.sensitivity.ContentSensitivityController;

import io.flutter.embedding.engine.dart.DartExecutor;

import plugin.SensitivityPlugin;

/**
 * The activity hosting the Flutter view: a plain View under FLUTTER_VIEW_ID stands for it, and
 * the messenger carries the channels to Dart.
 */
public class HostActivity extends Activity {
    public static final int FLUTTER_VIEW_ID = 0x7f0a0001;

    public DartExecutor messenger;
    public SensitivityPlugin sensitivityPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View flutterView = new View(this);
        flutterView.setId(FLUTTER_VIEW_ID);
        // The view goes in as content first so that lookups of FLUTTER_VIEW_ID through this
        // activity can find it.
        setContentView(flutterView);
        messenger = new DartExecutor();
        sensitivityPlugin = new SensitivityPlugin();
        // The controller is not stored here; tests read it from sensitivityPlugin.controller.
        new ContentSensitivityController(FLUTTER_VIEW_ID, this, sensitivityPlugin);
    }
}
