// Stand-in for the ACProgressFlower library dialog, which no reachable registry serves: a plain
// progress Dialog with a spinning ProgressBar, which Utils shows and dismisses around each call.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {

    public ACProgressFlower(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
