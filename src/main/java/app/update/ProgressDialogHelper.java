/*
 * Builds a title-less, transparent, non-cancelable dialog from progress_lay for callers to show
 * while loading and dismiss later; dialog and progressDialog refer to the same instance.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.zenreria.codecompiler.doctors.R;

public class ProgressDialogHelper {

    public Dialog progressDialog;
    public Dialog dialog;

    public ProgressDialogHelper(Context context){
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches cannot remove it, so the update flow has to dismiss it
        // on each of its paths.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.progress_lay);
        dialog = progressDialog;

    }
}
