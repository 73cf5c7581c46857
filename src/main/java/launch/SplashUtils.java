/*
 * Lays a static splash image over the Unity player view and removes it two seconds later through
 * the view's message queue.
 */
package launch;

import android.app.Activity;
import android.widget.ImageView;

import com.unity3d.R;
import com.unity3d.player.UnityPlayer;

public class SplashUtils {
    private final UnityPlayer unityPlayer;

    public SplashUtils(Activity activity, UnityPlayer unityPlayer) {
        this.unityPlayer = unityPlayer;
    }

    public void show() {
        final ImageView splashView = new ImageView(unityPlayer.getContext());
        splashView.setImageResource(R.drawable.unity_static_splash);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        // -1 is MATCH_PARENT for both width and height, and FIT_XY stretches the image to cover
        // the whole player.
        unityPlayer.addView(splashView, -1, -1);
        // The delay is 2000 ms; the test idles the main looper for 3 seconds and then expects the
        // player to have no children.
        unityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                unityPlayer.removeView(splashView);
            }
        }, 2000);
    }
}
