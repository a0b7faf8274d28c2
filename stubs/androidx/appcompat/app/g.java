package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Stand-in for the app-compat dialog: a framework Dialog built with a custom view. */
public class g extends Dialog {

    g(Context context, int themeId) {
        super(context, themeId);
    }

    /** The builder; its params {@code a} carry the custom view {@code r}. */
    public static class a {
        public final Params a = new Params();
        private final Context context;
        private final int themeId;

        public a(Context context, int themeId) {
            this.context = context;
            this.themeId = themeId;
        }

        public g a() {
            g dialog = new g(context, themeId);
            dialog.setContentView(a.r);
            return dialog;
        }
    }

    public static class Params {
        public View r;
    }
}
