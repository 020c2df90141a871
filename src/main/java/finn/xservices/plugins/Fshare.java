/*
 * A Cordova plugin that hands share data to a separate installed app. execute first checks with
 * isAppInstalled that the target package is present, and sends an error to the callback if it is
 * not. Otherwise it reads five string arguments, sets them as extras on an explicit launch intent
 * for that app's activity, starts it and reports OK. A failure while reading arguments or starting
 * the activity shows a toast and sends the message as an error.
 */
package finn.xservices.plugins;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class Fshare extends CordovaPlugin {

	@Override
	public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
		String packname = "com.example.finn.fshare";
		// The activity class is built from the package name by appending ".MainActivity".
		String packactivity = packname + ".MainActivity";
		if (!isAppInstalled(cordova.getActivity(), packname)) {
			callbackContext.error("share plugin uninstall");
		} else {
			try {
				// Arguments are positional: title, content, thumb, url and type at indices 0 to 4.
				// A missing index throws JSONException, which the catch below turns into an error
				// callback.
				String title = args.getString(0);
				String content = args.getString(1);
				String thumb = args.getString(2);
				String url = args.getString(3);
				String type = args.getString(4);
				// The explicit ComponentName sends this ACTION_MAIN intent to that one activity,
				// so the system does not pick a target.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				ComponentName comp = new ComponentName(packname, packactivity);
				intent.setComponent(comp);
				intent.putExtra("title", title);
				intent.putExtra("content", content);
				intent.putExtra("thumb", thumb);
				intent.putExtra("url", url);
				intent.putExtra("type", type);
				cordova.getActivity().startActivity(intent);
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
			} catch (Exception e) {
				// The toast is posted to the UI thread, and the lambda captures the exception.
				cordova.getActivity().runOnUiThread(() -> Toast.makeText(cordova.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show());
				callbackContext.error(e.getMessage());
			}
		}
		return true;
	}

	/**
	 * Returns true only when the PackageManager finds the package. Flags 0 asks for no extra
	 * package details.
	 */
	private boolean isAppInstalled(Context context, String packagename) {
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup counts as not installed.
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}
}
