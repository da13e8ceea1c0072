/*
 * Prepares what the screens read at startup, then handles each activity the package manager
 * resolves for a launcher intent in this package. For each one it builds and sets up the activity,
 * lets background work settle, and prints the title, class name and visible texts. The one created
 * service instance answers every bind made during the run, and its equalizer bands are zeroed
 * before any screen opens.
 */
package music.search.player.mp3musicplayer.cut.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.LegacyMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as the Android host would (`mvn -q test -Dtest=AppStart`): registers the
 * media-store stand-in, mounts external storage, hands over the playback service for binding,
 * opens each launcher activity of the manifest and prints the texts each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(LegacyMediaProvider.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Service_Playbck service = Robolectric.buildService(Service_Playbck.class).create().get();
        // Registering the binder makes a bindService call for this intent connect to the already
        // created instance, so every screen sees the same playback state.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, Service_Playbck.class),
                new ComponentName(app, Service_Playbck.class), service.onBind(new Intent(app, Service_Playbck.class)));
        // The device's equalizer starts flat; Robolectric's answers no band level until one is set.
        for (short band = 0; band < Service_Playbck.getEqualizer().getNumberOfBands(); band++)
            Service_Playbck.getEqualizer().setBandLevel(band, (short) 0);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
            // Twenty rounds of a 50 ms sleep and a main looper drain give about one second for
            // work started on other threads to post its results back before the texts are read.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + activity.getTitle() + " (" + info.activityInfo.name + ")");
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all its children, so only text a user
        // could see is printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
