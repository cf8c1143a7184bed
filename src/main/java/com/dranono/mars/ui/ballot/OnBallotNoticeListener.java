package com.dranono.mars.ui.ballot;

/**
 * The ballot id arrives as a String; BallotMainFragment parses it as an int.
 */
interface OnBallotNoticeListener {
    void onNoticeClick(String ballotId);
}
