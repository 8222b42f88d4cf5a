/*
 * Robolectric tests that drive the app's screens from end to end. Each test starts activities with
 * buildActivity(...).setup(), clicks their views, and reads the next started intent from the
 * shadow to build the following screen. A reflection helper reads private fields such as the
 * camera and the two interstitial ads. The main looper is idled wherever posted work, such as an
 * ad load, must run before the next assertion.
 */
package ind.ultrasoundscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Looks only at fields declared on the object's own class: getDeclaredField does not search
     * superclasses, so an inherited field would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void launcherButtonsOpenListAndUses() {
        // Checks that the manifest makes MainActivity the launcher entry, then builds the screen
        // from that same intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ind.ultrasoundscanner");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        main.findViewById(R.id.btnScannerList).performClick();
        // getNextStartedActivity removes the oldest unread start, so each button's intent is read
        // right after its click.
        assertEquals(Scanner_list.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnUses).performClick();
        Intent uses = shadowOf(main).getNextStartedActivity();
        assertEquals(Uses.class.getName(), uses.getComponent().getClassName());

        Uses screen = Robolectric.buildActivity(Uses.class, uses).setup().get();
        assertEquals(screen.getString(R.string.uses_text),
                ((TextView) screen.findViewById(R.id.uses_text)).getText().toString());
    }

    @Test
    public void backOpensExitWhereBackStaysNoCancelsAndYesFinishesTheApp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the exit screens built below run as if the device were offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        no.findViewById(R.id.btnNo).performClick();
        assertTrue(no.isFinishing());
        // receiveResult hands the code set by the exit screen to MainActivity.onActivityResult;
        // after No it is not RESULT_OK, so MainActivity must stay open.
        shadowOf(main).receiveResult(exit.intent, shadowOf(no).getResultCode(), null);
        assertFalse(main.isFinishing());

        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        // Back on the exit screen is expected to do nothing, so the screen must not finish.
        yes.onBackPressed();
        assertFalse(yes.isFinishing());
        yes.findViewById(R.id.btnYes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(yes).getResultCode());
        assertTrue(yes.isFinishing());
        // RESULT_OK reaching onActivityResult makes MainActivity finish, which closes the app.
        shadowOf(main).receiveResult(exit.intent, shadowOf(yes).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void twoPartsFromStartReachScanningThroughTheCamera() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnScannerList).performClick();
        Scanner_list list = Robolectric.buildActivity(Scanner_list.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        int[] rows = {R.id.liver, R.id.thyroid};
        String[] names = {"Liver", "Thyroid"};
        for (int i = 0; i < rows.length; i++) {
            list.findViewById(rows[i]).performClick();
            Scanner scanner = Robolectric.buildActivity(Scanner.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            CameraPreview preview = (CameraPreview) ((RelativeLayout) scanner.findViewById(R.id.rel)).getChildAt(0);
            // The surface callback is called by hand because nothing in this test creates a real
            // surface; the camera is read by reflection to check that the preview is running.
            preview.surfaceCreated(preview.getHolder());
            assertTrue(shadowOf((Camera) field(preview, "mCamera")).isPreviewing());

            scanner.findViewById(R.id.scan).performClick();
            Scanning scanning = Robolectric.buildActivity(Scanning.class,
                    shadowOf(scanner).getNextStartedActivity()).setup().get();
            // Scanning formats the part name into the scanning string, e.g. the Liver row gives
            // "Scanning Liver".
            assertEquals("Scanning " + names[i], ((TextView) scanning.findViewById(R.id.part)).getText().toString());
        }
    }

    @Test
    public void eachPartOpensScannerAndOddCodesShowFacebookEvenAdMob() throws Exception {
        ActivityController<Scanner_list> controller = Robolectric.buildActivity(Scanner_list.class).setup();
        Scanner_list list = controller.get();
        // Idling lets both ads' posted loads run, so both ads start out loaded.
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.pregancy, R.id.liver, R.id.ovarie, R.id.pancreas,
                R.id.kidney, R.id.spleen, R.id.thyroid, R.id.uterus};
        String[] msgs = {"Pregancy", "Liver", "Ovarie", "Pancreas", "Kidney", "Spleen", "Thyroid", "Uterus"};
        for (int i = 0; i < rows.length; i++) {
            list.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertEquals(Scanner.class.getName(), opened.getComponent().getClassName());
            assertEquals(i + 1, opened.getIntExtra("request", 0));
            assertEquals(msgs[i], opened.getStringExtra("msg"));

            // Codes are 1-based: Pregancy is code 1, which is odd, so after its click the Facebook
            // ad is used up and AdMob is still loaded; Liver, code 2, is the reverse.
            boolean odd = (i + 1) % 2 == 1;
            assertEquals(!odd, ((com.facebook.ads.InterstitialAd) field(list, "interstitialAdFB")).isAdLoaded());
            assertEquals(odd, ((com.google.android.gms.ads.InterstitialAd) field(list, "mInterstitialAdMob")).isLoaded());
            // The test relies on a pause and resume, then idling, to bring the used ad back to
            // loaded before the next row is clicked.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scannerPromptsSendsOtherCodesAsEightAndDropsPreviewOnPause() throws Exception {
        // Code 9 lies outside 1 to 8; the scan button is expected to pass it on as 8.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Scanner.class)
                .putExtra("request", 9).putExtra("msg", "Kidney");
        ActivityController<Scanner> controller = Robolectric.buildActivity(Scanner.class, intent).setup();
        Scanner scanner = controller.get();
        // The prompt is built from the "msg" extra, not from the request code.
        assertEquals("Place Your Kidney\n infront of Camera for Scanning",
                ((TextView) scanner.findViewById(R.id.indi_text)).getText().toString());
        RelativeLayout rel = scanner.findViewById(R.id.rel);
        Camera camera = (Camera) field(rel.getChildAt(0), "mCamera");

        scanner.findViewById(R.id.scan).performClick();
        assertEquals(8, shadowOf(scanner).getNextStartedActivity().getIntExtra("request", 0));
        // Scanner finishes itself as soon as it starts Scanning.
        assertTrue(scanner.isFinishing());
        controller.pause();
        // Pausing must release the camera and swap the preview for another view, leaving two
        // children with no preview first.
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(2, rel.getChildCount());
        assertFalse(rel.getChildAt(0) instanceof CameraPreview);
    }
}
