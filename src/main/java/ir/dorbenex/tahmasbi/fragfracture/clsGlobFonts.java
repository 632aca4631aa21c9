package ir.dorbenex.tahmasbi.fragfracture;

import android.app.Application;
import android.content.Context;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The app's Application: keeps the application context for code that has no activity at hand and
 * sets Calligraphy's default font.
 */
public class clsGlobFonts extends Application {

    /**
     * This is null until onCreate below has run.
     */
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Application.onCreate runs before any activity, so every attachBaseContext wrap sees this
        // default font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/vazir.ttf")
                .build());
    }
}
