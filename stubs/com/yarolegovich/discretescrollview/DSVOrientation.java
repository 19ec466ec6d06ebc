// Stand-in for the DiscreteScrollView library's orientation type: the library is not served here;
// written from this project's calls only.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
