/*
 * Stand-in for the phone's gallery and camera apps: a run gives it the image file the member picks
 * (or photographs), and it answers the screen's pick or capture request with it, as those apps do:
 * a pick with the file's Uri, a capture by writing the image to the Uri the request names.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public final class Gallery {
    private Gallery() {
    }

    /** Answers the screen's last pick or capture request with the image; false when there was none. */
    public static boolean answer(Activity screen, File image) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        if (request == null) {
            return false;
        }
        String action = request.intent.getAction();
        Intent result = new Intent();
        if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            result.setData(Uri.fromFile(image));
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(image.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            return false;
        }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, result);
        return true;
    }
}
