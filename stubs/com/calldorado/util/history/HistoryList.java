package com.calldorado.util.history;

import java.util.ArrayList;

/** Stand-in for the Calldorado caller-ID SDK (not served): a list of history rows. */
public class HistoryList extends ArrayList<HistoryModel> {
}
