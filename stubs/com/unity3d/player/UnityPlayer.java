package com.unity3d.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view, not the engine: a plain FrameLayout that the game's
 * activity shows, over which the ads add their views.
 */
public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Adds the view over the game, filling the player. The flag is the engine's own and is not
     * used here.
     */
    public void addViewToPlayer(View view, boolean flag) {
        addView(view);
    }
}
