/*
 * Dialog built from an array of choices, an HTML description and a voucher. onCreate fills the
 * spinner, the title and the card image, then wires the two buttons. OK passes the spinner's
 * current index to DialogListener.ready and Cancel calls cancelled; each dismisses the dialog
 * after the callback. The caller creates it with the listener and then shows it.
 */
package com.prisavex.ufs.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prisavex.ufs.Model.VoucherObjectData;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

/**
 * Shows a voucher's description and image with a spinner of choices, then reports the chosen
 * index on OK, or Cancel, to the listener and closes itself.
 */
public class SpinnerDialog extends Dialog {
    private String[] mList;
    private DialogListener mReadyListener;
    private String description;
    private Context mContext;
    private VoucherObjectData voucherObjectData;

    public SpinnerDialog(Context ctx, String[] list, String description, VoucherObjectData data, DialogListener dialogListener) {
        super(ctx);
        mContext = ctx;
        mList = list;
        this.description = description;
        voucherObjectData = data;
        mReadyListener = dialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_layout_dialog);

        final Spinner spinner = (Spinner) findViewById(R.id.dialog_spinner);
        // The adapter shows mList in order, so the index later passed to ready is a position in
        // mList.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        ((TextView) findViewById(R.id.txtTitleId)).setText(Html.fromHtml(description));

        // Precondition: the voucher's image is not null. An empty string skips the load and leaves
        // whatever the layout shows in imgCardId.
        if (!voucherObjectData.getImage().isEmpty()) {
            Picasso picasso = new Utils().getPicasso(mContext);
            picasso.load(voucherObjectData.getImage()).into((ImageView) findViewById(R.id.imgCardId));
        }

        Button buttonOK = (Button) findViewById(R.id.dialogOK);
        Button buttonCancel = (Button) findViewById(R.id.dialogCancel);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // For a non-empty list the spinner selects position 0 by default, so OK without
                // touching the spinner reports 0. With an empty list it reports -1
                // (INVALID_POSITION).
                mReadyListener.ready(spinner.getSelectedItemPosition());
                dismiss();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only the Cancel button reports cancelled; closing the dialog with Back or an
                // outside tap dismisses it without calling either listener method.
                mReadyListener.cancelled();
                dismiss();
            }
        });
    }

    /**
     * The caller receives one of these two calls per button tap, always before the dialog closes.
     */
    public interface DialogListener {
        void ready(int index);

        void cancelled();
    }
}
