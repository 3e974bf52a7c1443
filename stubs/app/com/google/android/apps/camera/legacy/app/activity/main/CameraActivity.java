// Stand-in for the camera app's main activity, the one FixBSG.onRestart() starts.
package com.google.android.apps.camera.legacy.app.activity.main;

import android.app.Activity;

public class CameraActivity extends Activity {
}
