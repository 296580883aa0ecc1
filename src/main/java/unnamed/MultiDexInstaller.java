package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The application's own MultiDex install: on a VM that loads only the first dex file of the APK,
 * the APK's further dex files (classes2.dex, classes3.dex...) are extracted and added to the
 * application's class loader.
 */
public final class MultiDexInstaller {
    // The APKs whose dex files were added in this process.
    public static final HashSet installedApks = new HashSet();
    // VM version 2.1 and later (ART) loads every dex file of the APK itself.
    public static final boolean isVmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    static boolean isVmMultidexCapable(String vmVersion) {
        if (vmVersion == null) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)").matcher(vmVersion);
        if (!matcher.find()) {
            return false;
        }
        int major = Integer.parseInt(matcher.group(1));
        int minor = Integer.parseInt(matcher.group(2));
        return major > 2 || (major == 2 && minor >= 1);
    }

    public static void installDex(Context context, File sourceApk, File dataDir) throws Exception {
        synchronized (installedApks) {
            if (!installedApks.add(sourceApk)) {
                return;
            }
            File dexDir = new File(dataDir, "code_cache" + File.separator + "secondary-dexes");
            if (!dexDir.isDirectory() && !dexDir.mkdirs()) {
                throw new IOException("Failed to create dex directory " + dexDir.getPath());
            }
            // Each further dex file goes into a zip of its own as its classes.dex, the form that
            // the class loader reads.
            ArrayList<File> dexFiles = new ArrayList<>();
            try (ZipFile apk = new ZipFile(sourceApk)) {
                for (int i = 2; ; i++) {
                    ZipEntry entry = apk.getEntry("classes" + i + ".dex");
                    if (entry == null) {
                        break;
                    }
                    File extracted = new File(dexDir, sourceApk.getName() + ".classes" + i + ".zip");
                    try (InputStream in = apk.getInputStream(entry);
                         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(extracted))) {
                        out.putNextEntry(new ZipEntry("classes.dex"));
                        byte[] buffer = new byte[16384];
                        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                            out.write(buffer, 0, n);
                        }
                        out.closeEntry();
                    }
                    dexFiles.add(extracted);
                }
            }
            if (dexFiles.isEmpty()) {
                return;
            }
            // The class loader's path list gets the extracted files as further dex elements.
            ClassLoader loader = context.getClassLoader();
            Object pathList = findField(loader, "pathList").get(loader);
            Method makeDexElements = pathList.getClass().getDeclaredMethod("makeDexElements", ArrayList.class, File.class, ArrayList.class);
            makeDexElements.setAccessible(true);
            Object[] added = (Object[]) makeDexElements.invoke(pathList, dexFiles, dexDir, new ArrayList<IOException>());
            Field dexElements = findField(pathList, "dexElements");
            Object[] present = (Object[]) dexElements.get(pathList);
            Object[] combined = (Object[]) Array.newInstance(present.getClass().getComponentType(), present.length + added.length);
            System.arraycopy(present, 0, combined, 0, present.length);
            System.arraycopy(added, 0, combined, present.length, added.length);
            dexElements.set(pathList, combined);
        }
    }

    private static Field findField(Object instance, String name) throws NoSuchFieldException {
        for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name + " not found in " + instance.getClass());
    }
}
