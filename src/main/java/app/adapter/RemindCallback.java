/*
 * Callback for a ballot list: a reminder tap delivers the entry's JSON, and a finished countdown
 * reports its end.
 */
package app.adapter;

public interface RemindCallback {

    void onTimerEnd();

    void onRemindClick(String ballotListJson);
}
