// Stand-in for the Unity engine's UnityPlayer (not on any registry): only the member this project reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
