package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.draletro.edgelight.MainSettingsActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

/**
 * This class handles exporting the preferences to clipboard for sharing.
 * When this class's {@link #onClick(View)} method is called, it gzip
 * compresses the selected Borderlight preferences and encodes them to Base64
 * string that it adds to the clipboard and displays a user friendly
 * confirmation message.
 */
public class ExportSettingsListener implements View.OnClickListener {

    public final MainSettingsActivity activity;

    public ExportSettingsListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Called on every export, before the settings are read.
        MainSettingsActivity.showInterstitial(activity);

        String base64 = null;

        // HashSet iteration order is unspecified, so field order in the export can vary. Readers
        // must match fields by name, not position.
        Set<String> booleanKeys = new HashSet<String>();
        Set<String> intKeys = new HashSet<String>();
        Set<String> stringKeys = new HashSet<String>();

        SharedPreferences prefs = activity.getSharedPreferences("edgelighting.borderlight.border.edge.wallpaper",
                Context.MODE_PRIVATE);

        booleanKeys.add("com.example.borderlight.enablenotch");

        intKeys.add("com.example.borderlight.radiustop");
        intKeys.add("com.example.borderlight.radiusbottom");
        intKeys.add("com.example.borderlight.notchheight");
        intKeys.add("com.example.borderlight.notchmiddlewidth");
        intKeys.add("com.example.borderlight.notchsideswidth");
        intKeys.add("com.example.borderlight.notchsideweighthbottom");
        intKeys.add("com.example.borderlight.notchsideweighthtop");

        StringBuilder settings = new StringBuilder();

        // Stays true until the first field is written, so no separator is put before it. With
        // every set empty, the text is "".
        boolean start = true;


        // The output looks like "radiustop:12_notchheight:30_enablenotch:1". Keys and values must
        // contain no '_' or ':', or the format becomes ambiguous.
        for (String key : intKeys) {
            if (!start)
                settings.append('_');
            settings.append(key.replace("com.example.borderlight.", "") + ":"
                    + Integer.toString(prefs.getInt(key, 0)));
            start = false;
        }

        // stringKeys is never filled here, so this loop runs zero times.
        for (String key : stringKeys) {
            if (!start)
                settings.append('_');
            settings.append(key.replace("com.example.borderlight.", "") + ":"
                    + prefs.getString(key, ""));
            start = false;
        }

        for (String key : booleanKeys) {
            if (!start)
                settings.append('_');
            settings.append(key.replace("com.example.borderlight.", "") + ":"
                    + (prefs.getBoolean(key, false) ? "1" : "0"));
            start = false;
        }


        /**
         *   Settings key is a formatted string of the selected
         * borderlight preferences (primitives only, no bitmaps)
         * so we can easily parse them from it.
         */
        Log.d("BL##", settings.toString());

        /** Now we take the string we created, gzip compress it (for a smaller key size)
         *   and encode it to base 64, add one '[' at the beginning,
         * and one ']' at the end so we know where the key begins and ends.
         */
        try {
            /**
             *   First the gzip compression.
             */
            String text = settings.toString();
            // The length is only an initial capacity hint; the stream grows as needed.
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream( text.length());
            GZIPOutputStream gzip = new GZIPOutputStream(byteStream);
            gzip.write(text.getBytes());
            gzip.close();
            byte[] compressed = byteStream.toByteArray();
            byteStream.close();

            /**
             *   Now the Base64 encoding.
             */
            base64 = new String(Base64.encode(compressed, Base64.NO_WRAP));
            base64 = "[" + base64 + "]";

        } catch (IOException ex) {
            /**
             *   If something goes wrong, we print trace log and passing a null object as the result.
             */
            ex.printStackTrace();
            base64 = null;
        }

        String msg;
        /**
         * If our key is not null, we display a success message after adding the key to the clipboard.
         * Otherwise we display an error message instead.
         */
        if(base64 != null) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Borderlight settings", base64);

            if(clipboard != null)
                clipboard.setPrimaryClip(clip);
            else
                Toast.makeText(activity, "Failed to copy settings!", Toast.LENGTH_LONG).show();

            // This message is also shown after the failure toast when no clipboard service is
            // returned.
            msg = "Settings copied to clipboard!";
        } else
            msg = "Failed to export settings!";

        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
