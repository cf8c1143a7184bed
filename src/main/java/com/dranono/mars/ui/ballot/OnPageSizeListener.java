package com.dranono.mars.ui.ballot;

/**
 * The size arrives as a String; BallotMainFragment parses it as an int.
 */
interface OnPageSizeListener {
    void onPageSizeChanged(String pageSize);
}
