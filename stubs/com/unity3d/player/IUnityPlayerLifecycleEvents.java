// Stand-in for the Unity engine's player life-cycle callbacks (the engine is not to be had here).
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
