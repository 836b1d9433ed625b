/*
 * Prepares Android dependencies and resources for a Maven build and Robolectric tests. The
 * project's resources and the AARs named in the pom, in that order, go through a rewrite pass so
 * that aapt with the older framework table accepts them. One aapt run then produces R sources and
 * resources.ap_, and a test_config.properties file points Robolectric at the manifest and the
 * resource package. The run is skipped when the stamp file is newer than every input checked and
 * the config file exists; the stamp is written only after all steps succeed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The project's build tool (run by exec-maven-plugin in generate-sources, single-file Java program).
 * Maven cannot put an AAR on a class path, so this copies each AAR's classes.jar and libs/*.jar into
 * target/classes, rewrites the AARs' res/ so that Debian's aapt (API 29 framework) reads them, runs aapt to
 * make R and target/resources.ap_, puts android:lStar back into R.styleable.ColorStateListItem, and writes
 * Robolectric's com/android/tools/test_config.properties.
 * Arguments: project base dir, build dir. AARs are taken from target/aars in the pom's order.
 */
public class AarTool {
    /**
     * Passed to aapt with -I as the framework table the resources are compiled against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The attribute value that addLStar puts into the ColorStateListItem styleable array.
     */
    static final int LSTAR = 0x01010647;

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), build = Paths.get(args[1]);
        Path aars = build.resolve("aars"), classes = build.resolve("classes"), resRoot = build.resolve("aar-res");
        Path gen = build.resolve("generated-sources/r"), stamp = build.resolve("aar-tool.stamp");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");

        // The newest modification time among the app's res, the manifest, the pom and the tools
        // directory. Missing paths count as 0.
        long newest = Math.max(newest(appRes), Math.max(newest(manifest), Math.max(newest(base.resolve("pom.xml")),
                newest(base.resolve("tools")))));
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest
                && Files.exists(classes.resolve("com/android/tools/test_config.properties"))) {
            System.out.println("AarTool: up to date");
            return;
        }
        // Old output is removed so that resources or R files from an earlier run cannot be mixed
        // into this one.
        deleteTree(resRoot);
        deleteTree(gen);
        Files.createDirectories(classes);
        Files.createDirectories(gen);

        List<String> order = new ArrayList<>();
        // Each match stays inside one artifactItem, because of the negative lookahead, and needs
        // type aar. The name used is the destFileName without ".aar" when there is one, otherwise
        // the artifactId; with destFileName "core-ktx.aar" the AAR is read as aars/core-ktx.aar.
        Matcher m = Pattern.compile("<artifactItem>(?:(?!</artifactItem>).)*?<artifactId>([^<]+)</artifactId>(?:(?!</artifactItem>).)*?<type>aar</type>(?:<destFileName>([^<]+)\\.aar</destFileName>)?", Pattern.DOTALL)
                .matcher(Files.readString(base.resolve("pom.xml")));
        while (m.find()) order.add(m.group(2) != null ? m.group(2) : m.group(1));

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        Path appCopy = build.resolve("app-res/res");
        // The app's resources come first among the -S directories, followed by the AARs in pom
        // order.
        deleteTree(appCopy.getParent());
        copyRes(appRes, appCopy);
        resDirs.add(appCopy.toString());
        for (String name : order) {
            Path aar = aars.resolve(name + ".aar");
            Path res = resRoot.resolve(name).resolve("res");
            String pkg = null;
            boolean hasR = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // Classes from all jars go into one directory. REPLACE_EXISTING in unjar
                        // means a later AAR's class overwrites an earlier one with the same name.
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        // The copy does not replace existing files. That works because the AAR's
                        // res folder was removed with resRoot above.
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(
                                new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (pm.find()) pkg = pm.group(1);
                    } else if (n.equals("R.txt")) {
                        // Only an AAR whose R.txt has content gets its own R class, and that is
                        // decided together with its manifest package below.
                        hasR = zip.getInputStream(e).readAllBytes().length > 0;
                    }
                }
            }
            if (Files.isDirectory(res)) {
                rewriteAarRes(res);
                resDirs.add(res.toString());
            }
            // Duplicates are dropped; the insertion order is kept for --extra-packages.
            if (pkg != null && hasR) packages.add(pkg);
        }

        // -m creates package directories under the -J output, and --auto-add-overlay lets a later
        // res directory add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", build.resolve("resources.ap_").toString()));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        cmd.add("--extra-packages");
        // The packages are joined with colons, so aapt also writes an R class for each library
        // package.
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed aapt run throws before the stamp is written, so the next build tries again.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        try (Stream<Path> s = Files.walk(gen)) {
            // Every R.java that aapt produced gets lStar added back, since aapt saw the resources
            // with lStar removed.
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                addLStar(r);
            }
        }

        Path cfg = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Robolectric reads these keys to find the manifest, the resource package and the app's
        // package name.
        Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + build.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=com.ellevio.app\n");
        Files.writeString(stamp, "");
        System.out.println("AarTool: " + order.size() + " AARs, R for " + packages.size() + " packages");
    }

    /** The app's own res, less the attributes that Debian's API-29 framework table lacks. */
    static void copyRes(Path from, Path to) throws IOException {
        // XML files are rewritten without the canTakeScreenshot attribute and its leading
        // whitespace; all other files are copied as they are.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                if (f.toString().endsWith(".xml")) {
                    Files.writeString(out, Files.readString(f).replaceAll("\\s+android:canTakeScreenshot=\"[^\"]*\"", ""));
                } else {
                    Files.copy(f, out);
                }
            }
        }
    }

    /**
     * Rewrites one AAR's res in two passes over the same file list. The first pass gathers macro
     * values, percent dimens and @+id names from every file; the second applies them, because a
     * value may be defined in one file and used in another.
     */
    static void rewriteAarRes(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        Set<String> ids = new TreeSet<>(), fractions = new HashSet<>();
        Pattern percent = Pattern.compile("<dimen name=\"([^\"]+)\">-?[0-9.]+%</dimen>");
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path f : xmls) {
            String t = Files.readString(f);
            Matcher mm = macro.matcher(t);
            while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
            Matcher pm = percent.matcher(t);
            while (pm.find()) fractions.add(pm.group(1));
            Matcher im = plusId.matcher(t);
            while (im.find()) ids.add(im.group(1));
        }
        for (Path f : xmls) {
            String t = Files.readString(f), o = t;
            // Macro definitions are removed, and each use is replaced by its value where the use
            // ends an attribute (") or element text (<).
            t = macro.matcher(t).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) {
                t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            }
            // Only references ending in element text are renamed. For example, <dimen
            // name="w">50%</dimen> becomes a fraction item, and @dimen/w< becomes @fraction/w<.
            for (String fr : fractions) t = t.replace("@dimen/" + fr + "<", "@fraction/" + fr + "<");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                    .replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>", "<item name=\"$1\" type=\"fraction\">$2</item>")
                    .replaceAll("@android:color/system_[A-Za-z0-9_]+", "#FF808080")
                    .replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                    .replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // Only files that actually changed are written back.
            if (!t.equals(o)) Files.writeString(f, t);
        }
        if (!ids.isEmpty()) {
            Path values = res.resolve("values");
            Files.createDirectories(values);
            // Each collected @+id name is declared explicitly. The TreeSet keeps the file in
            // sorted order from one run to the next.
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(values.resolve("zz_declared_ids.xml"), sb.append("</resources>\n").toString());
        }
    }

    /** Puts android:lStar (removed from res for aapt) back into R.styleable.ColorStateListItem. */
    static void addLStar(Path r) throws IOException {
        String t = Files.readString(r);
        Matcher am = Pattern.compile("(public static (?:final )?int\\[\\] ColorStateListItem\\s*=\\s*\\{)([^}]*)(\\})").matcher(t);
        // Nothing changes when the array is missing or the lStar index field already exists, so
        // running it twice has no extra effect.
        if (!am.find() || t.contains("ColorStateListItem_android_lStar")) return;
        List<Integer> old = new ArrayList<>();
        for (String v : am.group(2).split(",")) if (!v.isBlank()) old.add(Integer.decode(v.trim()));
        List<Integer> now = new ArrayList<>(old);
        now.add(LSTAR);
        // Sorted as unsigned 32-bit values, which keeps the ascending order of the array that aapt
        // wrote.
        now.sort(Comparator.comparingLong(i -> i & 0xffffffffL));
        String array = now.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
        t = t.substring(0, am.start(2)) + " " + array + " " + t.substring(am.end(2));
        // Each index field is moved to its value's new position. For example, if the lStar value
        // sorts between the second and third of three old entries, the old index 2 becomes 3 and
        // lStar gets index 2.
        Matcher fm = Pattern.compile("(public static (?:final )?int ColorStateListItem_\\w+\\s*=\\s*)(\\d+);").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (fm.find()) {
            fm.appendReplacement(sb, Matcher.quoteReplacement(fm.group(1) + now.indexOf(old.get(Integer.parseInt(fm.group(2)))) + ";"));
        }
        fm.appendTail(sb);
        t = sb.toString();
        // The new index field is inserted right after the end of the array's declaration.
        int at = t.indexOf(";", t.indexOf("int[] ColorStateListItem")) + 1;
        t = t.substring(0, at) + "\n        public static final int ColorStateListItem_android_lStar = " + now.indexOf(LSTAR) + ";" + t.substring(at);
        Files.writeString(r, t);
    }

    static void unjar(InputStream jar, Path classes) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // Signature files are skipped because the merged directory no longer matches any one
            // jar's signed contents; module-info.class is skipped as well.
            if (e.isDirectory() || n.equals("module-info.class") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // Reading from the ZipInputStream ends at the current entry, so only that entry's
            // bytes are copied.
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static long newest(Path p) throws IOException {
        // Directories are included in the walk, so adding or removing a file also changes the
        // result through the parent directory's time.
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // The walk is sorted in reverse so children are deleted before their directories.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
