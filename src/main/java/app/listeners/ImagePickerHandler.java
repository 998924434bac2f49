package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.draletro.edgelight.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves a picked image as bg.png in the app's files, where the wallpaper loads it from.
 */
public class ImagePickerHandler {

    /**
     * Throws when the Uri can't be read or holds no image. A running wallpaper reloads the image
     * when hasnewimage turns true.
     */
    public void saveBackgroundImage(Uri uri, Context context) throws IOException {
        Bitmap bitmap;
        // The source stream closes before the PNG is written, so it isn't held open during
        // compression.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("No image at " + uri);
        }
        // Overwrites any earlier bg.png. PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "bg.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set only after the file is complete, so a reader that sees the flag finds the new image.
        context.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean("com.example.borderlight.hasnewimage", true).apply();
    }
}
