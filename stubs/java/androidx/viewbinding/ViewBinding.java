// Stand-in for androidx.databinding:viewbinding (not served on Maven Central): the one interface
// that the app's binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
