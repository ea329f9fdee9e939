package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.muslim.prayertimes.qibla.app.R;

/**
 * Asks how to set the location when none is known: locate automatically or add it by hand.
 */
public class LocationPromptDialog {

    /**
     * @param auto   runs on "locate for me"; null hides that choice
     * @param manual runs on "select location manually"
     */
    public static void show(Context context, final View.OnClickListener auto, final View.OnClickListener manual) {
        // Inflated without a parent; the AlertDialog hosts the view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_location_prompt, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        View autoView = view.findViewById(R.id.tv_locate_for_me);
        if (auto == null) {
            autoView.setVisibility(View.GONE);
        } else {
            autoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the action runs, so the dialog is gone even if the action
                    // opens another screen or dialog.
                    dialog.dismiss();
                    auto.onClick(v);
                }
            });
        }
        // manual is called without a null check, so it must be given.
        view.findViewById(R.id.tv_select_manually).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                manual.onClick(v);
            }
        });
        dialog.show();
    }
}
