// Stand-in for the Unity engine's UnityPlayerActivity (not on any registry): an Activity that,
// as the engine's does, makes itself UnityPlayer.currentActivity when it is created.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stub sets only this field, whereas the engine's onCreate also creates a UnityPlayer
        // view and sets it as the content view.
        UnityPlayer.currentActivity = this;
    }
}
