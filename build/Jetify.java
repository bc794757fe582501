import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 * Jetifies AAR classes that were compiled against the old support library (android.support.*),
 * as the Android Gradle plugin does with android.enableJetifier: their references are rewritten to androidx.
 * Run (classpath: jetifier-processor and its dependencies): java Jetify.java DIR...
 *   each DIR/classes.jar that still names android/support/ is replaced by its jetified copy.
 */
public class Jetify {
  public static void main(String[] args) throws IOException {
    Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, false, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
    for (String dir : args) {
      File jar = new File(dir, "classes.jar");
      // Directories with no classes.jar are skipped, and so are jars with no class naming
      // android/support/. A second run therefore leaves an already jetified jar untouched.
      if (!jar.isFile() || !namesSupport(jar)) continue;
      File out = new File(dir, "classes-jetified.jar");
      // The output goes to a sibling file first, so classes.jar is never both read and written by
      // the same transform.
      processor.transform2(Set.of(new FileMapping(jar, out)), true, false);
      // REPLACE_EXISTING lets the jetified copy take the place of the original jar.
      Files.move(out.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
      System.out.println("jetified " + jar);
    }
  }

  /**
   * Returns true at the first class entry naming android/support/. Entries that are not classes
   * are ignored.
   */
  static boolean namesSupport(File jar) throws IOException {
    try (ZipFile zip = new ZipFile(jar)) {
      for (var entries = zip.entries(); entries.hasMoreElements(); ) {
        var e = entries.nextElement();
        if (!e.getName().endsWith(".class")) continue;
        // ISO-8859-1 maps every byte to exactly one char, so binary class bytes can be searched as
        // text without decoding failures.
        if (new String(zip.getInputStream(e).readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1)
            .contains("android/support/")) return true;
      }
    }
    return false;
  }
}
