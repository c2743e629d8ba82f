/*
 * Reads a bundled asset fully into a UTF-8 string through the App instance's asset manager, so App
 * must be set up before any call.
 */
package utils;

import com.telteto.vgame.app.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads files bundled under the app's assets.
 */
public class AssetReader {
    /** The asset's text (UTF-8), "" when it cannot be read. */
    public static String readAsset(String fileName) {
        try (InputStream in = App.getInstance().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Copies in 4 KB chunks until read reports the end of the stream with -1.
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
