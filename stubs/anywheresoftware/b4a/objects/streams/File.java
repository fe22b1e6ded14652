// Stand-in for the B4A runtime's File keyword (no registry serves it): files in folders, and the
// app's assets under the folder name that getDirAssets gives.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper {
        private final InputStream in;

        InputStreamWrapper(InputStream in) {
            this.in = in;
        }

        public InputStream getObject() {
            return in;
        }
    }

    public static class TextReaderWrapper {
        private BufferedReader reader;

        public void Initialize(InputStream in) {
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }

        /** The next line, or null at the end. */
        public String ReadLine() throws IOException {
            return reader.readLine();
        }

        public boolean IsInitialized() {
            return reader != null;
        }

        public void Close() throws IOException {
            reader.close();
        }
    }

    public String getDirAssets() {
        return ASSETS;
    }

    public String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        return new InputStreamWrapper(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName)));
    }

    public boolean Exists(String dir, String fileName) {
        // Here an asset folder is taken as a plain folder named by getDirAssets, so a file among
        // the app's assets gives false, unlike B4A, whose File.Exists looks the name up in the
        // assets.
        return new java.io.File(dir, fileName).exists();
    }

    public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = OpenInput(dirSource, fileSource).getObject()) {
            Files.copy(in, Paths.get(dirTarget, fileTarget), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
