// Stand-in for androidx.activity.result.ActivityResultCallback: receives a launcher's parsed result.
package app.launch;

public interface ResultCallback {
    void onActivityResult(Object result);
}
