// Stand-in for the androidx ViewBinding library (not served here): the interface generated
// binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
