// Stand-in for AndroidX AppCompat, which no reachable registry serves.
package androidx.appcompat.app;

/**
 * Empty subclass of Activity, unlike AndroidX, whose AppCompatActivity extends FragmentActivity.
 */
public class AppCompatActivity extends android.app.Activity {
}
