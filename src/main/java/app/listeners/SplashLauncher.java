/*
 * Starts MainActivity from the splash activity with an explicit intent each time it runs. It does
 * not finish the splash activity itself.
 */
package app.listeners;

import android.content.Intent;

import com.draletro.edgelight.MainActivity;
import com.draletro.edgelight.SplashActivity;

/**
 * Launches the main activity.
 */

public class SplashLauncher implements Runnable {

    public final SplashActivity splashActivity;

    public SplashLauncher(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
    }
}
