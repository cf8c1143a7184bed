/*
 * Captures List<BallotSelectNumEntity> as a Gson TypeToken so the dialog's size-list JSON parses
 * into typed entries.
 */
package com.dranono.mars.ui.ballot;

import com.dranono.mars.entity.BallotSelectNumEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BallotSelectNumListType extends TypeToken<List<BallotSelectNumEntity>> {

    BallotSelectNumListType(BallotSelectNumDialog dialog) {
    }
}
