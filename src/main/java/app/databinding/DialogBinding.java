package app.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

/** The view binding of R.layout.fragment_info: its ScrollView root and the dialog's text views. */
public final class DialogBinding {
    public final ScrollView root;
    public final TextView title;
    public final TextView content;

    public DialogBinding(ScrollView root, TextView title, TextView content) {
        this.root = root;
        this.title = title;
        this.content = content;
    }
}
