/*
 * Links the app's and the unpacked libraries' resource folders with aapt into one resource APK,
 * then rewrites the result so that its ids match a checked-in R.java. main runs a fixed order of
 * steps: it writes public.xml and ids.xml from the parsed R.java, builds a small extra framework
 * package, runs aapt, binary-patches the linked APK through patchApk, and rewrites R.txt through
 * swapHex. It then checks each R.java id against R.txt and uses the linked values for library R
 * classes, extra fields in the app's R copy and a properties file for Robolectric. swap, swapHex
 * and the patch methods must all exchange the same two type ids, or the APK and the generated
 * sources disagree.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step of the app: links src/main/res with the libraries' res (android-libs/target/aar-res) through
 * Debian's aapt into the resource APK that Robolectric reads, keeping every id of the first commit's R.java.
 *
 * R.java's ids are pinned by a public.xml written from it. aapt wants attr as type 1 while R.java has anim at
 * 0x7f01 and attr at 0x7f04, so attr is linked at 1 and anim at 4, and the two type ids are then exchanged in
 * the linked resources.arsc, in every binary XML and in R.txt. The libraries' R classes are written from each
 * library's own R.txt names with the linked values. Framework names newer than framework-res (API 29) come
 * from a small extra "android" package made from android-all's android.R.attr.
 *
 * Usage: java LinkResources.java BASEDIR BUILDDIR ANDROID_ALL_JAR
 */
public class LinkResources {
    /**
     * Passed to aapt with -I when linking, and dumped by buildExtraFramework, so that names it
     * already holds are left out of the extra package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * swap exchanges these two type bytes: an R.java id 0x7f04xxxx is linked as 0x7f01xxxx, and
     * 0x7f01xxxx as 0x7f04xxxx.
     */
    static final int ATTR = 0x04, ANIM = 0x01; // type ids in R.java

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), build = Paths.get(args[1]).toAbsolutePath();
        Path androidAll = Paths.get(args[2]);
        Path work = build.resolve("res-link");
        // The work folder is wiped first, so that scratch output, R.txt and generated XML from an
        // earlier run can't mix with this one.
        deleteTree(work);
        Files.createDirectories(work);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");

        Path aarRes = base.resolve("android-libs/target/aar-res");
        // listDirs returns an empty list when aar-res doesn't exist, and the app then links only
        // its own res.
        List<Path> libs = listDirs(aarRes);
        // Material overrides what AppCompat and the others define under the same names.
        libs.sort(Comparator.comparing((Path p) -> !p.getFileName().toString().startsWith("material-"))
            .thenComparing(Path::toString));
        // The app's res comes first and the libraries follow in the sorted order; each folder
        // becomes an -S argument in this same order.
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(base.resolve("src/main/res"))) resDirs.add(base.resolve("src/main/res"));
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) resDirs.add(lib.resolve("res"));
        }

        // 1. public.xml and ids from R.java, for the names that some res defines (the others leave their slot free)
        Map<String, Integer> rJava = parseRJava(base.resolve("src/main/java/com/dorromex/dorromex/R.java"));
        // Names missing from this set get no public line, so their ids stay unassigned and are
        // reported later in R-missing.txt.
        Set<String> defined = definedNames(resDirs);
        Path gen = work.resolve("res-gen/values");
        Files.createDirectories(gen);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // parseRJava returns a LinkedHashMap, so public.xml lists the entries in R.java's order.
        for (Map.Entry<String, Integer> e : rJava.entrySet()) {
            // Keys have the form "type/name" as built by parseRJava; for example,
            // "style/Base_Theme" splits into the type "style" and the name "Base_Theme".
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            String name = e.getKey().substring(type.length() + 1);
            // R.java fields use underscores where style names have dots, so the field Base_Theme
            // is pinned as Base.Theme.
            if (type.equals("style")) name = name.replace('_', '.');
            // Ids skip the defined check: each one is declared in ids.xml and also pinned, so it
            // gets its slot even when no layout creates it with @+id.
            if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            else if (!defined.contains(e.getKey())) continue;
            // The pinned id is the swapped value; for example, R.java's attr 0x7f040012 is written
            // as 0x7f010012, so aapt sees attr at type 1. patchApk later moves it back.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, swap(e.getValue())));
        }
        Files.writeString(gen.resolve("public.xml"), pub.append("</resources>\n"));
        Files.writeString(gen.resolve("ids.xml"), ids.append("</resources>\n"));

        // 2. the extra framework package
        Path extra = work.resolve("android-extra.apk");
        // The extra package is built before linking because the aapt command passes it as a second
        // -I.
        buildExtraFramework(androidAll, work.resolve("android-extra"), extra);

        // 3. aapt
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
            "-M", manifest.toString(), "-I", FRAMEWORK, "-I", extra.toString(),
            "-S", work.resolve("res-gen").toString()));
        // The generated res-gen folder is passed before the app's and the libraries' folders.
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        Path raw = work.resolve("resources-linked.apk");
        Path rjava = work.resolve("r-scratch");
        Files.createDirectories(rjava);
        // -J sends aapt's own R.java to a scratch folder. The ids used afterwards come from the
        // R.txt that --output-text-symbols writes into work.
        cmd.addAll(List.of("-F", raw.toString(), "-J", rjava.toString(), "--output-text-symbols", work.toString()));
        // run throws on a nonzero exit, so a failed link stops the build before resources.apk or
        // any generated source is written.
        run(cmd);

        // 4. exchange type ids 1 and 4 of package 0x7f
        Path apk = build.resolve("resources.apk");
        // The patched copy goes to build/resources.apk, and resources-linked.apk stays as aapt
        // wrote it.
        patchApk(raw, apk);
        // swapHex turns the linked 0x7f01 and 0x7f04 values back into R.java's numbering, so the
        // comparison below and every generated R use R.java's ids.
        String rTxt = swapHex(Files.readString(work.resolve("R.txt")));
        Files.writeString(build.resolve("R.txt"), rTxt);

        // 5. every id of R.java kept
        Map<String, String> linked = new HashMap<>();
        Map<String, String> styleables = new HashMap<>();
        // Each R.txt line reads "kind type name value". The limit of 4 keeps an int[] value such
        // as "{ 0x7f040012, 0x7f040013 }" whole in f[3], spaces included.
        for (String line : rTxt.split("\n")) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            // The styleables map is keyed by name alone and holds both the int[] arrays and the
            // int index fields of styleable; every other line is keyed "type/name", like rJava.
            if (f[0].equals("int[]")) styleables.put(f[2], f[3]);
            else if (f[1].equals("styleable")) styleables.put(f[2], f[3]);
            else linked.put(f[1] + "/" + f[2], f[3]);
        }
        List<String> missing = new ArrayList<>(), moved = new ArrayList<>();
        // An R.java id with no R.txt entry is only reported, while one linked under a different
        // value stops the build after the report is written.
        for (Map.Entry<String, Integer> e : rJava.entrySet()) {
            String k = e.getKey();
            String v = linked.get(k);
            if (v == null) missing.add(k);
            else if (Integer.decode(v).intValue() != e.getValue()) moved.add(k + " " + v + " != " + String.format("0x%08x", e.getValue()));
        }
        // The file is rewritten on every run and is empty when every id linked.
        Files.write(build.resolve("R-missing.txt"), missing);
        System.out.println("[LinkResources] " + (rJava.size() - missing.size()) + " of " + rJava.size()
            + " R.java ids linked; names with no resource yet: " + missing.size() + " (" + build.resolve("R-missing.txt") + ")");
        if (!moved.isEmpty()) throw new IllegalStateException("ids moved: " + moved);

        // 6. library R classes
        Path rOut = build.resolve("generated-sources/r");
        deleteTree(rOut);
        // Maps package to type to the sorted "kind name" entries; libraries that share a manifest
        // package merge into one R class.
        Map<String, TreeMap<String, TreeSet<String>>> packages = new TreeMap<>();
        for (Path lib : libs) {
            Path symbols = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(symbols) || !Files.exists(man)) continue;
            // The first package attribute in the library manifest names its R class; a library
            // without one is skipped.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            if (!m.find()) continue;
            TreeMap<String, TreeSet<String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(symbols)) {
                String[] f = line.split(" ", 4);
                // Only the kind and the name are kept from the library's own R.txt; the values are
                // looked up in the linked R.txt below.
                if (f.length >= 3) types.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[0] + " " + f[2]);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> p : packages.entrySet()) {
            // The app's own package is skipped here and is handled in step 7.
            if (p.getKey().equals("com.dorromex.dorromex")) continue;
            StringBuilder sb = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> t : p.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String s : t.getValue()) {
                    String kind = s.substring(0, s.indexOf(' ')), name = s.substring(s.indexOf(' ') + 1);
                    if (kind.equals("int[]")) {
                        // An array with no linked styleable is written as an empty array, so the
                        // class still compiles.
                        String v = styleables.getOrDefault(name, "{ }");
                        sb.append("    public static final int[] ").append(name).append(" = ").append(v).append(";\n");
                    } else {
                        // Styleable index fields are looked up by name alone and other fields by
                        // "type/name"; a name that wasn't linked is written as 0.
                        String v = t.getKey().equals("styleable") ? styleables.get(name) : linked.get(t.getKey() + "/" + name);
                        sb.append("    public static final int ").append(name).append(" = ").append(v == null ? "0" : v).append(";\n");
                    }
                }
                sb.append("  }\n");
            }
            // The path mirrors the package; for example, androidx.appcompat gives
            // androidx/appcompat/R.java.
            Path out = rOut.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }

        // 7. the app's R as compiled: R.java's fields with their ids, and, as the app's R of an Android build holds
        // them too, the libraries' resource names that R.java lacks, with their linked ids.
        Path appR = build.resolve("app-src/com/dorromex/dorromex/R.java");
        if (Files.exists(appR)) {
            String r = Files.readString(appR, StandardCharsets.UTF_8);
            Map<String, StringBuilder> more = new TreeMap<>();
            for (Map.Entry<String, String> e : linked.entrySet()) {
                // Names that R.java already declares keep their existing fields, so only the names
                // that the link added are appended.
                if (rJava.containsKey(e.getKey())) continue;
                String type = e.getKey().substring(0, e.getKey().indexOf('/'));
                more.computeIfAbsent(type, k -> new StringBuilder()).append("    public static final int ")
                    .append(e.getKey().substring(type.length() + 1)).append(" = ").append(e.getValue()).append(";\n");
            }
            for (Map.Entry<String, StringBuilder> e : more.entrySet()) {
                // New fields go just before the private constructor of the matching nested class.
                // A type with no such marker gets a whole new nested class, placed before the
                // file's last closing brace.
                String marker = "    private " + e.getKey() + "() {}";
                if (r.contains(marker)) r = r.replace(marker, e.getValue() + marker);
                else r = r.substring(0, r.lastIndexOf('}')) + "  public static final class " + e.getKey() + " {\n"
                    + e.getValue() + "  }\n}\n";
            }
            Files.writeString(appR, r, StandardCharsets.UTF_8);
        }

        // 8. Robolectric's view of the build
        Path assets = build.resolve("assets");
        // The folder is created even when empty, because the properties below point Robolectric at
        // it.
        Files.createDirectories(assets);
        Path config = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // android_merged_resources names only the app's own res folder, while android_resource_apk
        // carries the full patched link.
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
            + "android_merged_resources=" + base.resolve("src/main/res") + "\n"
            + "android_merged_assets=" + assets + "\n"
            + "android_resource_apk=" + apk + "\n"
            + "android_custom_package=com.dorromex.dorromex\n");
    }

    /**
     * Only package 0x7f ids change, so framework ids such as 0x0101xxxx pass through. Because
     * bytes 1 and 4 are exchanged, swap(swap(x)) equals x, which lets the same mapping pin ids for
     * aapt and restore them afterwards.
     */
    static int swap(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int type = (id >> 16) & 0xff;
        if (type == ATTR) return (id & 0xff00ffff) | (ANIM << 16);
        if (type == ANIM) return (id & 0xff00ffff) | (ATTR << 16);
        return id;
    }

    static String swapHex(String s) {
        // Only 0x7f01 and 0x7f04 prefixes followed by four lowercase hex digits match; for
        // example, 0x7f010003 becomes 0x7f040003, and 0x7f020003 is left as it is.
        Matcher m = Pattern.compile("0x7f0([14])([0-9a-f]{4})").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
        return m.appendTail(sb).toString();
    }

    /** type/name of every resource that the given res folders define. */
    static Set<String> definedNames(List<Path> resDirs) throws IOException {
        Set<String> out = new HashSet<>();
        // Matches any values tag that carries a name attribute: group 1 is the tag and group 2 is
        // the name.
        Pattern element = Pattern.compile("<(\\w[\\w-]*)\\s[^>]*?name=\"([^\"]+)\"[^>]*>");
        Pattern typeAttr = Pattern.compile("type=\"([^\"]+)\"");
        Pattern newId = Pattern.compile("@\\+id/([\\w.]+)");
        // string-array and integer-array entries are of type array, and the enum and flag values
        // inside attr declarations create ids.
        Map<String, String> tags = Map.of("string-array", "array", "integer-array", "array", "enum", "id", "flag", "id");
        for (Path res : resDirs) {
            for (Path dir : listDirs(res)) {
                // Folder qualifiers are cut off, so drawable-hdpi and drawable-v21 both give the
                // type drawable.
                String type = dir.getFileName().toString().split("-")[0];
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        String file = f.getFileName().toString();
                        // Non-XML files are read as empty text, so only their file name counts.
                        String text = file.endsWith(".xml") ? Files.readString(f, StandardCharsets.UTF_8) : "";
                        // Outside values folders the file name up to its first dot is the resource
                        // name; for example, ic_back.9.png in drawable-hdpi gives
                        // drawable/ic_back.
                        if (!type.equals("values")) out.add(type + "/" + (file.indexOf('.') < 0 ? file : file.substring(0, file.indexOf('.'))));
                        Matcher m = newId.matcher(text);
                        while (m.find()) out.add("id/" + m.group(1));
                        if (!type.equals("values")) continue;
                        m = element.matcher(text);
                        while (m.find()) {
                            String tag = m.group(1);
                            if (tag.equals("item")) {
                                Matcher t = typeAttr.matcher(m.group());
                                if (t.find()) out.add(t.group(1) + "/" + m.group(2));
                            } else if (!tag.equals("declare-styleable") && !tag.equals("public")) {
                                // Dots in names become underscores so that they match R.java's
                                // field form, which is what the caller looks up. declare-styleable
                                // and public tags add no name.
                                out.add(tags.getOrDefault(tag, tag) + "/" + m.group(2).replace('.', '_'));
                            }
                        }
                    }
                }
            }
        }
        return out;
    }

    /**
     * Reads R.java line by line: the latest nested class header gives the type, and each later int
     * field becomes "type/name" mapped to its value. Styleable fields and int[] fields are not
     * taken, and only decimal values match the pattern.
     */
    static Map<String, Integer> parseRJava(Path p) throws IOException {
        Map<String, Integer> out = new LinkedHashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{"), field = Pattern.compile("public static final int (\\S+) = (-?\\d+);");
        for (String line : Files.readAllLines(p, StandardCharsets.UTF_8)) {
            Matcher m = cls.matcher(line);
            if (m.find()) { type = m.group(1); continue; }
            m = field.matcher(line);
            if (m.find() && type != null && !type.equals("styleable")) out.put(type + "/" + m.group(1), Integer.parseInt(m.group(2)));
        }
        return out;
    }

    /**
     * Collects the names that framework-res already defines, then declares each android.R field
     * from android-all that it lacks, for nine types, pinned to its own id through public.xml. The
     * result is packed as package android with aapt's -x option.
     */
    static void buildExtraFramework(Path androidAll, Path dir, Path apk) throws Exception {
        Set<String> known = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // A dump line such as "spec resource 0x... android:attr/name:" yields "attr/name".
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+/\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1));
            }
        }
        // waitFor comes after the output has been read to its end, so the process can't stall on a
        // full pipe.
        p.waitFor();
        // Each type maps to an XML template whose %s takes the field name.
        Map<String, String> values = Map.of("attr", "<attr name=\"%s\"/>", "color", "<color name=\"%s\">#000000</color>",
            "dimen", "<dimen name=\"%s\">0dp</dimen>", "string", "<string name=\"%s\"></string>",
            "integer", "<integer name=\"%s\">0</integer>", "bool", "<bool name=\"%s\">false</bool>",
            "id", "<item type=\"id\" name=\"%s\"/>", "style", "<style name=\"%s\"/>",
            "drawable", "<drawable name=\"%s\">#00000000</drawable>");
        StringBuilder pub = new StringBuilder("<resources>\n"), defs = new StringBuilder("<resources>\n");
        // With a null parent, android.R is loaded from the android-all jar alone. forName with
        // false reads the fields without running static initialisers.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            for (Map.Entry<String, String> t : new TreeMap<>(values).entrySet()) {
                Class<?> c = Class.forName("android.R$" + t.getKey(), false, cl);
                Map<Integer, Integer> typeIds = new HashMap<>(); // flagged names sit under other type ids: left out
                for (Field f : c.getFields()) typeIds.merge(f.getInt(null) >>> 16, 1, Integer::sum);
                // typeIds counts the fields by their upper 16 bits (for example 0x0101 for
                // framework attrs), and the most common prefix is taken as this type's id.
                int typeId = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (Field f : c.getFields()) {
                    // Style field names get their dots back so that they match the "style/Name"
                    // form of the dump.
                    String name = t.getKey().equals("style") ? f.getName().replace('_', '.') : f.getName();
                    if (known.contains(t.getKey() + "/" + name) || (f.getInt(null) >>> 16) != typeId) continue;
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t.getKey(), name, f.getInt(null)));
                    defs.append("  ").append(String.format(t.getValue(), name)).append("\n");
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(dir.resolve("res/values/values.xml"), defs.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
            "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
            "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    }

    // ---- binary patching of the linked APK ----

    static void patchApk(Path in, Path out) throws IOException {
        // Each entry is copied whole into memory. resources.arsc and every binary XML are patched
        // in place before being written, and all other entries are copied unchanged.
        try (ZipFile zin = new ZipFile(in.toFile());
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(zin.entries())) {
                byte[] data = zin.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) patchTable(b);
                else if (data.length > 8 && b.getShort(0) == 0x0003) patchXml(b);
                ZipEntry o = new ZipEntry(e.getName());
                // STORED entries need their size and CRC before putNextEntry. Patching keeps the
                // length, but the CRC has to be computed again from the changed bytes.
                if (e.getMethod() == ZipEntry.STORED) {
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setCrc(crc.getValue());
                }
                zout.putNextEntry(o);
                zout.write(data);
                zout.closeEntry();
            }
        }
    }

    static void swapAt(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** A Res_value at pos: size(2) res0(1) dataType(1) data(4). */
    static void patchValue(ByteBuffer b, int pos) {
        int dataType = b.get(pos + 3) & 0xff;
        // Types 0x01 and 0x02 (reference and attribute) and 0x07 and 0x08 (their dynamic forms)
        // carry resource ids; ints, colours and strings are left alone.
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) swapAt(b, pos + 4);
    }

    static void patchTable(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
        // Walks the top-level chunks by each chunk's size at offset 4. Only the package whose id
        // at offset 8 is 0x7f is patched, so framework packages keep their ids.
        for (int pos = headerSize; pos < size; pos += b.getInt(pos + 4)) {
            if (b.getShort(pos) == 0x0200 && b.getInt(pos + 8) == 0x7f) patchPackage(b, pos);
        }
    }

    static void patchPackage(ByteBuffer b, int pkg) {
        int headerSize = b.getShort(pkg + 2) & 0xffff, size = b.getInt(pkg + 4);
        // The type-string offset follows the chunk header (8 bytes), the id (4) and a 128-char
        // UTF-16 name (256).
        int typeStrings = pkg + b.getInt(pkg + 12 + 256);
        swapTypeNames(b, typeStrings);
        for (int pos = pkg + headerSize; pos < pkg + size; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            // Type spec (0x0202) and type (0x0201) chunks both keep their type id in the byte at
            // offset 8.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == ATTR) b.put(pos + 8, (byte) ANIM);
                else if (id == ANIM) b.put(pos + 8, (byte) ATTR);
            }
            if (type == 0x0201) patchType(b, pos);
        }
    }

    /** Exchanges the names of types 1 and 4 ("attr" and "anim": same length) in the type string pool. */
    static void swapTypeNames(ByteBuffer b, int pool) {
        // String i names type i+1, so the offsets at pool+28 and pool+28+12 point to the names of
        // types 1 and 4. Flag 0x100 marks a UTF-8 pool.
        int count = b.getInt(pool + 8), flags = b.getInt(pool + 16), stringsStart = pool + b.getInt(pool + 20);
        // The pool needs at least four names so that index 3 exists.
        if (count < 4) throw new IllegalStateException("type pool too small");
        int a = stringsStart + b.getInt(pool + 28), d = stringsStart + b.getInt(pool + 28 + 12);
        int len = (flags & 0x100) != 0 ? 2 + 4 : 2 + 8; // UTF-8: two length bytes + 4 bytes; UTF-16: length + 4 chars
        byte[] x = new byte[len], y = new byte[len];
        b.get(a, x, 0, len);
        b.get(d, y, 0, len);
        b.put(a, y, 0, len);
        b.put(d, x, 0, len);
    }

    static void patchType(ByteBuffer b, int chunk) {
        int headerSize = b.getShort(chunk + 2) & 0xffff;
        int flags = b.get(chunk + 9) & 0xff;
        int entryCount = b.getInt(chunk + 12), entriesStart = chunk + b.getInt(chunk + 16);
        // The entry offset table starts right after the header. Sparse tables hold index and
        // offset/4 pairs, 16-bit tables hold offset/4 with 0xffff for no entry, and 32-bit tables
        // hold byte offsets with -1 for no entry.
        boolean sparse = (flags & 0x01) != 0, offset16 = (flags & 0x02) != 0;
        for (int i = 0; i < entryCount; i++) {
            int off;
            if (sparse) off = (b.getShort(chunk + headerSize + i * 4 + 2) & 0xffff) * 4;
            else if (offset16) {
                int o = b.getShort(chunk + headerSize + i * 2) & 0xffff;
                off = o == 0xffff ? -1 : o * 4;
            } else off = b.getInt(chunk + headerSize + i * 4);
            if (off == -1) continue;
            int entry = entriesStart + off;
            int entrySize = b.getShort(entry) & 0xffff, entryFlags = b.getShort(entry + 2) & 0xffff;
            if ((entryFlags & 0x0008) != 0) { // compact entry: value in place, only for plain data
                continue;
            }
            // Flag 0x0001 marks a map entry: the parent id is at +8, the count at +12, and count
            // pairs of 12 bytes follow the header, each an attr id and then a Res_value.
            if ((entryFlags & 0x0001) != 0) {
                swapAt(b, entry + 8); // parent
                int count = b.getInt(entry + 12);
                for (int j = 0, m = entry + entrySize; j < count; j++, m += 12) {
                    swapAt(b, m);
                    patchValue(b, m + 4);
                }
            } else {
                // A plain entry's single Res_value sits right after its header.
                patchValue(b, entry + entrySize);
            }
        }
    }

    static void patchXml(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
        for (int pos = headerSize; pos < size; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff, h = b.getShort(pos + 2) & 0xffff, csize = b.getInt(pos + 4);
            if (type == 0x0180) {
                // The resource map chunk is an array of attr ids, one per attribute name, and
                // every one of them is swapped.
                for (int i = pos + h; i < pos + csize; i += 4) swapAt(b, i);
            } else if (type == 0x0102) {
                int ext = pos + h;
                // A start element's extension gives the attribute start, size and count at +8, +10
                // and +12; each attribute holds ns, name and raw value before its Res_value at
                // +12.
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attrCount; i++) patchValue(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                // A CDATA chunk holds a 4-byte string reference and then its typed value.
                patchValue(b, pos + h + 4);
            }
        }
    }

    // ---- helpers ----

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The message names only the first two words, such as "failed: aapt package".
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }

    static List<Path> listDirs(Path dir) throws IOException {
        // Returns a new mutable list, so main can sort it.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(Files::isDirectory).collect(Collectors.toList());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their folders.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
