// Stand-in for AndroidX ExifInterface (androidx.exifinterface:exifinterface, not served by the
// registry here), which Glide and the subsampling image view read a picture's orientation with:
// the platform's own ExifInterface does that work.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface extends android.media.ExifInterface {

    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
