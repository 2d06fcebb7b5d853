/*
 * Prepares an Android build that uses only Maven, javac and aapt 1. main() runs the steps in a
 * fixed order: stage sources, read framework symbols, unpack AARs, rewrite the copied resource
 * trees in place, run aapt package, then write the library R classes and the Robolectric config.
 * The static fields base, target, aapt and framework are set once at the start of main and read by
 * the helpers. frameworkSymbols must be filled before fixResources runs, because dropUnknown
 * filters against it.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the AARs that maven-dependency-plugin copied into target/aar/{main,test} into what javac,
 * kotlinc and Robolectric need, using Debian's aapt 1 (no Android SDK, no Gradle):
 *  1. classes.jar (+ libs/*.jar) of each AAR -> unpacked into target/classes (test-only AARs -> target/test-classes)
 *  2. res/ of each AAR -> target/aar-res/NAME/res (app res -> target/app-res), rewritten where aapt 1 can't read it:
 *     <macro> inlined; <id name=.../> -> <item type="id">; format= dropped on android: attrs in styleables;
 *     <dimen>30%</dimen> -> fraction item; "@id/x" -> "@+id/x" outside values; android: attrs/items unknown to the
 *     framework-res given to aapt dropped; res-vNN dirs with NN > 29 dropped; res/navigation compiled as res/xml
 *     (R.navigation.NAME is added back to the app R with the same id)
 *  3. aapt package: app R.java + merged R.txt + target/resources.ap_ (binary resources for Robolectric)
 *  4. one R.java per library package (only the symbols in that AAR's R.txt, ids from the merged R.txt)
 *  5. target/test-classes/com/android/tools/test_config.properties for Robolectric
 *  0. first, src/main/java less the files named in excluded-sources.txt -> target/staged-src (the staged build)
 * Usage: java tools/AarPrep.java BASEDIR [AAPT] [FRAMEWORK_RES_APK]
 */
public class AarPrep {
  static Path base, target;
  static String aapt = "aapt";
  static String framework = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Fixed at 29 rather than read from the framework apk given as an argument; fixResources deletes
   * res-vNN directories whose NN is above it.
   */
  static int frameworkApi = 29;
  /**
   * loadFrameworkSymbols fills this from aapt's dump output; dropUnknown keeps an android: attr or
   * item only when "attr/NAME" is in the set.
   */
  static final Set<String> frameworkSymbols = new HashSet<>(); // "attr/name", "style/name", ...

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    // A relative or missing BASEDIR is resolved against the working directory and normalized, so
    // the later resolve and relativize calls agree.
    base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
    if (args.length > 1) aapt = args[1];
    if (args.length > 2) framework = args[2];
    target = base.resolve("target");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path resRoot = target.resolve("aar-res"), gen = target.resolve("generated-sources/r");
    // These trees are rebuilt on every run, so files rewritten in place by a previous run, or R
    // classes of AARs since removed, do not linger.
    deleteTree(resRoot); deleteTree(gen);
    Files.createDirectories(classes); Files.createDirectories(testClasses); Files.createDirectories(gen);
    Files.createDirectories(target.resolve("native")); // the native-lib stand-in is built there next
    stageSources(base.resolve("src/main/java"), target.resolve("staged-src"), base.resolve("excluded-sources.txt"));
    // Must run before fixResources; it throws if aapt yields no symbols, which stops the run
    // before any AAR is touched.
    loadFrameworkSymbols();

    List<Path> main = listAars(target.resolve("aar/main"));
    Set<String> mainNames = main.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    // An AAR whose file name is in both aar/main and aar/test counts as main only, so its classes
    // go into target/classes and its resources are compiled.
    List<Path> test = listAars(target.resolve("aar/test")).stream()
        .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

    Map<String, String> libRtxt = new LinkedHashMap<>(); // package -> R.txt of that AAR
    List<Path> resDirs = new ArrayList<>();
    for (Path aar : main) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path res = resRoot.resolve(name).resolve("res");
      // One-element arrays act as out parameters that unpack fills from the AAR's
      // AndroidManifest.xml and R.txt; they stay null when those entries are absent.
      String[] pkg = new String[1], rtxt = new String[1];
      unpack(aar, classes, res, pkg, rtxt);
      if (Files.isDirectory(res)) resDirs.add(res);
      // Several AARs may share a package; their R.txt texts are joined, so one R class covers all
      // of their symbols.
      if (pkg[0] != null && rtxt[0] != null && !rtxt[0].isBlank()) libRtxt.merge(pkg[0], rtxt[0], (a, b) -> a + "\n" + b);
    }
    // Test-only AARs contribute classes only: with no resOut and with the package and R.txt
    // discarded, they get no R class and no resources in the apk.
    for (Path aar : test) unpack(aar, testClasses, null, new String[1], new String[1]);

    // aapt: app package R.java, merged R.txt and the binary resource apk for Robolectric
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path apk = target.resolve("resources.ap_");
    // -m makes aapt create package directories under gen, and --output-text-symbols writes the
    // target/R.txt read back below. --auto-add-overlay accepts resources that appear only in later
    // -S directories.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
        "--output-text-symbols", target.toString(), "-F", apk.toString()));
    Path appRes = base.resolve("src/main/res"), appResCopy = target.resolve("app-res");
    deleteTree(appResCopy);
    // The app res is copied because fixResources and renameNavigation rewrite files in place; aapt
    // then reads the copy, and src/main/res stays untouched.
    if (Files.isDirectory(appRes)) { copyTree(appRes, appResCopy); cmd.add("-S"); cmd.add(appResCopy.toString()); }
    // The app copy is fixed along with the libraries; it is also the first -S on the command line,
    // so aapt gives its resources precedence over the library dirs.
    List<Path> all = new ArrayList<>(resDirs); if (Files.isDirectory(appResCopy)) all.add(0, appResCopy);
    fixResources(all);
    // Must follow fixResources and precede run(cmd); the returned names are used below to add
    // R.navigation.
    Set<String> navNames = renameNavigation(all);
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // Throws on a non-zero exit, so nothing below runs against a missing or partial R.txt.
    run(cmd);

    // one R class per library package, like AGP's non-namespaced R classes
    Map<String, String> merged = parseRtxt(Files.readString(target.resolve("R.txt")));
    String appPkg = manifestPackage(Files.readString(manifest));
    // res/navigation was compiled as res/xml: give R a navigation class too (R.navigation.nav == R.xml.nav)
    if (!navNames.isEmpty()) {
      Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
      StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
      for (String n : navNames) {
        // substring(4) strips "int " from the value, e.g. "int 0x7f0f0000" gives "0x7f0f0000". If
        // R.txt has no xml entry for the name, get returns null and this throws, ending the run.
        String v = merged.get("xml " + n).substring(4).trim();
        // Adding the entry to merged lets a library R.txt line "int navigation NAME" receive the
        // same id in writeR.
        merged.put("navigation " + n, "int " + v);
        nav.append("        public static final int ").append(n).append(" = ").append(v).append(";\n");
      }
      String r = Files.readString(appR);
      // Cuts at the last '}', the one closing the R class, inserts the navigation class and closes
      // the class again; this relies on aapt's R.java ending with that brace.
      Files.writeString(appR, r.substring(0, r.lastIndexOf('}')) + nav + "    }\n}\n");
    }
    int n = 0;
    for (Map.Entry<String, String> e : libRtxt.entrySet()) {
      // aapt has already written the app package's R, with every symbol; writing it again here
      // would replace that file.
      if (e.getKey().equals(appPkg)) continue;
      writeR(gen, e.getKey(), e.getValue(), merged); n++;
    }

    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // Robolectric reads these keys from the classpath resource
    // com/android/tools/test_config.properties; placing it under test-classes puts it on the test
    // classpath.
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
        + "\nandroid_custom_package=" + appPkg + "\n");
    System.out.printf("AarPrep: %d AARs (%d test-only), %d res dirs, %d library R classes, %d ms%n",
        main.size(), test.size(), resDirs.size(), n, System.currentTimeMillis() - t0);
  }

  /** Copies the sources brought in so far: every line of the list names a file or a glob under src/main/java,
   *  optionally followed by "# why"; blank lines and lines starting with # are skipped. */
  static void stageSources(Path src, Path out, Path list) throws IOException {
    deleteTree(out);
    Set<String> exact = new HashSet<>();
    List<PathMatcher> globs = new ArrayList<>();
    if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
      // Everything from the first # on is removed, so "a/B.java # why" gives "a/B.java" and a
      // comment line becomes empty.
      String e = l.replaceFirst("#.*", "").trim();
      if (e.isEmpty()) continue;
      // Entries with * or ? become glob matchers tested against the relative Path; any other entry
      // must equal the relative path's text exactly.
      if (e.contains("*") || e.contains("?")) globs.add(FileSystems.getDefault().getPathMatcher("glob:" + e));
      else exact.add(e);
    }
    int n = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = src.relativize(p);
        // Listed files are skipped and the rest are copied under their relative paths; out was
        // deleted first, so the copy without REPLACE_EXISTING finds no existing file.
        if (exact.contains(rel.toString()) || globs.stream().anyMatch(g -> g.matches(rel))) continue;
        Path t = out.resolve(rel.toString());
        Files.createDirectories(t.getParent());
        Files.copy(p, t);
        n++;
      }
    }
    System.out.printf("AarPrep: %d source files staged%n", n);
  }

  static List<Path> listAars(Path dir) throws IOException {
    // A missing directory gives an empty list rather than an error. Sorting fixes the unpack
    // order, and so which AAR wins when two write the same class or resource path.
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static void unpack(Path aar, Path classesOut, Path resOut, String[] pkg, String[] rtxt) throws IOException {
    try (ZipFile zf = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zf.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (ZipInputStream jar = new ZipInputStream(zf.getInputStream(e))) {
            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
              String cn = c.getName();
              // Each jar may carry its own manifest and module-info, which would only overwrite
              // one another in the shared output directory.
              if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class")) continue;
              Path out = classesOut.resolve(cn);
              Files.createDirectories(out.getParent());
              Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        } else if (resOut != null && n.startsWith("res/")) {
          // substring(4) strips "res/", so res/values/values.xml lands at
          // resOut/values/values.xml.
          Path out = resOut.resolve(n.substring(4));
          Files.createDirectories(out.getParent());
          try (InputStream in = zf.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
        } else if (n.equals("AndroidManifest.xml")) {
          try (InputStream in = zf.getInputStream(e)) { pkg[0] = manifestPackage(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
        } else if (n.equals("R.txt")) {
          try (InputStream in = zf.getInputStream(e)) { rtxt[0] = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        }
      }
    }
  }

  static String manifestPackage(String xml) {
    // DOTALL and the reluctant [^>]*? let the package attribute sit on a later line of a
    // multi-line manifest tag. The result is null when there is no package attribute, and such a
    // library then gets no R class.
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  static void loadFrameworkSymbols() throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    // Captures type and name from lines like "spec resource 0x... android:attr/foo:", giving
    // "attr/foo".
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z\\-]+)/([^:]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = spec.matcher(l);
        if (m.find()) frameworkSymbols.add(m.group(1) + "/" + m.group(2));
      }
    }
    // The output is read to the end before waitFor, so the child cannot block on a full pipe.
    p.waitFor();
    if (frameworkSymbols.isEmpty()) throw new IllegalStateException("could not read " + framework);
  }

  /**
   * Reluctant with DOTALL, so each macro body stops at its own </macro>, even when it spans lines.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * Matches directory names ending in -vNN; for example, "values-v31" gives 31, above 29, so it is
   * deleted, while "layout-v21" stays.
   */
  static final Pattern API_DIR = Pattern.compile(".*-v(\\d+)$");

  /** Rewrites library resources that aapt 1 / the API-29 framework can't compile. */
  static void fixResources(List<Path> resDirs) throws IOException {
    // res-vNN folders above the framework's API would only be used on newer devices; aapt 1 can't link them
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.list(res)) {
        for (Path d : s.collect(Collectors.toList())) {
          Matcher m = API_DIR.matcher(d.getFileName().toString());
          // Deletion happens before the XML files are collected, so files in those dirs are never
          // rewritten.
          if (m.matches() && Integer.parseInt(m.group(1)) > frameworkApi) deleteTree(d);
        }
      }
    }
    List<Path> xmls = new ArrayList<>();
    for (Path res : resDirs) try (Stream<Path> s = Files.walk(res)) {
      s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
    }
    // <macro> (aapt2 only) -> inline the value wherever @macro/NAME is used
    Map<String, String> macros = new HashMap<>();
    for (Path x : xmls) {
      // Macros from the values dirs of all res trees are gathered before any file is rewritten, so
      // a macro defined in one library can be inlined in another.
      if (!x.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(x));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    Pattern styleableAndroidAttr = Pattern.compile("\\s*<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    Pattern styleItem = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>");
    for (Path x : xmls) {
      String s = Files.readString(x), o = s;
      boolean values = x.getParent().getFileName().toString().startsWith("values");
      if (values) {
        // The definitions are removed because aapt 1 does not know the tag; their values were
        // already collected above.
        s = MACRO.matcher(s).replaceAll("");
        s = idTag.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // For example, <dimen name="w">30%</dimen> becomes a fraction item; only a bare number
        // followed by % or %p matches, so values like 16dp are left alone.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // Runs before dropUnknown, so <attr format="dimension" name="android:x"/> is reduced to
        // the name-only form that styleableAndroidAttr can match.
        s = dropFormatOnAndroidAttrs(s);
        s = dropUnknown(s, styleableAndroidAttr);
        s = dropUnknown(s, styleItem);
      }
      else s = s.replace("\"@id/", "\"@+id/"); // aapt 1 wants ids defined before an @id/ reference
      // At most ten passes, so a macro whose value is itself an @macro/ reference resolves up to
      // ten levels deep; an unknown name is left as written, and the loop then simply runs all ten
      // passes.
      for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
        Matcher m = macroRef.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        s = sb.toString();
      }
      // Only changed files are written back.
      if (!s.equals(o)) Files.writeString(x, s);
    }
  }

  /** <attr format="dimension" name="android:translationX"/> inside a styleable -> no format (aapt 1: "already defined"). */
  static String dropFormatOnAndroidAttrs(String s) {
    // Each opening attr tag is handled separately; only tags naming an android: attr lose their
    // format, while a library's own attrs keep it.
    Matcher m = Pattern.compile("<attr\\s[^>]*>").matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String tag = m.group();
      if (tag.contains("name=\"android:")) tag = tag.replaceAll("\\sformat=\"[^\"]*\"", "");
      m.appendReplacement(sb, Matcher.quoteReplacement(tag));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static String dropUnknown(String s, Pattern p) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, frameworkSymbols.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    m.appendTail(sb);
    return sb.toString();
  }

  // ---- R.txt handling: "int[] styleable Foo { 0x7f010000, 0x7f010001 }" / "int attr bar 0x7f010000"
  static Map<String, String> parseRtxt(String txt) {
    Map<String, String> m = new LinkedHashMap<>();
    for (String l : txt.split("\n")) {
      // At most four fields, so an array value such as "{ 0x1, 0x2 }" stays whole in the fourth;
      // shorter lines are skipped, and a repeated key overwrites the earlier one.
      String[] f = l.trim().split(" ", 4);
      if (f.length == 4) m.put(f[1] + " " + f[2], f[0] + " " + f[3]);
    }
    return m;
  }

  static void writeR(Path gen, String pkg, String libRtxt, Map<String, String> merged) throws IOException {
    // The TreeMaps sort nested classes by type and fields by name, so the output is the same on
    // every run.
    Map<String, Map<String, String>> byType = new TreeMap<>();
    for (Map.Entry<String, String> lib : parseRtxt(libRtxt).entrySet()) {
      String[] tn = lib.getKey().split(" ");
      // Ids come from the merged R.txt rather than the library's own, so the library R agrees with
      // the app R and with resources.ap_.
      String v = merged.get(lib.getKey());
      boolean array = lib.getValue().startsWith("int[]");
      String decl;
      if (v == null) { // symbol dropped from the merge (e.g. an API-30+ attr): keep the field so the library links
        decl = array ? "int[] " + tn[1] + " = {}" : "int " + tn[1] + " = 0";
      } else if (array) {
        // substring(6) strips "int[] ", so "int[] { 0x7f010000, 0x7f010001 }" becomes the Java
        // initializer "{ 0x7f010000, 0x7f010001 }".
        decl = "int[] " + tn[1] + " = " + v.substring(6).trim();
      } else {
        decl = "int " + tn[1] + " = " + v.substring(4).trim();
      }
      byType.computeIfAbsent(tn[0], k -> new TreeMap<>()).put(tn[1], decl);
    }
    StringBuilder sb = new StringBuilder("/* generated by tools/AarPrep.java */\npackage " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n");
      // The fields are public static but not final, so they are not compile-time constants and
      // javac does not inline their values into library code.
      for (String d : t.getValue().values()) sb.append("    public static ").append(d).append(";\n");
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
  }

  /** aapt 1 has no "navigation" resource type: compile res/navigation* as res/xml* and rewrite @navigation/ refs. */
  static Set<String> renameNavigation(List<Path> resDirs) throws IOException {
    Set<String> names = new TreeSet<>();
    for (Path res : resDirs) {
      if (!Files.isDirectory(res)) continue;
      try (Stream<Path> s = Files.list(res)) {
        // Matches "navigation" and qualified forms such as "navigation-land", which moves to
        // "xml-land".
        for (Path d : s.filter(d -> d.getFileName().toString().matches("navigation(-.*)?")).collect(Collectors.toList())) {
          Path x = d.resolveSibling(d.getFileName().toString().replaceFirst("^navigation", "xml"));
          Files.createDirectories(x);
          try (Stream<Path> f = Files.list(d)) {
            for (Path file : f.collect(Collectors.toList())) {
              // Names are gathered across all res dirs into one set; a same-named file already in
              // the xml dir is overwritten by the move.
              names.add(file.getFileName().toString().replaceFirst("\\.xml$", ""));
              Files.move(file, x.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
          }
          Files.delete(d);
        }
      }
      // names accumulates across the loop, so the @navigation/ rewrite walk runs for this dir once
      // any dir processed so far has had navigation files.
      if (names.isEmpty()) continue;
      try (Stream<Path> s = Files.walk(res)) {
        for (Path x : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
          String t = Files.readString(x);
          if (t.contains("@navigation/")) Files.writeString(x, t.replace("@navigation/", "@xml/"));
        }
      }
    }
    return names;
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(p).toString());
        // Files.walk yields a directory before its contents, so each parent exists before its
        // files are copied.
        if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // inheritIO sends aapt's output straight to this console; a non-zero exit throws with the
    // whole command line in the message.
    if (p.waitFor() != 0) throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order lists children before their parents, so each directory is already empty when
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
