package cn.fenritor.android.index;

/**
 * Robolectric's test application (found by name for VeApplication): the app itself, except that
 * onTerminate, which Robolectric calls after every test and a phone never does, does not end the
 * test JVM with System.exit.
 */
public class TestVeApplication extends VeApplication {

    @Override
    public void onTerminate() {
        removeAllActivity();
    }
}
