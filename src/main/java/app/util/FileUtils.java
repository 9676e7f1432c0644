package app.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Plain file helpers for the caches: text is UTF-8, and a missing file reads as "".
 */
public class FileUtils {

    public static boolean makeDirs(String dirPath) {
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        return path != null && !path.isEmpty() && new File(path).delete();
    }

    public static void writeFile(String content, String path) throws IOException {
        Files.write(new File(path).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    public static String readFile(String path) throws IOException {
        File file = new File(path);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** The last part of the path ("" for an empty path). */
    public static String getFileName(String path) {
        return path == null || path.isEmpty() ? "" : new File(path).getName();
    }

    /** The file's bytes as Base64 (no line breaks), "" when it can't be read. */
    public static String fileToBase64(String path) {
        try {
            return android.util.Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), android.util.Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}
