/* Stand-in for the DiscreteScrollView library (com.yarolegovich), not available here: the item transformer interface. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1/1 for one item width to the left/right. */
    void transformItem(View item, float position);
}
