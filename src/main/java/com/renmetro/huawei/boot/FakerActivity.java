package com.renmetro.huawei.boot;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's main activity: the Unity player is its whole content, and the ads go over it.
 */
public class FakerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    /**
     * NativeRenderAdapter casts its activity to this class and adds the native ad views onto this
     * player.
     */
    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }
}
