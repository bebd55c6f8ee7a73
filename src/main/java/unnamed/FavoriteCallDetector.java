/*
 * Decides whether the one phone number given at construction looks like a favorite contact, using
 * the last seven days of the device call log and a display budget kept in the shared config
 * section. updateFavoriteState queries the call log and sorts the rows into an outgoing list
 * (outgoing, missed and rejected calls) and an incoming list. It then applies three gates in
 * order: a five-hour gap since the last detection, a cool-down after two consecutive shows, and a
 * count test on cached contact names. A true result leaves the matching entry in favoriteCall,
 * which getFavoriteCall returns. The timestamp, shown count and timeout flag persist across
 * instances through the config section.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.ConfigSection;
import com.calldorado.configs.Configs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class FavoriteCallDetector {

    public Context context;
    public Configs configs;

    public String phoneNumber;
    /**
     * Rebuilt by each updateFavoriteState call that passes the five-hour gate. Entries are newest
     * first because the query orders by date descending. Missed and rejected calls land here as
     * well as outgoing ones.
     */
    public ArrayList<CallLogEntry> outgoingCalls = new ArrayList<>();
    /**
     * Incoming calls only, newest first, filled alongside outgoingCalls.
     */
    public ArrayList<CallLogEntry> incomingCalls = new ArrayList<>();

    /**
     * Set only when a detection succeeds and never cleared, so after a run that returns false it
     * still holds the entry from the last successful run, or null if there was none.
     */
    public CallLogEntry favoriteCall;

    // Show the favorite call card only 2 times
    public int shownCount;

    /**
     * The config holder is read once here; every later read and write of the favorite state goes
     * through its config section.
     */
    public FavoriteCallDetector(Context context, String number) {
        this.context = context;
        this.phoneNumber = number;
        configs = CalldoradoApplication.getInstance(context).configs;
    }

    /**
     * Takes the difference in whole minutes, truncated by integer division, and compares it with
     * the limit. A date2 later than date1 gives a negative difference, so it counts as within for
     * the limits used here. Example: 299 minutes 59 seconds truncates to 299, which passes a limit
     * of 300.
     */
    public final boolean isWithinMinutes(long date1, long date2, int minutes) {
        long diff = (date1 - date2) / (60 * 1000);
        return diff <= minutes;
    }

    /**
     * Returns whether the number qualifies now, updating the persisted shown count, timeout flag
     * and timestamp along the way. The call-log query runs before the cool-down check, so the
     * lists are refreshed even when that check then returns false.
     */
    public boolean updateFavoriteState() {

        // Timeout ~5 h from last activation
        // Check at what time the favorite was shown
        long timestamp = configs.getConfigSection().favoriteTimestamp;
        // With 300 minutes as the limit, a detection less than five hours ago returns false before
        // the lists are cleared, so they keep the previous run's entries. A timestamp of 0 or less
        // skips this gate.
        if (timestamp > 0 && isWithinMinutes(Calendar.getInstance().getTimeInMillis(), timestamp, 5*60)) {
            return false;
        }

        if (outgoingCalls != null) {
            outgoingCalls.clear();
        }
        if (incomingCalls != null) {
            incomingCalls.clear();
        }
        Cursor cursor;
        CallLogEntry cardCallLogHolder;
        int dateIndex;
        int callLogNameIndex;
        int callLogTypeIndex;
        int action;
        int callType;

        // The number is not projected because every row matches phoneNumber exactly and each entry
        // reuses that field.
        String[] projection = {CallLog.Calls._ID, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.TYPE};

        Calendar calToday = Calendar.getInstance();
        String now = String.valueOf(calToday.getTimeInMillis());

        // weekAgo, seven days ago, is the lower bound, so queryArgs lists it first to match the
        // BETWEEN.
        calToday.add(Calendar.DAY_OF_YEAR, -7);
        String weekAgo = String.valueOf(calToday.getTimeInMillis());
        DebugLog.d("Ojl", "fromDate = " + now + "toDate = " + weekAgo);
        // Rows must fall in the seven-day window, both bounds inclusive, and match the number by
        // exact string equality.
        String select = CallLog.Calls.DATE + " BETWEEN ? AND ? AND " + CallLog.Calls.NUMBER + " = ?";
        String[] queryArgs = {weekAgo, now, phoneNumber};
        String orderBy = CallLog.Calls.DATE + " DESC";
        cursor = context.getContentResolver()
                .query(CallLog.Calls.CONTENT_URI,
                        projection, select, queryArgs,
                        orderBy);
        // A null cursor leaves both lists empty, which later fails the five-per-list test.
        if (cursor != null) {
            DebugLog.d("Ojl", "Cursor not null");
            dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
            callLogNameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
            callLogTypeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);

            if (cursor.moveToFirst()) {
                do {

                    // Reset for each row so call types outside the three handled ones stay at 0
                    // and are dropped below.
                    action = 0;

                    callType = cursor.getInt(callLogTypeIndex);

                    switch (callType) {
                        case CallLog.Calls.INCOMING_TYPE:
                            action = 1;
                            break;
                        case CallLog.Calls.OUTGOING_TYPE:
                            action = 2;
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                        case CallLog.Calls.REJECTED_TYPE:
                            action = 3;
                            break;
                    }

                    // A missing cached name becomes the empty string, which the counting loops
                    // skip, so calls without a cached name never make a number a favorite.
                    String name = cursor.getString(callLogNameIndex);
                    if (name == null) {
                        name = "";
                    }

                    cardCallLogHolder = new CallLogEntry();

                    cardCallLogHolder.name = name;
                    // Every entry carries the queried number, so the per-name maps below group
                    // this one number's calls by cached name.
                    cardCallLogHolder.number = phoneNumber;
                    cardCallLogHolder.date = cursor.getLong(dateIndex);

                    DebugLog.log("Ojl",
                            "cardCallLogHolder=" + cardCallLogHolder.toString());

                    // Actions 2 and 3 share the outgoing list; rows with action 0 go into neither
                    // list.
                    if (action == 2 || action == 3) {
                        outgoingCalls.add(cardCallLogHolder);
                    } else if (action == 1) {
                        incomingCalls.add(cardCallLogHolder);
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        DebugLog.d("Ojl", "outgoingCalls size = " + outgoingCalls.size());
        DebugLog.d("Ojl", "incomingCalls size = " + incomingCalls.size());

        // The count grows by one per successful detection, and the end of this method resets it to
        // 0 on any run that finds no favorite.
        shownCount = configs.getConfigSection().favoriteShownCount;
        DebugLog.d("Ojl", "shownCount = " + shownCount);

        // Reaching two shows starts a cool-down, persisted so that it survives new instances.
        if (shownCount >= 2) {
            ConfigSection configSection = configs.getConfigSection();
            configSection.favoriteTimeout = true;
            configSection.saveValue("favoriteTimeout", Boolean.TRUE, true, false);
        }
        // During the cool-down each run spends one count and returns false. Example: count 2 sets
        // the flag, drops to 1 and returns false. The next run drops 1 to 0, clears the flag and
        // returns false. The run after that tests the call counts again.
        if (configs.getConfigSection().favoriteTimeout) {
            DebugLog.d("Ojl", "Timeout ");
            shownCount--;
            DebugLog.d("Ojl", "shownCount in timeout = " + shownCount);
            if (shownCount == 0) {
                ConfigSection configSection = configs.getConfigSection();
                configSection.favoriteTimeout = false;
                configSection.saveValue("favoriteTimeout", Boolean.FALSE, true, false);
            }
            configs.getConfigSection().setFavoriteShownCount(shownCount);
            return false;
        }

        // The two maps hold per-name tallies. candidates gets names with five older outgoing-list
        // calls. banned gets names with such a call in the last hour.
        HashMap<String, Integer> outNameCount = new HashMap<>();
        HashMap<String, Integer> inNameCount = new HashMap<>();
        ArrayList<String> candidates = new ArrayList<>();
        ArrayList<String> banned = new ArrayList<>();
        boolean isFavorite = false;
        // Both lists need at least five entries; otherwise isFavorite stays false and the shown
        // count is reset.
        if (incomingCalls.size() >= 5 && outgoingCalls.size() >= 5) {

            for (CallLogEntry entry : outgoingCalls) {
                long time = entry.date;

                // A call under an hour old bans its name for this run and wipes any tally or
                // candidacy it had. Because entries are newest first, these recent calls are met
                // before older ones, so a banned name is normally never tallied.
                if (time > 0 && isWithinMinutes(Calendar.getInstance().getTimeInMillis(),
                        time, 60)) {
                    DebugLog.d("Ojl", " Banned = "  + entry.name);
                    if (!banned.contains(entry.name)) {
                        if (candidates.contains(entry.name)) {
                            candidates.remove(entry.name);
                        }
                        if (outNameCount.containsKey(entry.name)) {
                            outNameCount.remove(entry.name);
                        }
                        banned.add(entry.name);
                    }
                } else {
                    String name = entry.name;
                    if (name != null && !name.isEmpty() && !banned.contains(entry.name)) {
                        if (outNameCount.containsKey(entry.name)) {
                            int count = outNameCount.get(entry.name);
                            count++;
                            outNameCount.put(entry.name, count);
                            // A name joins candidates once, on its fifth tallied call; later calls
                            // keep counting but add nothing.
                            if (count == 5) {
                                candidates.add(entry.name);
                            }
                        } else {
                            outNameCount.put(entry.name, 1);
                        }
                    }
                }

            }


            // Incoming calls count only for candidate names, and the first name to reach five
            // incoming calls wins.
            if (candidates.size() > 0) {
                for (CallLogEntry entry : incomingCalls) {
                    String name = entry.name;
                    if (name == null || name.isEmpty()) continue;
                    if (candidates.contains(entry.name)) {
                        if (inNameCount.containsKey(entry.name)) {
                            int count = inNameCount.get(entry.name);
                            count += 1;
                            inNameCount.put(entry.name, count);
                            // isFavorite stops a later name from replacing the winner. The stored
                            // entry is the fifth incoming call counted, the oldest of those five.
                            // The timestamp arms the five-hour gate, and the shown count rises by
                            // one.
                            if (!isFavorite && count == 5) {
                                isFavorite = true;
                                favoriteCall = entry;
                                ConfigSection configSection = configs.getConfigSection();
                                configSection.favoriteTimestamp = Calendar.getInstance().getTimeInMillis();
                                configSection.saveValue("favouriteTimestamp", configSection.favoriteTimestamp, true, false);

                                configs.getConfigSection().setFavoriteShownCount(++shownCount);
                            }
                        } else {
                            inNameCount.put(entry.name, 1);
                        }
                    }
                }
            }
        }

        // A run without a favorite breaks the streak, so two shows must come from consecutive
        // detections for the cool-down to start.
        if (!isFavorite) {
            configs.getConfigSection().setFavoriteShownCount(0);
        }
        return isFavorite;
    }

    /**
     * Meaningful only after updateFavoriteState has returned true.
     */
    public CallLogEntry getFavoriteCall() {
        return favoriteCall;
    }
}
