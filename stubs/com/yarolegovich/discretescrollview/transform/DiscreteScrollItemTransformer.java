// Stand-in for the DiscreteScrollView library's item transformer: the library is not served here;
// written from this project's calls only.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: the item's signed distance from the centre, in item sizes (0 = centred). */
    void transformItem(View item, float position);
}
