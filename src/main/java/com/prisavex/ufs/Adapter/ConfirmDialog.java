/*
 * A confirmation dialog that shows a caller-supplied message and a voucher's image, then reports
 * which button was pressed. The constructor only stores its arguments, and onCreate binds them to
 * the layout when the dialog is first created. Each button calls the listener once and then closes
 * the dialog.
 */
package com.prisavex.ufs.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prisavex.ufs.Model.VoucherObjectData;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

public class ConfirmDialog extends Dialog {
    private String[] mList;
    // the listener that will pass the result back to the calling activity.
    private DialogListener mReadyListener;
    private Spinner mSpinner;
    private String txtMessage;
    private Context mContext;
    private VoucherObjectData voucherObjectData;


    /**
     * The arguments are only stored here because the views don't exist until onCreate, so data
     * must be non-null by the time the dialog is shown.
     */
    public ConfirmDialog(Context ctx, String message, VoucherObjectData data, DialogListener dialogListener) {
        super(ctx);
        mReadyListener = dialogListener;
        mContext = ctx;
        voucherObjectData = data;
        txtMessage = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_layout_dialog);

        mSpinner = (Spinner) findViewById(R.id.dialog_spinner);
        TextView txt = (TextView) findViewById(R.id.txtTitleId);
        txt.setText(txtMessage);

        ImageView imageView = (ImageView) findViewById(R.id.imgCardId);
        // The image is loaded only when the voucher has a non-empty image string; otherwise the
        // ImageView keeps what the layout gives it.
        if (!voucherObjectData.getImage().isEmpty()) {
            // The shared Picasso from Utils, so downloads use its OkHttp client instead of the
            // default one.
            Picasso picasso = new Utils().getPicasso(mContext);

            picasso.load(voucherObjectData.getImage()).into(imageView);
        }

        Button buttonOK = (Button) findViewById(R.id.dialogOK);
        Button buttonCancel = (Button) findViewById(R.id.dialogCancel);
        // OR-ing in the underline flag keeps the button's existing paint flags and only adds
        // underlined text.
        buttonCancel.setPaintFlags(buttonCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        buttonOK.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                // The listener runs before dismiss, while the dialog is still showing; the same
                // order is used for Cancel.
                mReadyListener.ready();
                dismiss();
            }
        });

        buttonCancel.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                mReadyListener.cancelled();
                dismiss();
            }
        });
    }

    public interface DialogListener {
        public abstract void ready();
        public abstract void cancelled();
    }
}
