// Stand-in for androidx.activity.result.ActivityResultLauncher: starts the contract's intent for a result.
package app.launch;

import android.app.Activity;
import android.content.Intent;

import app.contracts.GetContentContract;

/**
 * Has no unregister(), unlike ActivityResultLauncher.
 */
public final class ResultLauncher {
    private final Activity activity;
    private final int requestCode;
    private final GetContentContract contract;
    private final ResultCallback callback;

    public ResultLauncher(Activity activity, int requestCode, GetContentContract contract, ResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    // Throws ActivityNotFoundException when nothing can take the intent.
    public void launch(String input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    public void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
