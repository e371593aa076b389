// The Android part of the Maven build, for a machine without the Android SDK: needs only a JDK (11+)
// and Debian's aapt + framework-res.apk. Run as `java AndroidPrep.java key=value ...` (see pom.xml).
//
//  1. AARs (aarList=, in priority order): the entries of classes.jar and libs/*.jar go into
//     classes= (the module's target/classes, so kotlinc, javac and surefire see them);
//     res/, R.txt and AndroidManifest.xml into work=/aars/NAME.
//  2. The app's resources (res=) and every AAR's are copied to work=/res/N, filtered so that aapt v1
//     (Android 10) linking against framework-res.apk (API 29) takes them (see filterRes below).
//  3. The app's manifest (manifest=) merged with the AARs' into work=/AndroidManifest.xml.
//  4. aapt package -> work=/resources.ap_ (the binary resources Robolectric loads) and work=/R.txt;
//     R.java for the app's package= (all symbols) and for each AAR's package (the symbols of its
//     own R.txt, with the app's ids, as AGP does), and BuildConfig; javac compiles them into classes=.
//  5. testClasses=/com/android/tools/test_config.properties tells Robolectric where all that is.
//
//  0. sources= (folders, comma-separated) less the files that leftOut= names (one path a line,
//     relative to its folder; # starts a comment) are copied to sourcesOut=, which kotlinc and javac compile.
// Other keys: assets=, minSdk=, targetSdk= (written into the manifest if it has no <uses-sdk>),
// rPackages= (comma-separated: packages of the app's own modules that get the app's R too),
// versionCode=, versionName=, framework= (default /usr/share/android-framework-res/framework-res.apk),
// aapt= (default aapt), frameworkApi= (default 29). Edits made to resources: work=/filter.log.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Runs its steps strictly in the order of main, and static fields carry state from one step to the
 * next. framework must be filled from aapt's dump of framework-res.apk before any resource is
 * filtered, and macros must be collected from every resource folder before the first one is
 * filtered. navigation is filled while filtering and read only after aapt has written R.txt. Every
 * resource or manifest edit adds a line to log, saved at the end. Outside work is done by aapt
 * through run and by the in-process system javac, and any failure is thrown and ends the build.
 */
public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * Arguments as key to value. A required key that is absent gives null here, and Path.of then
   * throws.
   */
  static final Map<String, String> opt = new HashMap<>();
  /**
   * Filled in main only from spec lines whose flags have the bit tested there set; unknownRef,
   * filterValues and filterXmlFile treat anything absent as unknown to the framework.
   */
  static final Set<String> framework = new HashSet<>(); // public "type/name" of framework-res.apk
  /**
   * Macro name to its trimmed text. The first definition wins, and the app's res folder is scanned
   * first, so its macros override the libraries'.
   */
  static final Map<String, String> macros = new HashMap<>();
  /**
   * A TreeSet, so the same name from several qualified folders counts once; read after aapt to
   * write the R.navigation aliases.
   */
  static final Set<String> navigation = new TreeSet<>(); // res/navigation files, compiled as res/xml
  /**
   * Folders qualified -vNN with NN above this are dropped by filterRes.
   */
  static int frameworkApi;
  /**
   * Every edit and every R symbol set to 0, written to work=/filter.log at the end.
   */
  static final List<String> log = new ArrayList<>();

  static String opt(String k, String d) { return opt.getOrDefault(k, d); }

  public static void main(String[] args) throws Exception {
    // Splits at the first '=', so a value may itself hold '=': "res=a=b" gives key res and value
    // a=b. An argument with no '=' makes substring(0, -1) throw.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path classes = Path.of(opt.get("classes")), work = Path.of(opt.get("work"));
    String fwApk = opt("framework", "/usr/share/android-framework-res/framework-res.apk");
    String aapt = opt("aapt", "aapt");
    frameworkApi = Integer.parseInt(opt("frameworkApi", "29"));
    String pkg = opt.get("package");
    // When sources= is given, leftOut= and sourcesOut= must be given too.
    if (opt.containsKey("sources")) copySources(opt.get("sources").split(","), Path.of(opt.get("leftOut")), Path.of(opt.get("sourcesOut")));
    // Outputs of an earlier run are removed so that no stale resource or R.java reaches aapt or
    // javac. classes= is not cleared; its files are overwritten instead.
    deleteTree(work.resolve("aars")); deleteTree(work.resolve("res")); deleteTree(work.resolve("r"));
    Files.createDirectories(classes);

    // 1. unpack AARs (lowest priority first, so that on a clash the higher one's class wins)
    List<Path> aars = new ArrayList<>();
    // A line may hold several paths joined by the platform's path separator, as a class path does;
    // only entries ending in .aar are kept.
    for (String l : Files.readAllLines(Path.of(opt.get("aarList"))))
      for (String p : l.split(File.pathSeparator)) if (p.trim().endsWith(".aar")) aars.add(Path.of(p.trim()));
    List<Path> libDirs = new ArrayList<>();
    for (Path aar : aars) libDirs.add(work.resolve("aars").resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")));
    // aars is highest priority first and unpackAar copies with REPLACE_EXISTING, so walking it
    // backwards lets the first-listed AAR write last. With a.aar listed before b.aar and both
    // holding X.class, b's copy is written first and a's replaces it.
    for (int i = aars.size() - 1; i >= 0; i--) unpackAar(aars.get(i), libDirs.get(i), classes);

    // 2. filter resources for aapt v1 + the API-29 framework
    for (String line : run(List.of(aapt, "dump", "resources", fwApk), null).split("\n")) {
      // A matching line has the form "spec resource 0x... android:color/white: flags=0x40000000",
      // which gives group 1 "color/white" and the flags in hex as group 2.
      Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+): flags=0x(\\w+)").matcher(line);
      if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) framework.add(m.group(1));
    }
    List<Path> resDirs = new ArrayList<>();
    // The app's folder comes first, so it becomes work=/res/0 and the first -S that aapt sees.
    if (Files.isDirectory(Path.of(opt.get("res")))) resDirs.add(Path.of(opt.get("res")));
    for (Path d : libDirs) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));
    // Collected from all folders before any is filtered, so a macro that a library defines can be
    // expanded in the app's resources.
    for (Path r : resDirs) collectMacros(r);
    List<Path> filtered = new ArrayList<>();
    for (int i = 0; i < resDirs.size(); i++) {
      Path out = work.resolve("res").resolve(String.valueOf(i));
      filterRes(resDirs.get(i), out);
      filtered.add(out);
    }

    // ids that libraries' R.txt name but no resource declares (R.txt of older AARs lists their
    // dependencies' symbols too): declared, so that R.id.x is a real id and not 0
    Set<String> ids = new TreeSet<>();
    // R.txt lines read "int id name 0x7f...", so field 2 is the id's name; ids from every library
    // are merged and sorted.
    for (Path d : libDirs) if (Files.exists(d.resolve("R.txt")))
      for (String l : Files.readAllLines(d.resolve("R.txt"))) if (l.startsWith("int id ")) ids.add(l.split(" ")[2]);
    Path idsFile = work.resolve("res/ids/values/ids.xml");
    Files.createDirectories(idsFile.getParent());
    Files.writeString(idsFile, "<resources>\n" + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
        .collect(Collectors.joining()) + "</resources>\n");
    // The folder added is work=/res/ids, two levels above ids.xml, and it is the last -S given to
    // aapt.
    filtered.add(idsFile.getParent().getParent());

    // 3. manifest
    long t1 = System.currentTimeMillis();
    Path manifest = work.resolve("AndroidManifest.xml");
    writeManifest(Path.of(opt.get("manifest")), manifest, pkg, libDirs);

    // 4. aapt: resources.ap_, R.java and R.txt of the app package; each library package gets an
    //    R class with the symbols of its own R.txt, valued from the app's R.txt (as AGP does);
    //    then javac compiles them (and BuildConfig) into classes=
    Path rDir = work.resolve("r");
    Files.createDirectories(rDir);
    // -m writes R.java under package folders in -J; --output-text-symbols writes R.txt into work=.
    // --auto-add-overlay lets the later -S folders add resources that the earlier ones lack, not
    // only override them.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", fwApk, "-J", rDir.toString(), "--output-text-symbols", work.toString(),
        "-F", work.resolve("resources.ap_").toString()));
    // aapt gives precedence to the first -S folder holding a resource, so the app's resources win
    // over the libraries', and libraries follow aarList order.
    for (Path f : filtered) { cmd.add("-S"); cmd.add(f.toString()); }
    Path assets = opt.containsKey("assets") ? Path.of(opt.get("assets")) : null;
    if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    run(cmd, work.resolve("aapt.log"));
    long t2 = System.currentTimeMillis();
    Map<String, String> appSymbols = new LinkedHashMap<>();
    // An R.txt line is "type class name value". The limit of 4 keeps a styleable array such as
    // "int[] styleable Foo { 0x7f010001, 0x7f010002 }" whole in field 3. The key is "class name",
    // such as "id toolbar".
    for (String l : Files.readAllLines(work.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) appSymbols.put(f[1] + " " + f[2], l);
    }
    List<String> appLines = new ArrayList<>(appSymbols.values());
    // The line of each navigation file, compiled as xml, is copied with its class renamed: "int
    // xml nav_graph 0x7f..." becomes "int navigation nav_graph 0x7f...", so R.navigation.nav_graph
    // holds the same id as R.xml.nav_graph.
    for (String n : navigation) appLines.add(appSymbols.get("xml " + n).replaceFirst(" xml ", " navigation "));
    // With no symbol map, the app's R takes every line of the app's R.txt as it stands.
    writeR(rDir, pkg, appLines, null);
    Set<String> done = new HashSet<>();
    // done stops a package from being written twice: one listed twice in rPackages, or a library
    // package also listed there.
    for (String p : opt("rPackages", "").split(",")) if (!p.isBlank() && done.add(p.trim())) writeR(rDir, p.trim(), appLines, null);
    for (Path d : libDirs) {
      Path rtxt = d.resolve("R.txt");
      // A library with no R.txt, or an empty one, declares no symbols of its own and gets no R.
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      String p = manifestPackage(d.resolve("AndroidManifest.xml"));
      // Skipped when the manifest has no package, when it is the app's own (whose R is already
      // written), or when that package already has an R.
      if (p == null || p.equals(pkg) || !done.add(p)) continue;
      writeR(rDir, p, Files.readAllLines(rtxt), appSymbols);
    }
    writeBuildConfig(rDir, pkg);
    List<File> javaFiles;
    // Every generated R.java and BuildConfig.java under work=/r is compiled in one javac call.
    try (Stream<Path> s = Files.walk(rDir)) { javaFiles = s.filter(x -> x.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList()); }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      // -implicit:none stops javac from writing class files for any other source it finds while
      // resolving the ones given.
      boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-implicit:none", "--release", "11"),
          null, fm.getJavaFileObjectsFromFiles(javaFiles)).call();
      if (!ok) throw new RuntimeException("javac failed on the R classes");
    }
    long t3 = System.currentTimeMillis();

    // 5. Robolectric's test_config.properties
    Path tc = Path.of(opt.get("testClasses")).resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Properties p = new Properties();
    p.setProperty("android_resource_apk", work.resolve("resources.ap_").toAbsolutePath().toString());
    p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    if (assets != null && Files.isDirectory(assets)) p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    p.setProperty("android_custom_package", pkg);
    try (OutputStream o = Files.newOutputStream(tc)) { p.store(o, "written by AndroidPrep.java"); }
    Files.write(work.resolve("filter.log"), log);
    // done counts the extra packages given an R; the +1 is the app's own package.
    System.out.printf("AndroidPrep: %d AARs, %d resource dirs, R for %d packages, %d edits (%s); unpack+filter %d ms, aapt %d ms, R %d ms%n",
        aars.size(), resDirs.size(), done.size() + 1, log.size(), work.resolve("filter.log"), t1 - t0, t2 - t1, t3 - t2);
  }

  // ---------------------------------------------------------------- sources
  static void copySources(String[] srcs, Path leftOut, Path out) throws IOException {
    Set<String> skip = new HashSet<>();
    if (Files.exists(leftOut))
      for (String l : Files.readAllLines(leftOut)) {
        // Everything from # to the end of a line is dropped, so "ui/Old.kt  # reason" becomes
        // "ui/Old.kt".
        String s = l.replaceAll("#.*", "").trim();
        if (!s.isEmpty()) skip.add(s);
      }
    // sourcesOut= is emptied first, so a file left out since the last run does not linger there.
    deleteTree(out);
    for (String root : srcs) {
      Path src = Path.of(root);
      if (!Files.isDirectory(src)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        // Relative paths use '/' on every platform, so they match the lines of leftOut.
        String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
        // remove both tests and uses up an entry: a path found under two source folders is left
        // out only under the first, and the second copy is kept.
        if (skip.remove(rel)) continue;
        Path t = out.resolve(rel);
        Files.createDirectories(t.getParent());
        // No REPLACE_EXISTING: the same relative path under two source folders that is not left
        // out makes Files.copy throw.
        Files.copy(f, t);
      }
    }
    // A leftOut line that matched no file fails the build.
    if (!skip.isEmpty()) throw new IOException(leftOut + " names files that are not in " + String.join(",", srcs) + ": " + skip);
  }

  // ---------------------------------------------------------------- AARs
  static void unpackAar(Path aar, Path dir, Path classes) throws IOException {
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
              String cn = c.getName();
              // Directories, the jar manifest, signature files, module-info.class and
              // multi-release versions are skipped, so only a jar's base classes and resources are
              // merged into the shared folder.
              if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                  || cn.endsWith("module-info.class") || cn.startsWith("META-INF/versions/")) continue;
              // An entry whose normalized path would fall outside classes (through ../) is
              // skipped.
              Path t = classes.resolve(cn).normalize();
              if (!t.startsWith(classes)) continue;
              Files.createDirectories(t.getParent());
              Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
          // Only res/, R.txt and AndroidManifest.xml are kept in the library's work folder, with
          // the same check on paths that leave it.
          Path t = dir.resolve(n).normalize();
          if (!t.startsWith(dir)) continue;
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
  }

  static String manifestPackage(Path m) throws Exception {
    if (!Files.exists(m)) return null;
    // getAttribute gives "" for a missing attribute, which becomes null here.
    String p = parse(m).getDocumentElement().getAttribute("package");
    return p.isEmpty() ? null : p;
  }

  static final String TOOLS_NS = "http://schemas.android.com/tools";

  /** The app's manifest, with what the libraries' manifests add (a small subset of AGP's merger):
   *  package, uses-sdk; the libraries' uses-permission and <application> children (activities,
   *  services, receivers, providers, meta-data) that the app does not declare itself, in priority
   *  order; an app element with tools:node="remove" drops its namesake; ${applicationId} is replaced.
   *  Attributes unknown to the API-29 framework are dropped (as in resources). */
  static void writeManifest(Path in, Path out, String pkg, List<Path> libDirs) throws Exception {
    Document d = parse(in);
    Element root = d.getDocumentElement();
    // The manifest's own package attribute wins over package=.
    if (root.getAttribute("package").isEmpty()) root.setAttribute("package", pkg);
    Element app = children(root).stream().filter(e -> e.getTagName().equals("application")).findFirst().orElse(null);
    // An <application> is added when there is none, so the libraries' components have somewhere to
    // go.
    if (app == null) { app = d.createElement("application"); root.appendChild(app); }
    // libDirs is in priority order; an element from an earlier library is already present when a
    // later one brings the same name, so the later one only merges in.
    for (Path lib : libDirs) {
      Path m = lib.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Element lroot = parse(m).getDocumentElement();
      for (Element e : children(lroot)) {
        // Only uses-permission and children of <application> are merged; other top-level elements
        // of a library manifest are not taken.
        if (e.getTagName().equals("uses-permission")) mergeElement(d, root, e, pkg);
        if (e.getTagName().equals("application")) for (Element c : children(e)) mergeElement(d, app, c, pkg);
      }
    }
    // Run after merging: mergeElement skips any element marked tools:node="remove", and only then
    // are those markers and their elements deleted.
    removeToolsRemoved(root);
    // Unknown android: attributes and references are removed from the whole merged tree; the
    // result is not checked because the file is written in any case.
    filterXmlFile(root, in);
    if (children(root).stream().noneMatch(e -> e.getTagName().equals("uses-sdk"))) {
      Element u = d.createElement("uses-sdk");
      u.setAttributeNS(ANDROID_NS, "android:minSdkVersion", opt("minSdk", "24"));
      u.setAttributeNS(ANDROID_NS, "android:targetSdkVersion", opt("targetSdk", "35"));
      // A generated <uses-sdk> goes in as the first child of <manifest>.
      root.insertBefore(u, root.getFirstChild());
    }
    if (opt.containsKey("versionCode") && !root.hasAttributeNS(ANDROID_NS, "versionCode"))
      root.setAttributeNS(ANDROID_NS, "android:versionCode", opt.get("versionCode"));
    if (opt.containsKey("versionName") && !root.hasAttributeNS(ANDROID_NS, "versionName"))
      root.setAttributeNS(ANDROID_NS, "android:versionName", opt.get("versionName"));
    write(d, out);
  }

  static void mergeElement(Document d, Element parent, Element lib, String pkg) {
    // ${applicationId} is replaced before comparing, so a library's "${applicationId}.provider"
    // matches the app's "com.x.provider" when package is com.x.
    String name = lib.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", pkg);
    Element mine = null;
    for (Element c : children(parent))
      if (c.getTagName().equals(lib.getTagName()) && resolveName(c.getAttributeNS(ANDROID_NS, "name"), pkg).equals(resolveName(name, pkg))) mine = c;
    if (mine == null) {
      // importNode copies the library element deep into this document, as a node from another
      // Document cannot be appended.
      Element copy = (Element) d.importNode(lib, true);
      replacePlaceholders(copy, pkg);
      parent.appendChild(copy);
    } else if (!"remove".equals(mine.getAttributeNS(TOOLS_NS, "node"))) {
      for (Element c : children(lib)) if (!c.getAttributeNS(ANDROID_NS, "name").isEmpty()) mergeElement(d, mine, c, pkg);
    }
  }

  /**
   * Only a leading dot is expanded: with package com.x, ".Main" becomes "com.x.Main", while "Main"
   * stays as is.
   */
  static String resolveName(String n, String pkg) { return n.startsWith(".") ? pkg + n : n; }

  static void replacePlaceholders(Element e, String pkg) {
    NamedNodeMap as = e.getAttributes();
    for (int i = 0; i < as.getLength(); i++) {
      Attr a = (Attr) as.item(i);
      if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", pkg));
    }
    for (Element c : children(e)) replacePlaceholders(c, pkg);
  }

  /**
   * children returns a new list, so removing from e while looping over it skips nothing.
   */
  static void removeToolsRemoved(Element e) {
    for (Element c : children(e)) {
      if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node")) || "removeAll".equals(c.getAttributeNS(TOOLS_NS, "node"))) e.removeChild(c);
      else removeToolsRemoved(c);
    }
  }

  /** R.java of package p with the symbols (R.txt lines); values taken from app (the app's R.txt) if given. */
  static void writeR(Path rDir, String p, List<String> symbols, Map<String, String> app) throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    for (String l : symbols) {
      String[] f = l.split(" ", 4);
      if (f.length < 4) continue;
      // Without app, the line is used as it stands; with it, the app's line of the same class and
      // name supplies type and value.
      String line = app == null ? l : app.get(f[1] + " " + f[2]);
      if (line == null) {
        log.add("R of " + p + ": " + f[1] + " " + f[2] + " is not in the app's resources, set to 0");
        // The placeholder keeps the symbol's type: "int[] styleable Foo { }" for arrays, "int id x
        // 0" for the rest.
        line = f[0].equals("int[]") ? f[0] + " " + f[1] + " " + f[2] + " { }" : f[0] + " " + f[1] + " " + f[2] + " 0";
      }
      String[] g = line.split(" ", 4);
      // Type and value come from the chosen line and the nested class from f[1]. "int[] styleable
      // Foo { 0x7f010001 }" becomes "public static final int[] Foo = { 0x7f010001 };" inside class
      // styleable. The TreeMap sorts the nested classes by name.
      byType.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static final ").append(g[0]).append(' ')
          .append(g[2]).append(" = ").append(g[3]).append(";\n");
    }
    StringBuilder b = new StringBuilder("package " + p + ";\npublic final class R {\n");
    byType.forEach((t, body) -> b.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
    Path f = rDir.resolve(p.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, b.append("}\n").toString());
  }

  static void writeBuildConfig(Path rDir, String pkg) throws IOException {
    Path f = rDir.resolve(pkg.replace('.', '/')).resolve("BuildConfig.java");
    Files.createDirectories(f.getParent());
    // DEBUG is always true and BUILD_TYPE always "debug"; version code and name default to 1 and
    // "1.0".
    Files.writeString(f, "package " + pkg + ";\npublic final class BuildConfig {\n"
        + "  public static final boolean DEBUG = true;\n"
        + "  public static final String APPLICATION_ID = \"" + pkg + "\";\n"
        + "  public static final String BUILD_TYPE = \"debug\";\n"
        + "  public static final int VERSION_CODE = " + opt("versionCode", "1") + ";\n"
        + "  public static final String VERSION_NAME = \"" + opt("versionName", "1.0") + "\";\n}\n");
  }

  // ---------------------------------------------------------------- resource filter
  // What aapt v1 with an API-29 framework cannot take, and what is done with it:
  //  - folders qualified -vNN with NN > frameworkApi (values-v31, color-v31, ...): dropped
  //  - <macro name="m">v</macro> (aapt2 only): removed, and every @macro/m replaced by v
  //  - <id name="x"/>, <font name="x">v</font> short forms (aapt2 only): written as <item type="...">
  //  - <dimen name="x">30%</dimen> (aapt2 only): <item type="dimen" format="fraction">
  //  - <attr name="android:x" format="..."/> inside <declare-styleable>: format dropped (aapt v1
  //    takes it for a second definition)
  //  - android:x unknown to the framework (lStar, ... of API 30+):
  //      in <declare-styleable>: becomes a private attr "android_x", so the library's
  //      R.styleable.Foo_android_x field still exists (its value is then never set);
  //      <item name="android:x"> in styles, and android:x="..." in XML files: removed
  //  - res/navigation (unknown to aapt v1) is compiled as res/xml, @navigation/x becomes @xml/x,
  //    and R.navigation.x is written as an alias of R.xml.x
  //  - @id/x in XML files becomes @+id/x (aapt v1 does not take forward references to ids)
  //  - values and XML attributes that reference unknown framework resources (@android:color/system_*,
  //    ?android:attr/x): the item, or the attribute, is removed
  static void collectMacros(Path res) throws Exception {
    // Only values* folders are read, and the text check spares a DOM parse of files that hold no
    // <macro.
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res, "values*")) {
      for (Path dir : ds) try (DirectoryStream<Path> fs = Files.newDirectoryStream(dir, "*.xml")) {
        for (Path f : fs) {
          if (!Files.readString(f).contains("<macro")) continue;
          NodeList l = parse(f).getDocumentElement().getElementsByTagName("macro");
          for (int i = 0; i < l.getLength(); i++) {
            Element e = (Element) l.item(i);
            macros.putIfAbsent(e.getAttribute("name"), e.getTextContent().trim());
          }
        }
      }
    }
  }

  static void filterRes(Path res, Path out) throws Exception {
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
      for (Path dir : ds) {
        if (!Files.isDirectory(dir)) continue;
        String q = dir.getFileName().toString();
        // "-v(\d+)(-|$)" takes the API level of values-v31 or values-night-v31 (31, dropped when
        // frameworkApi is 29) and keeps values-v29.
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(q);
        if (m.find() && Integer.parseInt(m.group(1)) > frameworkApi) { log.add("dropped " + dir); continue; }
        boolean nav = q.equals("navigation") || q.startsWith("navigation-");
        // "navigation" has 10 characters, so the qualifier suffix is kept: navigation-land becomes
        // xml-land.
        Path od = out.resolve(nav ? "xml" + q.substring(10) : q);
        Files.createDirectories(od);
        try (DirectoryStream<Path> fs = Files.newDirectoryStream(dir)) {
          for (Path f : fs) {
            Path of = od.resolve(f.getFileName().toString());
            // Names are stored without .xml, matching the names in R.txt.
            if (nav) navigation.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
            // Files that are not XML, such as PNG images, are copied unchanged.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING); continue; }
            Document d = parse(f);
            boolean changed = q.startsWith("values") ? filterValues(d, f) : filterXmlFile(d.getDocumentElement(), f);
            // A file needing no edit is copied byte for byte rather than written again by the
            // transformer.
            if (changed) write(d, of); else Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }

  static boolean unknownRef(String v) {
    if (v == null) return false;
    // Matches @android:type/name, @*android:type/name and ?android:name. With no type the name is
    // taken as an attr, so "?android:colorAccent" is looked up as attr/colorAccent. A single
    // unknown match is enough to return true.
    Matcher m = Pattern.compile("[@?]\\*?android:(?:(\\w+)/)?([\\w.]+)").matcher(v);
    while (m.find()) {
      String type = m.group(1) == null ? "attr" : m.group(1);
      if (!framework.contains(type + "/" + m.group(2))) return true;
    }
    return false;
  }

  static String expandMacros(String s) {
    // Up to 10 passes expand macros whose text holds other macros; a name not in macros stays
    // "@macro/name" and, with the loop bound, cannot loop forever.
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
      StringBuilder b = new StringBuilder();
      while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
      m.appendTail(b);
      s = b.toString();
    }
    return s;
  }

  static boolean filterValues(Document d, Path f) {
    boolean changed = false;
    Element root = d.getDocumentElement();
    // children is a snapshot, so the replaceChild and removeChild calls below do not disturb the
    // loop.
    for (Element e : children(root)) {
      String tag = e.getTagName(), name = e.getAttribute("name");
      if (tag.equals("macro")) { root.removeChild(e); changed = true; continue; }
      if (tag.equals("id") || tag.equals("font")) {
        Element n = d.createElement("item");
        n.setAttribute("name", name); n.setAttribute("type", tag);
        n.setTextContent(e.getTextContent());
        // The new <item> carries on through the checks below, with tag "item".
        root.replaceChild(n, e); e = n; tag = "item"; changed = true;
      }
      if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
        Element n = d.createElement("item");
        n.setAttribute("name", name); n.setAttribute("type", "dimen"); n.setAttribute("format", "fraction");
        n.setTextContent(e.getTextContent().trim());
        // continue: a fraction item needs no macro or reference check.
        root.replaceChild(n, e); changed = true; continue;
      }
      if (tag.equals("declare-styleable")) {
        for (Element a : children(e)) {
          String an = a.getAttribute("name");
          if (!a.getTagName().equals("attr") || !an.startsWith("android:")) continue;
          // A known framework attr is only referenced here, so its format is removed.
          if (framework.contains("attr/" + an.substring(8))) {
            if (a.hasAttribute("format")) { a.removeAttribute("format"); changed = true; }
          } else {
            a.setAttribute("name", "android_" + an.substring(8)); changed = true;
            // The renamed attr is defined here, not referenced, so it gets a format accepting any
            // of these value kinds unless it already has one or holds enum or flag children.
            if (!a.hasAttribute("format") && children(a).isEmpty())
              a.setAttribute("format", "reference|string|integer|boolean|color|float|dimension|fraction");
            log.add(f + ": styleable " + name + ": android:" + an.substring(8) + " -> private attr android_" + an.substring(8));
          }
        }
        // continue: a declare-styleable is never removed by the reference check below.
        continue;
      }
      if (tag.equals("style")) {
        for (Element it : children(e)) {
          String in = it.getAttribute("name");
          String v = it.getTextContent();
          if (v.contains("@macro/")) { it.setTextContent(expandMacros(v)); v = it.getTextContent(); changed = true; }
          if (v.trim().startsWith("@navigation/")) { it.setTextContent(v.trim().replace("@navigation/", "@xml/")); v = it.getTextContent(); changed = true; }
          // An item is removed when its name is an android: attr unknown to the framework or its
          // text refers to an unknown framework resource.
          if ((in.startsWith("android:") && !framework.contains("attr/" + in.substring(8))) || unknownRef(v)) {
            e.removeChild(it); changed = true; log.add(f + ": style " + name + ": removed item " + in + "=" + v.trim());
          }
        }
        // An unknown parent is only logged; the style stays.
        if (unknownRef(e.getAttribute("parent"))) { log.add(f + ": style " + name + ": unknown parent " + e.getAttribute("parent")); }
        continue;
      }
      String v = e.getTextContent();
      if (v.contains("@macro/")) { e.setTextContent(expandMacros(v)); changed = true; }
      // Strings, plurals and string arrays are kept even if their text matches an unknown
      // framework reference; any other value doing so is removed, logged with its text from before
      // macro expansion.
      if (!tag.equals("string") && !tag.equals("plurals") && !tag.equals("string-array") && unknownRef(e.getTextContent())) {
        root.removeChild(e); changed = true; log.add(f + ": removed " + tag + " " + name + " = " + v.trim());
      }
    }
    return changed;
  }

  static boolean filterXmlFile(Element e, Path f) {
    boolean changed = false;
    NamedNodeMap as = e.getAttributes();
    // Walks backwards because removeAttributeNode shifts the live NamedNodeMap: going forwards,
    // the attribute after a removed one would be skipped.
    for (int i = as.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) as.item(i);
      String v = a.getValue();
      if (v.contains("@macro/")) { a.setValue(expandMacros(v)); v = a.getValue(); changed = true; }
      // Only a value that starts with @id/ is rewritten; "@id/x" becomes "@+id/x", so aapt
      // declares the id where it is first used.
      if (v.startsWith("@id/")) { a.setValue("@+id/" + v.substring(4)); v = a.getValue(); changed = true; }
      if (v.startsWith("@navigation/")) { a.setValue("@xml/" + v.substring(12)); v = a.getValue(); changed = true; }
      // Needs the namespace-aware parse of parse: getLocalName gives "lStar" for android:lStar.
      // Attributes in other namespaces (app:, tools:) are removed only for an unknown reference.
      boolean unknownAttr = ANDROID_NS.equals(a.getNamespaceURI()) && !framework.contains("attr/" + a.getLocalName());
      if (unknownAttr || unknownRef(v)) {
        e.removeAttributeNode(a); changed = true; log.add(f + ": <" + e.getTagName() + "> removed " + a.getName() + "=" + v);
      }
    }
    // The result is true when this element or any descendant was changed.
    for (Element c : children(e)) changed |= filterXmlFile(c, f);
    return changed;
  }

  // ---------------------------------------------------------------- helpers
  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    // Only element nodes are returned, in a new list, so callers may remove or replace children
    // while looping.
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // Namespace awareness is what makes getAttributeNS, getNamespaceURI and getLocalName work in
    // the filters and the manifest merge.
    dbf.setNamespaceAware(true);
    return dbf.newDocumentBuilder().parse(f.toFile());
  }

  static void write(Document d, Path out) throws Exception {
    Files.createDirectories(out.getParent());
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    try (OutputStream o = Files.newOutputStream(out)) { t.transform(new DOMSource(d), new StreamResult(o)); }
  }

  static String run(List<String> cmd, Path logFile) throws Exception {
    // stderr is merged into stdout and read to the end before waitFor, so the process cannot block
    // on a full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (logFile != null) Files.writeString(logFile, String.join(" ", cmd) + "\n" + out);
    if (rc != 0) {
      // The console gets at most the first 20000 characters of the output; the full text is in
      // logFile when one is given.
      System.err.println(out.length() > 20000 ? out.substring(0, 20000) : out);
      throw new RuntimeException(cmd.get(0) + " " + cmd.get(1) + " failed (exit " + rc + ")" + (logFile != null ? ", see " + logFile : ""));
    }
    return out;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // In reverse order a folder's contents sort before the folder itself, so each folder is
      // empty when it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
