/*
 * Filename filter whose rule is fixed by mode at construction. The two shared instances use modes
 * 2 and 3, which delegate the directory and name to CrashlyticsReportPersistence.b and d. Modes 0
 * and 1 are plain tests on the name alone.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashlyticsFileFilter implements FilenameFilter {

    public static final CrashlyticsFileFilter sessionFileFilter = new CrashlyticsFileFilter(2);
    public static final CrashlyticsFileFilter eventFileFilter = new CrashlyticsFileFilter(3);
    public final int mode;

    public CrashlyticsFileFilter(int mode) {
        this.mode = mode;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        switch (this.mode) {
            case 0:
                return name.startsWith("layout");
            case 1:
                // The name is lower-cased before the test, so "Main.XML" is accepted while
                // "main.xml.bak" is not.
                return name.toLowerCase().endsWith(".xml");
            case 2:
                return CrashlyticsReportPersistence.b(dir, name);
            default:
                return CrashlyticsReportPersistence.d(dir, name);
        }
    }
}
