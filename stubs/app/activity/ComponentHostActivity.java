// Stand-in for androidx.activity.ComponentActivity: result launchers and the back dispatcher over android.app.Activity.
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import app.contracts.GetContentContract;
import app.launch.ResultCallback;
import app.launch.ResultLauncher;

public class ComponentHostActivity extends Activity {
    private final SparseArray<ResultLauncher> launchers = new SparseArray<>();
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();

    public final ResultLauncher registerForActivityResult(GetContentContract contract, ResultCallback callback) {
        // Codes run 1, 2, 3 by call order; androidx picks random codes and saves them with the
        // instance state.
        int requestCode = launchers.size() + 1;
        ResultLauncher launcher = new ResultLauncher(this, requestCode, contract, callback);
        launchers.put(requestCode, launcher);
        return launcher;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultLauncher launcher = launchers.get(requestCode);
        if (launcher == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        launcher.deliver(resultCode, data);
    }

    // An enabled callback takes the press; without one the activity's default runs.
    @Override
    public void onBackPressed() {
        if (!onBackPressedDispatcher.dispatch()) {
            super.onBackPressed();
        }
    }
}
