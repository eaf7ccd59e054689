/*
 * Build step that unpacks every .aar in an input folder: resources, R.txt and the manifest go to a
 * per-library folder under the output path, while code jars are expanded straight into one shared
 * classes folder. The arguments are the input, output and classes folders, then any number of
 * extra folders to create.
 */
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Build step: unpacks the AARs that copy-dependencies put in target/aars-in (res/, R.txt, manifest
 * into target/aars/<name>/, classes.jar and libs/*.jar exploded into the given classes folder). */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path in = Paths.get(args[0]), out = Paths.get(args[1]), classes = Paths.get(args[2]);
        for (int i = 3; i < args.length; i++) Files.createDirectories(Paths.get(args[i]));
        // Extra folders are created first, so they exist even when there is nothing to unpack.
        if (!Files.isDirectory(in)) return;
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(in, "*.aar")) {
            for (Path aar : aars) {
                // Drops a trailing version and the extension, so foo-1.2.3.aar becomes foo and
                // foo.aar becomes foo; the version is the last hyphen part and must start with a
                // digit.
                String name = aar.getFileName().toString().replaceAll("-[0-9][^-]*\\.aar$", "").replace(".aar", "");
                Path dir = out.resolve(name);
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            // The nested jar is buffered in memory because explode closes the
                            // stream it reads, and handing it the outer stream would end this
                            // loop.
                            explode(new ByteArrayInputStream(zip.readAllBytes()), classes);
                        } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                            Path p = dir.resolve(n);
                            Files.createDirectories(p.getParent());
                            Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static void explode(InputStream jar, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Directories and META-INF entries are skipped; a later jar overwrites classes of
                // the same path.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path p = classes.resolve(e.getName());
                Files.createDirectories(p.getParent());
                Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
