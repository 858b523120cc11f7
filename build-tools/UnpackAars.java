/*
 * Unpacks the AAR files listed in the sibling pom.xml: class jars merge into target/classes, and
 * resource files go to target/aar-res/NAME. Every unpacked XML file is then rewritten in place.
 * main holds an exclusive file lock over the whole unpack. unpack does no work when the stamp file
 * is at least as new as each listed AAR and names the same AARs in the same order. A first pass
 * over all libraries collects macros and @id names, so a macro defined in one library expands in
 * another, and each library receives the full id list.
 */
import java.io.*;
import java.nio.channels.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step of android-libs: unpacks the AARs that maven-dependency-plugin copied to target/aars/main.
 * classes.jar and libs/*.jar go to target/classes; res/, R.txt and the
 * manifest's package go to target/aar-res/NAME/, with the newer resource syntax that Debian's aapt can't read
 * rewritten (macro, id, format on android: attrs in styleables, percent dimens, @id before @+id).
 * Usage: java UnpackAars.java TARGET_DIR
 */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Files.createDirectories(target);
        // Several builds may share this module's target (e.g. builds with other -DbuildDir): one unpacks at a time.
        try (FileChannel lock = FileChannel.open(target.resolve("aars.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
             FileLock held = lock.lock()) {
            unpack(target);
        }
    }

    static void unpack(Path target) throws Exception {
        Path stamp = target.resolve("aars.stamp");
        long newest = 0;
        List<Path> aars = new ArrayList<>();
        Path dir = target.resolve("aars").resolve("main");
        // copy-dependencies leaves behind the AARs of dependencies since dropped from the pom: unpack only the listed ones.
        Set<String> listed = new HashSet<>();
        // An artifact is listed only when a version element follows its artifactId, and the
        // expected file name is NAME-VERSION.aar.
        Matcher dep = Pattern.compile("<artifactId>([^<]+)</artifactId>\\s*<version>([^<]+)</version>")
                .matcher(Files.readString(target.resolveSibling("pom.xml")));
        while (dep.find()) listed.add(dep.group(1) + "-" + dep.group(2) + ".aar");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> s = Files.list(dir)) {
                // Sorting fixes the order for the stamp text and for class files that collide:
                // with REPLACE_EXISTING, the later AAR's copy wins.
                for (Path p : s.filter(f -> listed.contains(f.getFileName().toString())).sorted().collect(Collectors.toList())) {
                    aars.add(p);
                    newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
                }
            }
        }
        // With no AARs, newest stays 0, so any existing stamp whose text is empty counts as
        // current.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest
                && Files.readString(stamp).equals(names(aars))) {
            return;
        }
        Path resOut = target.resolve("aar-res");
        // Both outputs are wiped before the unpack is redone, so classes and res from an AAR
        // dropped from the list don't remain.
        deleteTree(resOut);
        deleteTree(target.resolve("classes"));
        Map<String, String> macros = new HashMap<>();
        Set<String> idRefs = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : aars) {
            Path classes = target.resolve("classes");
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if ((n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                        Path out = resOut.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            Path res = resOut.resolve(name).resolve("res");
            if (Files.isDirectory(res)) resDirs.add(res);
        }
        // First pass: collect macros and @id references.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        Pattern idRef = Pattern.compile("@id/([A-Za-z0-9_.]+)");
        for (Path res : resDirs) {
            for (Path f : xmlFiles(res)) {
                String s = Files.readString(f, StandardCharsets.UTF_8);
                Matcher m = macro.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                m = idRef.matcher(s);
                while (m.find()) idRefs.add(m.group(1));
            }
        }
        Pattern styleable = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>");
        Pattern androidAttr = Pattern.compile("<attr [^>]*name=\"android:[^>]*>");
        Pattern percentDimen = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
        for (Path res : resDirs) {
            for (Path f : xmlFiles(res)) {
                String s = Files.readString(f, StandardCharsets.UTF_8);
                String o = s;
                // Macro definitions are removed, and references are replaced only when followed by
                // a quote or '<', that is, in attribute values or element text; for example,
                // @macro/m" becomes value".
                s = macro.matcher(s).replaceAll("");
                for (Map.Entry<String, String> e : macros.entrySet()) {
                    s = s.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                         .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
                }
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                Matcher m = styleable.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    Matcher a = androidAttr.matcher(m.group());
                    StringBuilder st = new StringBuilder();
                    while (a.find()) a.appendReplacement(st, Matcher.quoteReplacement(a.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                    m.appendReplacement(sb, Matcher.quoteReplacement(a.appendTail(st).toString()));
                }
                m.appendTail(sb);
                s = sb.toString();
                s = percentDimen.matcher(s).replaceAll("<item type=\"dimen\" name=\"$1\">$2</item>");
                // Files are written back only when something changed, so untouched files keep
                // their timestamps.
                if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
            }
            Path ids = res.resolve("values").resolve("aapt-declared-ids.xml");
            Files.createDirectories(ids.getParent());
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            // Every library gets the same list of every @id seen in any library, not only its own.
            for (String id : idRefs) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(ids, sb.append("</resources>\n").toString());
        }
        // The stamp is written last, so a run that fails partway is redone the next time.
        Files.writeString(stamp, names(aars));
    }

    static String names(List<Path> files) {
        return files.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Many jars are merged into one folder, so module-info and the per-jar manifest and
            // signature files directly under META-INF are dropped.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)")) continue;
            Path out = dir.resolve(n);
            Files.createDirectories(out.getParent());
            if (n.startsWith("META-INF/services/") && Files.exists(out)) {
                // Service files are appended to rather than replaced, so providers from several
                // jars stay listed.
                Files.write(out, zin.readAllBytes(), StandardOpenOption.APPEND);
            } else {
                // Files.copy reads only the current zip entry from zin.
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
