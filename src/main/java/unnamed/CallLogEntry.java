/*
 * Mutable holder for one call-log row: contact name, phone number and call time as a long.
 */
package unnamed;

/** One call of the call log. */
public class CallLogEntry {
    public String name;
    public String number;
    public long date;

    @Override
    public String toString() {
        return "CallLogEntry{name='" + name + "', number='" + number + "', date=" + date + '}';
    }
}
