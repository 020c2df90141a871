/*
 * Checks that the Fshare plugin's "share" action works only when the package
 * com.example.finn.fshare is installed, using a Robolectric activity and a callback that records
 * each result as a string. The calls must run in this order: the first share runs before the
 * package is added and must fail. After the package is added, the share must start that app's
 * MainActivity with all five arguments as extras. Last, a one-element argument list is run on the
 * Cordova thread pool and must end in both a toast and an error result.
 */
package finn.xservices.plugins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FshareTest {

	private String result;

	private final CallbackContext callbackContext = new CallbackContext("1", null) {
		@Override
		public void sendPluginResult(PluginResult pluginResult) {
			// Turns the numeric status back into its enum name by position and adds the message,
			// so a success reads "OK OK".
			result = PluginResult.Status.values()[pluginResult.getStatus()] + " " + pluginResult.getStrMessage();
		}
	};

	@Test
	public void sharesThroughTheInstalledApp() throws Exception {
		AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
		Fshare fshare = new Fshare();
		fshare.privateInitialize("Fshare", new CordovaInterfaceImpl(activity), null, null);
		String args = "[\"title\",\"content\",\"thumb\",\"url\",\"type\"]";

		fshare.execute("share", args, callbackContext);
		assertEquals("ERROR share plugin uninstall", result);

		// Adding the package here is what turns the earlier uninstall error into a launch.
		shadowOf(activity.getPackageManager()).addPackage("com.example.finn.fshare");
		fshare.execute("share", args, callbackContext);
		assertEquals("OK OK", result);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.example.finn.fshare/.MainActivity", intent.getComponent().flattenToShortString());
		for (String extra : new String[] { "title", "content", "thumb", "url", "type" }) {
			assertEquals(extra, intent.getStringExtra(extra));
		}

		// Calling get() blocks until the pool task ends; the one-element array leaves index 1
		// missing, and idling the main looper then runs queued work before the toast is read.
		fshare.cordova.getThreadPool().submit(() -> fshare.execute("share", "[\"title\"]", callbackContext)).get();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("Index 1 out of range [0..1)", ShadowToast.getTextOfLatestToast());
		assertEquals("ERROR Index 1 out of range [0..1)", result);
	}
}
