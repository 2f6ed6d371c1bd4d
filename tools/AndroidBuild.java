/*
 * Turns the AARs listed in target/aars.txt into inputs for the app's compile and Robolectric run:
 * each is unpacked once, its classes merged into target/classes and its res rewritten to
 * res-fixed. A small ext.apk is packaged first because the main aapt run includes it, and that run
 * emits the app's R, R.txt and resources.ap_. R.txt is then the single source of ids: every
 * library R is written with the app's values so both agree. The static paths are set at the start
 * of main and read by unpack, so main must run first.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin in generate-sources): unpacks the AndroidX AARs' classes into
 * target/classes, makes their resources readable by Debian's aapt v1, runs aapt to build R and the
 * resources package, writes each library's R from its R.txt, and writes Robolectric's test config.
 *
 * Arguments: project dir, build dir, aapt command, framework-res.apk.
 */
public class AndroidBuild {
    /**
     * Set by main; unpack and fixResources read aars and classes, so they are only valid after
     * main has assigned them.
     */
    static Path project, target, aars, classes;

    public static void main(String[] args) throws Exception {
        project = Path.of(args[0]);
        target = Path.of(args[1]);
        String aapt = args[2];
        String framework = args[3];
        aars = target.resolve("aars");
        classes = target.resolve("classes");
        Files.createDirectories(classes);
        // A path-separator-joined list; blank entries are skipped, so an empty file yields no
        // libraries rather than an empty path.
        String list = Files.readString(target.resolve("aars.txt")).trim();
        List<Path> libraries = new ArrayList<>();
        for (String entry : list.split(java.io.File.pathSeparator)) {
            if (entry.isBlank()) continue;
            libraries.add(unpack(Path.of(entry)));
        }
        Path gen = target.resolve("generated-sources/r");
        Path out = target.resolve("android");
        Files.createDirectories(gen);
        Files.createDirectories(out);

        // android:lStar (API 31) is not in the API 29 framework: a tiny package defines it
        Path ext = out.resolve("ext");
        // The package is named "android" and gives lStar a fixed id so library resources referring
        // to android:lStar resolve against it.
        Files.createDirectories(ext.resolve("res/values"));
        Files.writeString(ext.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(ext.resolve("res/values/lstar.xml"), "<resources>\n"
                + "  <attr name=\"lStar\" format=\"float\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        // Must finish before the main run, which includes ext.apk with -I.
        run(List.of(aapt, "package", "-f", "-x", "-M", ext.resolve("AndroidManifest.xml").toString(),
                "-S", ext.resolve("res").toString(), "-F", out.resolve("ext.apk").toString()));

        // -m writes R.java under package folders in gen, --auto-add-overlay lets later -S folders
        // add resources the earlier ones lack, and --output-text-symbols writes R.txt into out for
        // the loop below.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "-I", out.resolve("ext.apk").toString(),
                "-J", gen.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // The app's res comes first; aapt v1 takes the first match from left to right, so app
        // resources win over library ones, and libraries follow in aars.txt order.
        cmd.add("-S");
        cmd.add(project.resolve("src/main/res").toString());
        for (Path lib : libraries) {
            if (Files.isDirectory(lib.resolve("res-fixed"))) {
                cmd.add("-S");
                cmd.add(lib.resolve("res-fixed").toString());
            }
        }
        run(cmd);

        Map<String, String> values = new HashMap<>();
        // A line such as "int drawable icon 0x7f020001" gives key "drawable icon" and value
        // "0x7f020001"; the limit of 4 keeps a styleable array such as "{ 0x0101, 0x7f01 }" whole
        // as the value.
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[3]);
        }
        // Each library's R gets the ids aapt gave the app, so library code and app resources
        // agree.
        for (Path lib : libraries) writeLibraryR(lib, values, gen);

        Path testClasses = target.resolve("test-classes/com/android/tools");
        Files.createDirectories(testClasses);
        // Robolectric reads com/android/tools/test_config.properties from the test classpath.
        Files.writeString(testClasses.resolve("test_config.properties"),
                "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.prinevex.krasoft.amessageforyou\n");
    }

    static void run(List<String> cmd) throws Exception {
        // Merging stderr into stdout lets one read drain both, so the process cannot block on a
        // full error pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read fully before waitFor; waiting first could hang if the process fills its
        // output pipe.
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        for (String line : output.split("\n")) {
            // On success only lines containing "error" are printed; on failure every line is.
            if (line.contains("error") || rc != 0) System.out.println(line);
        }
        if (rc != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    /** Unpacks one AAR once; its classes go to target/classes, its resources to res-fixed. */
    static Path unpack(Path aar) throws IOException {
        // For example core-1.9.0.aar gives the folder name core-1.9.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aars.resolve(name);
        Path stamp = dir.resolve(".done");
        // Both markers are needed: if target/classes was wiped but the aars folder kept, the
        // missing marker forces a new unpack so the classes reappear.
        if (Files.exists(stamp) && Files.exists(classes.resolve("META-INF/.aar-" + name))) return dir;
        Files.createDirectories(dir);
        unzip(Files.readAllBytes(aar), dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) unzip(Files.readAllBytes(jar), classes);
        if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"), dir.resolve("res-fixed"));
        Files.createDirectories(classes.resolve("META-INF"));
        // Markers are written last, so an unpack interrupted part-way leaves no stamp and is
        // redone on the next run.
        Files.writeString(classes.resolve("META-INF/.aar-" + name), "");
        Files.writeString(stamp, "");
        return dir;
    }

    static void unzip(byte[] zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // Directory entries are skipped, and so are lint.jar and any name with "..", which
                // keeps writes inside the target folder.
                if (e.isDirectory() || e.getName().equals("lint.jar") || e.getName().contains("..")) continue;
                Path file = into.resolve(e.getName());
                // Parents are created per file because directory entries were skipped.
                Files.createDirectories(file.getParent());
                byte[] data = in.readAllBytes();
                // Several jars may register the same service file; later ones are appended after a
                // newline so no provider line is lost, while other duplicate files are overwritten
                // by the last jar.
                if (e.getName().startsWith("META-INF/services/") && Files.exists(file)) {
                    Files.write(file, ("\n" + new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.APPEND);
                } else {
                    Files.write(file, data);
                }
            }
        }
    }

    /**
     * Captures a macro's name and its body text.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /**
     * DOTALL and a lazy match take each styleable block separately, even across lines.
     */
    static final Pattern DECLARE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    /**
     * Inside a styleable, `<attr format="color" name="android:textColor"` becomes `<attr
     * name="android:textColor"`.
     */
    static final Pattern FORMATTED_ANDROID_ATTR = Pattern.compile("<attr (?:format=\"[^\"]*\" )?(name=\"android:[^\"]+\")(?: format=\"[^\"]*\")?");
    /**
     * `<dimen name="x">50%</dimen>` is later rewritten to `<item type="dimen" format="fraction"
     * name="x">50%</item>`.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");

    /** Rewrites a copy of an AAR's res folder into a form aapt v1 accepts. */
    static void fixResources(Path res, Path fixed) throws IOException {
        // All macros across every values folder are collected before any file is rewritten, so a
        // file can use a macro defined in another; a repeated name keeps the last value found.
        Map<String, String> macros = new LinkedHashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).toList();
        }
        for (Path f : files) {
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
            // Folders qualified for API 30 or above are dropped: values-v31 is skipped, values-v21
            // is kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path dest = fixed.resolve(res.relativize(f));
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, dest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f);
            for (Map.Entry<String, String> e : macros.entrySet()) {
                // Only references that end an attribute value (followed by a quote) or element
                // text (followed by <) are replaced.
                text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            }
            if (folder.startsWith("values")) {
                // Macro definitions are removed from values files once their uses are replaced.
                text = text.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // `<id name="a"/>` becomes `<item type="id" name="a"/>`.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = PERCENT_DIMEN.matcher(text).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                Matcher d = DECLARE.matcher(text);
                StringBuilder sb = new StringBuilder();
                // Only android: attributes inside declare-styleable lose their format;
                // quoteReplacement keeps any $ or \ in the block literal.
                while (d.find()) {
                    d.appendReplacement(sb, Matcher.quoteReplacement(
                            FORMATTED_ANDROID_ATTR.matcher(d.group()).replaceAll("<attr $1")));
                }
                d.appendTail(sb);
                text = sb.toString();
            } else {
                // In layouts and other non-values XML, "@id/ references become "@+id/ so aapt
                // creates ids not declared elsewhere.
                text = text.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(dest, text);
        }
    }

    /** Writes a library's R class from its R.txt, with the values aapt gave the app. */
    static void writeLibraryR(Path lib, Map<String, String> values, Path gen) throws IOException {
        Path rtxt = lib.resolve("R.txt");
        // A library with no R.txt, or an empty one, gets no R class.
        if (!Files.exists(rtxt) || Files.size(rtxt) == 0) return;
        String manifest = Files.readString(lib.resolve("AndroidManifest.xml"));
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        // Without a package attribute the library gets no R class.
        if (!m.find()) return;
        String pkg = m.group(1);
        Map<String, StringBuilder> types = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String value = values.get(p[1] + " " + p[2]);
            // Entries missing from the app's table are left out rather than given a guessed id.
            if (value == null) continue;
            // Fields are grouped into one nested class per resource type, in first-seen order;
            // "int drawable icon 0x7f020001" becomes a field icon = 0x7f020001 in class drawable.
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static final ").append(p[0]).append(' ').append(p[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            java.append("  public static final class ").append(e.getKey()).append(" {\n")
                    .append(e.getValue()).append("  }\n");
        }
        java.append("}\n");
        // The package gives the path, so androidx.core writes gen/androidx/core/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.toString());
    }
}
