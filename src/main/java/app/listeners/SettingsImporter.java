/*
 * Turns an exported settings string into preference writes. decodeCompressed strips one character
 * from each end, then Base64-decodes and gunzips the rest. importSettings splits the text into
 * name:value pairs, prefixes each name, and writes it with the type of whichever key set holds it.
 * Names in no set are skipped, and any failure discards the whole batch because apply() runs only
 * after every pair parses.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Imports settings from an encoded string and applies them to SharedPreferences.
 */

public class SettingsImporter {

    /**
     * Set of preference keys for each data type.
     */
    public Set<String> intKeys = new HashSet<>();
    public Set<String> stringKeys = new HashSet<>();
    public Set<String> boolKeys = new HashSet<>();

    public Context context;

    public SharedPreferences prefs;

    public SettingsImporter(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("edgelighting.borderlight.border.edge.wallpaper", Context.MODE_PRIVATE);

        // Only names added here are imported. Anything else, such as notchsideweightvtop, is
        // dropped without error.
        intKeys.add("com.example.borderlight.radiustop");
        intKeys.add("com.example.borderlight.radiusbottom");
        intKeys.add("com.example.borderlight.notchheight");
        intKeys.add("com.example.borderlight.notchmiddlewidth");
        intKeys.add("com.example.borderlight.notchsideswidth");
        intKeys.add("com.example.borderlight.notchsideweighthbottom");
        intKeys.add("com.example.borderlight.notchsideweighthtop");

        boolKeys.add("com.example.borderlight.enablenotch");
    }

    /**
     * Returns false for bad input. A string shorter than three characters already fails inside
     * decodeCompressed.
     */
    public boolean importSettings(String data) {
        try {
            String newSettings = decodeCompressed(data);

            // The decoded text has the form "name:value_name:value". The names carry no prefix, so
            // "radiustop:40" sets "com.example.borderlight.radiustop".
            String[] config = newSettings.split("_");
            SharedPreferences.Editor editor = prefs.edit();

            for (String e : config) {
                // A pair without a colon throws at parts[1]. With extra colons only the second
                // piece is used, so "a:1:2" yields "1".
                String[] parts = e.split(":");
                String key = "com.example.borderlight." + parts[0];
                if (intKeys.contains(key)) {
                    // Store an integer value.
                    int value = Integer.parseInt(parts[1]);
                    // A non-numeric value throws NumberFormatException, which fails the whole
                    // import.
                    editor.putInt(key, value);
                } else if (stringKeys.contains(key)) {
                    // Store a string value.
                    editor.putString(key, parts[1]);
                } else if (boolKeys.contains(key)) {
                    // Store a boolean value.
                    boolean value = !parts[1].equals("0");
                    // Do not turn on image effects if there is no image.
                    if (key.equals("com.example.borderlight.enableimage")) {
                        File image = new File(context.getFilesDir() + File.separator + "bg.png");
                        if (!image.exists()) {
                            continue;
                        }
                    }

                    // Any value except "0" counts as true, so "enablenotch:0" stores false and
                    // "enablenotch:yes" stores true.
                    editor.putBoolean(key, value);
                }
            }

            editor.apply();
        } catch (Exception ex) {
            // The stack trace is only printed, and the caller learns of the failure from the false
            // return.
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    public final String decodeCompressed(String data) throws IOException {
        try {
            // The first and last characters wrap the Base64 payload.
            byte[] in = Base64.decode(data.substring(1, data.length() - 1), Base64.NO_WRAP);
            ByteArrayInputStream bis = new ByteArrayInputStream(in);
            GZIPInputStream gzipIn = new GZIPInputStream(bis);

            StringBuilder sb = new StringBuilder();
            int bytesRead;
            // The 32-byte buffer only bounds each read. The loop keeps reading until read returns
            // -1 at the end of the stream.
            byte[] buf = new byte[32];
            while ((bytesRead = gzipIn.read(buf)) != -1) {
                sb.append(new String(buf, 0, bytesRead));
            }

            gzipIn.close();
            bis.close();

            return sb.toString();
        } catch (Exception e) {
            // Any failure, including an IllegalArgumentException from malformed Base64, is
            // rethrown as IOException, so importSettings sees a single failure path.
            throw new IOException(e);
        }
    }
}
