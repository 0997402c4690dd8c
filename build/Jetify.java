/*
 * Moves each AAR named on the command line aside to a ".support" copy, then has the jetifier
 * Processor write the rewritten archive back under the original name.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites support-library AARs to androidx in place: java Jetify.java a.aar b.aar ... */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Set<FileMapping> mappings = new HashSet<>();
        for (String path : args) {
            File in = new File(path);
            File original = new File(path + ".support");
            // An existing ".support" copy means this path was already converted, so a second run
            // leaves it alone.
            if (original.exists()) continue;
            if (!in.renameTo(original)) throw new IllegalStateException("cannot move " + in);
            mappings.add(new FileMapping(original, in));
        }
        // With no paths left to convert, the processor isn't created at all.
        if (mappings.isEmpty()) return;
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(mappings, true, false);
    }
}
